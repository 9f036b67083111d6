/*
 * Turns exceptions into text: a chain of SQLExceptions becomes numbered code, state and message
 * blocks, and any throwable becomes its stack trace.
 */
package welnoza.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;

public final class ExceptionUtils {

    public static String toString(SQLException se) {
        int count = 1;

        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);

        // Follows getNextException until null, numbering entries from 1; a null argument returns
        // an empty string.
        while (se != null) {
            pw.println("SQLException #" + count);
            pw.println("Code: " + se.getErrorCode());
            pw.println("SqlState: " + se.getSQLState()) ;
            pw.println("Error Message: " + se.getMessage()) ;
            pw.flush();
            se = se.getNextException();
            count++;
        }

        return sw.toString();
    }

    public static String toString(Throwable th) {

        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        // Writes the trace into the in-memory buffer instead of standard error.
        th.printStackTrace(pw);
        return sw.toString();
    }
}
