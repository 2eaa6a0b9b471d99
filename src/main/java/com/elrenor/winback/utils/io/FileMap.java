package com.elrenor.winback.utils.io;

import com.elrenor.winback.utils.Log2;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * It keeps all the stored values in a map in memory
 * in order to avoid constant disk hits.
 * <p/>
 * The file is a representation of the storedMap and
 * is written to disk via commit().
 */
public class FileMap<K, V> {
    private static final String tag = FileMap.class.getSimpleName();

    /**
     * Loads the storedMap from the source file and
     * saves it back.
     */
    private final FilePipe<Map<K, V>> filePipe;
    /**
     * At some point the storedMap data must be saved
     * in this file via the commit() method.
     */
    private final File sourceFile;
    /**
     * Map of keys stored in RAM.
     */
    private final Map<K, V> storedMap;

    /**
     * When the file exists, storedMap is whatever load returns, so whether it is thread safe or
     * may be null rests on the FilePipe; only the fallback is a ConcurrentHashMap.
     */
    public FileMap(File file, FilePipe<Map<K, V>> fp) {
        sourceFile = file;
        filePipe = fp;

        if (sourceFile.exists()) {
            storedMap = filePipe.load(sourceFile);
        } else {
            // Just to avoid NullPointerExceptions
            storedMap = new ConcurrentHashMap<>();
        }
    }

    /**
     * Remove an existing key and its corresponding
     * value.
     *
     * @return If a value was removed.
     */
    public final boolean remove(K key) {
        // False both when the key is absent and when it maps to null.
        return storedMap.remove(key) != null;
    }

    /**
     * Retrieves the corresponding key in the map
     * <code>(K --> V)</code>
     *
     * @return Value under storedMap <code>~K</code>.
     */
    public final V get(K key) {
        return storedMap.get(key);
    }

    /**
     * Put a value under a key, the key
     * might be used later to retrieve it.
     */
    public final void put(K key, V value) {
        // Changes stay in memory until commit(); on the ConcurrentHashMap fallback a null key or
        // value throws NullPointerException.
        storedMap.put(key, value);
    }

    /**
     * Save the storedMap data into the source file.
     * Sometimes the write could be a blocking
     * call so be careful about this.
     *
     * @return If commit was successful
     */
    public final boolean commit() {
        return commitAndMaybeReset(false);
    }

    /**
     * With revertIfFailed true, a failed save empties memory and deletes the file so both start
     * empty; commit() passes false, so a failed commit keeps the map and leaves the file alone.
     */
    private boolean commitAndMaybeReset(boolean revertIfFailed) {
        if (!filePipe.save(storedMap, sourceFile)) {
            return handleCommitFailure(revertIfFailed);
        }
        return true;
    }

    private boolean handleCommitFailure(boolean revertIfFailed) {
        Log2.error(tag, "Unable to write to file commit");

        if (revertIfFailed) {
            Log2.warning(tag, "Resetting FileMap...");
            storedMap.clear();
            if (sourceFile.exists()) {
                // The delete result is not checked; if it fails, the old file is loaded again by
                // the next FileMap built on it.
                sourceFile.delete();
            }
            Log2.warning(tag, "Resetting FileMap... DONE");
        }
        return false;
    }

    @Override
    public String toString() {
        return "FileMap{" +
                "mStoredMap=" + storedMap +
                ", mSourceFile=" + sourceFile +
                ", mFilePipe=" + filePipe +
                '}';
    }
}
