/* Stand-in for MMKV (served, but its native library cannot load on a JVM): a string key-value store kept in one properties file per id under the root dir. */
package com.tencent.mmkv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    /** Sets the folder the stores live in and returns it. */
    public static String initialize(String dir) {
        synchronized (instances) {
            rootDir = dir;
            new File(dir).mkdirs();
            return dir;
        }
    }

    public static MMKV mmkvWithID(String id) {
        synchronized (instances) {
            if (rootDir == null) {
                throw new IllegalStateException("You should call MMKV.initialize() first.");
            }
            File file = new File(rootDir, id + ".properties");
            String key = file.getAbsolutePath();
            MMKV kv = instances.get(key);
            if (kv == null) {
                kv = new MMKV(file);
                instances.put(key, kv);
            }
            return kv;
        }
    }

    /**
     * Every write rewrites the whole properties file, where MMKV writes into a memory-mapped file;
     * false here means only that the file write failed.
     */
    public boolean encode(String key, String value) {
        synchronized (values) {
            if (value == null) {
                values.remove(key);
            } else {
                values.setProperty(key, value);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                values.store(out, null);
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    public String decodeString(String key) {
        synchronized (values) {
            return values.getProperty(key);
        }
    }
}
