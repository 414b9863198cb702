/*
 * Turns a Base64 string holding gzip data into the uncompressed bytes.
 */
package com.zt.base.utils;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipUtil {
	
	public static byte[] decompressForGzip(String gzipStr) {  
        if (TextUtils.isEmpty(gzipStr)) {  
            // Null or empty input gives null, as does an IOException such as input that is not
            // gzip.
            return null;  
        }  
          
        byte[] gbytes = Base64.decode(gzipStr);  
          
        try {  
            ByteArrayOutputStream out = new ByteArrayOutputStream();  
            ByteArrayInputStream in = new ByteArrayInputStream(gbytes);  
            GZIPInputStream gunzip = new GZIPInputStream(in);  
      
            byte[] buffer = new byte[1024];  
            int offset = -1;  
            // Each pass copies only the offset bytes actually read, so a final, shorter chunk adds
            // no leftover bytes from the buffer.
            while ((offset = gunzip.read(buffer, 0, buffer.length)) > 0) {  
                out.write(buffer, 0, offset);  
            }  
            gunzip.close();  
            in.close();  
            out.close();  
      
            return out.toByteArray();  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
      
        return null;  
    }  
	
}
