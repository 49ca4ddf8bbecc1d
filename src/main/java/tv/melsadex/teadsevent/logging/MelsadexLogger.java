package tv.melsadex.teadsevent.logging;

import android.util.Log;

/**
 * This class denotes a tool used to print-out brief error logs
 */
public class MelsadexLogger {

    /**
     * The current log level
     */
    private static LogLevel level = LogLevel.error;

    /**
     * Returns a formatted tag with 'melsadex#'
     *
     * @param tag The tag defining the class owner of the log.
     * @return The melsadex-formatted tag
     */
    private static String prefixTag(String tag) {
        // A null tag still gives the bare prefix, so Log.e never receives a null tag.
        if (tag == null)
            return "melsadex#";
        return "melsadex#" + tag;
    }

    /**
     * Declares an error log in the console. Messages showed only if the current log level is different than
     * {@link LogLevel#none}
     *
     * @param tag     The tag defining the class owner of the log.
     * @param message The String to display
     * @see MelsadexLogger.LogLevel
     */
    public static void logError(String tag, String message) {
        // Values rise with severity, so an error prints for every level up to error (5). Only none
        // (6) hides it. The level starts at error.
        if (level.getValue() <= LogLevel.error.getValue()) {
            Log.e(prefixTag(tag), message);
        }
    }

    /**
     * The logging levels table
     *
     * @see MelsadexLogger
     */
    public enum LogLevel {
        /**
         * This log level is dedicated to detailed log
         */
        verbose(1),
        /**
         * This log level denotes debug state logs.
         */
        debug(2),
        /**
         * This log level notifies specific information logs
         */
        info(3),
        /**
         * This log level sets out caution log on the console
         */
        warning(4),
        /**
         * This log level denotes a major mistake in the application
         */
        error(5),
        /**
         * Using this log level will completely hide the logs
         */
        none(6);

        /**
         * The comparison in logError relies on these values rising with severity.
         */
        private int value;

        LogLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
