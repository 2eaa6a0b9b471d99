/*
 * Logging facade whose every method has an empty body, so messages, format arguments and
 * throwables passed in are dropped without any formatting.
 */
package com.elrenor.winback.utils;

public class Log2 {
    public static final void verbose(String tag, String msg) {
    }

    public static final void debug(String tag, String msg) {
    }

    public static final void info(String tag, String msg) {
    }

    public static final void warning(String tag, String msg) {
    }

    public static final void error(String tag, String msg) {
    }

    public static final void verbose(String tag, String msg, Object... args) {
    }

    public static final void debug(String tag, String msg, Object... args) {
    }

    public static final void info(String tag, String msg, Object... args) {
    }

    public static final void warning(String tag, String msg, Object... args) {
    }

    public static final void error(String tag, String msg, Object... args) {
    }

    public static final void verbose(String tag, String msg, Throwable throwable) {
    }

    public static final void debug(String tag, String msg, Throwable throwable) {
    }

    public static final LogSink createLogger(String fileName, String tag) {
        // The tag argument goes into the sink's fileCreationMode parameter, and the DefaultLogSink
        // returned writes nothing.
        return new DefaultLogSink(fileName, tag);
    }
}
