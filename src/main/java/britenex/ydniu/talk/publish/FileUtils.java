/*
 * Names a fixed folder under external storage for the photos of a post in progress, and deletes
 * the files in it.
 */
package britenex.ydniu.talk.publish;

import android.os.Environment;

import java.io.File;

/**
 * The folder where photos for a post are kept while it is being written; cleared once the post
 * is published.
 */
public class FileUtils {

    public static final String SDPATH = Environment.getExternalStorageDirectory() + "/formats/";

    /**
     * Deletes the files left in the folder.
     */
    public static void clear() {
        // listFiles returns null when the folder is missing or unreadable, in which case there is
        // nothing to clear; subfolders are left in place.
        File[] files = new File(SDPATH).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
