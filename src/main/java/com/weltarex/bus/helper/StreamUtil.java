/*
 * Writes a string to a stream, reads a whole stream into a string, and saves text to a file in the
 * external storage root when SYLog.isBuilder() is false. Both stream helpers close the stream they
 * are given.
 */
package com.weltarex.bus.helper;

import android.os.Environment;

import com.zt.base.utils.SYLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtil {
    public static void writeString(OutputStream os, String string) throws Exception {
        // Encodes with the platform default charset, which readString also uses when decoding.
        os.write(string.getBytes());
        os.close();
    }

    public static String readString(InputStream inStream) throws Exception {
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inStream.read(buffer)) != -1) {
            outSteam.write(buffer, 0, len);
        }
        byte[] data = outSteam.toByteArray();
        outSteam.close();
        inStream.close();
        return new String(data);
    }

    public static void saveTextToFile(String text, String fileName) {
        try {
            if (!SYLog.isBuilder()) {
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                        fileName);
                // An existing file is only deleted here. The FileOutputStream below creates or
                // truncates the file either way.
                if (file.exists())
                    file.delete();
                else
                    file.createNewFile();
                OutputStream os = new FileOutputStream(file);
                try {
                    StreamUtil.writeString(os, text);
                } finally {
                    os.close();
                }
            }

        } catch (Exception e) {
            SYLog.error(e);
        }
    }
}
