package com.zt.base.model;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;

/**
 * A passport read by the scanner, as the CRN page receives it: the scanner's fields plus the passport image as
 * base64 (bindPassportBmpData reads it from the scanned image file).
 */
public class ZTScanPassportResult implements Serializable {
    public String name;
    public String passportNumber;
    public String nationality;
    public String expireDate;
    public String imagePath;
    public String imageBase64;

    public void bindPassportBmpData() {
        imageBase64 = fileToBase64(imagePath);
    }

    static String fileToBase64(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
