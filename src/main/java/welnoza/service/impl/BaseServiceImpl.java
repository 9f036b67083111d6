package welnoza.service.impl;

import java.sql.SQLException;

import welnoza.utils.ExceptionUtils;

import org.apache.log4j.Logger;

/**
 * Base Service Implementation.
 * 
 * 
 */
abstract public class BaseServiceImpl {
    /**
     * Shared by every subclass because it is static; each subclass's static initializer reassigns
     * it, so the class loaded last decides which logger all of them write to.
     */
    protected static Logger     logger = null;

    /**
     * Log debug info.
     * 
     * @param message
     *            Debug information.
     */
    protected static void dbg(String message) {
        // Throws NullPointerException if called before any subclass has set the logger.
        logger.debug(message);
    }

    /**
     * Log info.
     * 
     * @param message
     *            Info.
     */
    protected static void info(String message) {
        logger.info(message);
    }

    /**
     * Log warning.
     * 
     * @param message
     *            Warning.
     */
    protected static void warn(String message) {
        logger.warn(message);
    }

    /**
     * Log warning based on exception.
     * 
     * @param message
     *            Warning message.
     * @param se
     *            SQL Exception.
     */
    protected static String warn(String message, SQLException se) {
        // Returns the message plus the formatted exception so callers can hand the text back as a
        // result, while the logger still gets the full throwable.
        String string = message + ":\n" + ExceptionUtils.toString(se);
        logger.warn(message, se);
        return string;
    }

    /**
     * Log warning based on exception.
     * 
     * @param message
     *            Warning message.
     * @param th
     *            Exception.
     */
    protected static String warn(String message, Throwable th) {
        String string = message + ":\n" + ExceptionUtils.toString(th);
        logger.warn(message, th);
        return string;
    }

    /**
     * Log error message based on SQLException.
     * 
     * @param message
     *            Error Message.
     * @param se
     *            SQL Exception.
     */
    protected static String err(String message, SQLException se) {
        // Same shape as the warning variant, logged at error level; RoomLocatorImpl.delete returns
        // this text to its caller.
        String string = message + ":\n" + ExceptionUtils.toString(se);
        logger.error(message, se);
        return string;
    }

    /**
     * Log error message based on Exception.
     * 
     * @param message
     *            Error Message.
     * @param th
     *            Exception.
     */
    protected static String err(String message, Throwable th) {
        String string = message + ":\n" + ExceptionUtils.toString(th);
        logger.error(message, th);
        return string;
    }
}
