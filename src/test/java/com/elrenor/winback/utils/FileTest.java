/*
 * Checks the FileUtils read and write helpers, then FileMap backed by TextPipe. TextPipe stores
 * the map as key=value lines and can be made to fail its save on demand. One FileMap commits
 * changes, and a second FileMap on the same file reads them back. Another test checks that a
 * failed save leaves both the in-memory values and the file as they were.
 */
package com.elrenor.winback.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elrenor.winback.utils.io.FileMap;
import com.elrenor.winback.utils.io.FilePipe;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A caller's pipe: the map as "key=value" lines, through FileUtils. */
    static class TextPipe extends FilePipe<Map<String, String>> {
        /**
         * When set, save returns false without touching the file.
         */
        boolean fail;

        @Override
        public Map<String, String> load(File file) {
            // A ConcurrentHashMap, which rejects null keys and values.
            Map<String, String> map = new ConcurrentHashMap<>();
            try {
                // String.split drops the trailing empty string, so the final newline yields no
                // empty line.
                for (String line : FileUtils.readString(file).split("\n")) {
                    // A limit of 2 splits at the first '=' only, so a value may itself contain
                    // '='.
                    String[] keyValue = line.split("=", 2);
                    map.put(keyValue[0], keyValue[1]);
                }
            } catch (IOException e) {
                // load declares no checked exception, so the failure is wrapped in an unchecked
                // one.
                throw new IllegalStateException(e);
            }
            return map;
        }

        @Override
        public boolean save(Map<String, String> inMemory, File dest) {
            if (fail) {
                return false;
            }
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> entry : inMemory.entrySet()) {
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
            }
            try {
                FileUtils.writeString(text.toString(), dest);
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    @Test
    public void writesAndReadsFiles() throws IOException {
        File file = folder.newFile();
        // The non-ASCII é must survive the write and read unchanged.
        FileUtils.writeString("caf\u00e9 au lait", file);
        assertEquals("caf\u00e9 au lait", FileUtils.readString(file));

        FileUtils.writeBytes(new byte[]{'a', 'b', 'c'}, file);
        assertEquals("abc", FileUtils.readString(file));

        // 20000 bytes, more than a single 8192-byte buffer holds, so the stream must be written in
        // full.
        byte[] large = new byte[20000];
        Arrays.fill(large, (byte) 'x');
        FileUtils.writeStream(new ByteArrayInputStream(large), file);
        assertEquals(new String(large), FileUtils.readString(file));
    }

    @Test(expected = IOException.class)
    public void writingIntoAFolderThrows() throws IOException {
        // The temporary folder's root is a directory, so writing a file there throws.
        FileUtils.writeString("text", folder.getRoot());
    }

    @Test
    public void fileMapCommitsAndLoadsBack() {
        // The file does not exist yet, so the map starts empty and get returns null.
        File file = new File(folder.getRoot(), "map.txt");
        FileMap<String, String> map = new FileMap<>(file, new TextPipe());
        assertNull(map.get("user"));
        map.put("user", "ann");
        map.put("gone", "soon");
        // remove reports whether the key was present: true the first time, false the second.
        assertTrue(map.remove("gone"));
        assertFalse(map.remove("gone"));
        assertTrue(map.commit());

        // A new FileMap on the same file shows that commit wrote user and left out the removed
        // key.
        FileMap<String, String> loaded = new FileMap<>(file, new TextPipe());
        assertEquals("ann", loaded.get("user"));
        assertNull(loaded.get("gone"));
    }

    @Test
    public void failedCommitKeepsMapAndFile() throws IOException {
        File file = new File(folder.getRoot(), "map.txt");
        FileUtils.writeString("user=ann\n", file);
        TextPipe pipe = new TextPipe();
        FileMap<String, String> map = new FileMap<>(file, pipe);
        map.put("user", "bob");
        // Set after the put, so only the commit's save fails.
        pipe.fail = true;

        // commit returns false, memory keeps bob and the file still holds ann.
        assertFalse(map.commit());
        assertEquals("bob", map.get("user"));
        assertEquals("user=ann\n", FileUtils.readString(file));
    }
}
