package com.elrenor.winback.utils.io;

import java.io.File;

/**
 * Reads content from a file and saves it back.
 */
public abstract class FilePipe<T> {

    /**
     * Loads content from one persistent
     * support (marked by file).
     */
    public abstract T load(File file);

    /**
     * Saves the content into the given file.
     *
     * @return If the content was saved.
     */
    public abstract boolean save(T inMemory, File dest);

}
