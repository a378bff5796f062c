/*
 * Copies every top-level file listed under the assets folder trlSdk into the app's files/trlSdk
 * folder. Existing files with the same names are overwritten.
 */
package com.pelmevo.gamesdk.utils;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 SDK 随包的 assets/trlSdk 复制到 files/trlSdk
 */
public class ResourceCopier {
    private static final String DIR = "trlSdk";

    public static void copyResources(Activity activity) throws IOException {
        String[] names = activity.getAssets().list(DIR);
        // With nothing to copy, it returns before creating the target folder.
        if (names == null || names.length == 0) return;
        File dir = new File(activity.getFilesDir(), DIR);
        dir.mkdirs();
        // One 4096-byte buffer is reused for every file. Each loop writes only the len bytes just
        // read.
        byte[] buf = new byte[4096];
        for (String name : names) {
            // try-with-resources closes both streams for each file. An IOException stops the loop
            // and propagates, so later files are not copied.
            try (InputStream in = activity.getAssets().open(DIR + "/" + name);
                 OutputStream out = new FileOutputStream(new File(dir, name))) {
                int len;
                while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
            }
        }
    }
}
