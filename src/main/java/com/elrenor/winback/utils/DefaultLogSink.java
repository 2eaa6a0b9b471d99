/*
 * Log sink whose open, write and close all do nothing, so any text written to it is discarded.
 */
package com.elrenor.winback.utils;

class DefaultLogSink extends LogSink {
    public DefaultLogSink(String fileName, String fileCreationMode) {
        super(fileName, fileCreationMode);
    }

    @Override
    public void write(String str) {
    }

    @Override
    public void open() {
    }

    @Override
    public void close() {
    }
}
