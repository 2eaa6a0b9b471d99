/*
 * Output target for log text; the constructor keeps neither argument.
 */
package com.elrenor.winback.utils;

public abstract class LogSink {
    public abstract void close();

    public abstract void open();

    public abstract void write(String str);

    LogSink(String fileName, String fileCreationMode) {
    }
}
