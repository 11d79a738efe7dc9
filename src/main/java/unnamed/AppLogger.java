/*
 * Routes static log calls to a replaceable Printer held in the logger field; the default Printer
 * formats each message with its arguments, and setting logger to null turns every call into a
 * no-op.
 */
package unnamed;

import android.util.Log;

public class AppLogger {

    public static Printer defaultLogger = new Printer() {
        @Override
        public void verbose(String tag, String message, Object... args) {
            // String.format is applied only when arguments are present, so a message with a
            // literal % and no arguments is used as is instead of being parsed as a format.
            String msg = (args == null || args.length == 0) ? message : String.format(message, args);
        }

        @Override
        public void debug(String tag, String message, Object... args) {
            String msg = (args == null || args.length == 0) ? message : String.format(message, args);
        }

        @Override
        public void info(String tag, String message, Object... args) {
            String msg = (args == null || args.length == 0) ? message : String.format(message, args);
        }

        @Override
        public void error(String tag, Throwable throwable, String message, Object... args) {
            String msg = (args == null || args.length == 0) ? message : String.format(message, args);
            // A null message becomes empty before two spaces and the throwable's stack trace are
            // appended.
            String text = (msg == null ? "" : msg) + "  " + Log.getStackTraceString(throwable);
        }
    };

    /**
     * Public and mutable: assigning another Printer redirects all four static methods, each of
     * which checks for null before delegating.
     */
    public static Printer logger = AppLogger.defaultLogger;

    public static void debug(String tag, String what, Object... args) {
        if (logger != null)
            logger.debug(tag, what, args);
    }

    public static void info(String tag, String what, Object... args) {
        if (logger != null)
            logger.info(tag, what, args);
    }
    public static void verbose(String tag, String what, Object... args) {
        if (logger != null)
            logger.verbose(tag, what, args);
    }
    public static void error(String tag, Throwable throwable, String what, Object... args) {
        if (logger != null)
            logger.error(tag, throwable, what, args);
    }

    public interface Printer {
        void verbose(String tag, String message, Object... args);
        void error(String tag, Throwable throwable, String message, Object... args);
        void debug(String tag, String message, Object... args);
        void info(String tag, String message, Object... args);
    }
}
