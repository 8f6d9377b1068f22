/*
 * Copies one raw resource into the app's files directory, reading it in 4096-byte chunks until
 * read returns -1.
 */
package com.renlaria.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResourceUtil {

    /**
     * 把资源复制到files目录，文件名为资源名加.png（如share_default_pic.png），供分享读取
     */
    public static void copyRawResource(int resId, Context context) {
        // The name is the resource's entry name plus .png whatever the data is, and an existing
        // file with that name is overwritten.
        File file = new File(context.getFilesDir(), context.getResources().getResourceEntryName(resId) + ".png");
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = context.getResources().openRawResource(resId);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
