package com.bm.ischool.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's image cache.
 */
public class ImageCacheUtil {

    private Context context;

    public ImageCacheUtil(Context context) {
        // The application context is held, so no activity is kept alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Bytes held by the disk cache.
     */
    public double getCacheSize() {
        // The long byte count is widened to a double for formatSize.
        return getSize(Glide.getPhotoCacheDir(context));
    }

    private long getSize(File file) {
        // A missing cache directory counts as 0 bytes.
        if (file == null) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null when the directory cannot be read; it then adds nothing.
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * A byte count as text, e.g. 1536 gives "1.50KB".
     */
    public String formatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // GB is the largest unit: 2097152 KB is shown as "2.00GB", and larger sizes stay in GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Plain bytes print without decimals, e.g. 512 gives "512B".
        return unit == 0 ? (long) size + units[0] : String.format(Locale.CHINA, "%.2f%s", size, units[unit]);
    }

    /**
     * Clears the memory cache here (it must be the main thread) and the disk cache on a thread of
     * its own (Glide refuses the main thread for that), waiting for it, so the size read next is
     * the new one.
     */
    public boolean clearCache() {
        Glide.get(context).clearMemory();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            // An interrupted wait answers false, and the disk clear may still be running.
            return false;
        }
        return true;
    }
}
