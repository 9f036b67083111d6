package welnoza.service.publishers;

import org.apache.log4j.Logger;

/**
 * Logging methods for all service publishers.
 * 
 * 
 */
abstract public class BaseServicePublisher {
    /**
     * To log INFO messages.
     * 
     * @param message
     *            INFO message.
     */
    protected void info(String message) {
        // Each subclass supplies its own logger through logger(), unlike the shared static logger
        // in BaseServiceImpl.
        logger().info(message);
    }

    /**
     * To log DEBUG message.
     * 
     * @param message
     *            DEBUG message.
     */
    protected void dbg(String message) {
        logger().debug(message);
    }

    /**
     * To log WARNING message.
     * 
     * @param message
     *            WARNING message.
     */
    protected void warn(String message) {
        logger().warn(message);
    }

    /**
     * To log ERROR message and exception.
     * 
     * @param message
     *            ERROR message.
     * @param th
     *            Throwable.
     */
    protected void err(String message, Throwable th) {
        // Only the error level takes a throwable here.
        logger().error(message, th);
    }

    /**
     * implement this method to return a Logger instance.
     * 
     * @return Logger instance.
     */
    protected abstract Logger logger();
}
