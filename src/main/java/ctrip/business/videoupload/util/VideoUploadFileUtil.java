/*
 * Splits a file into fixed-size blocks for upload and fingerprints each block. getBlockCount says
 * how many blocks a file has at a given block size, and getBlockData reads one block by zero-based
 * index. getBlockData opens and closes its own RandomAccessFile on every call. getBlockMD5 turns a
 * block's bytes into a lowercase hex MD5 string. The overloads without a size argument use
 * DEFAULT_BLOCK_SIZE, and no state is kept between calls.
 */
package ctrip.business.videoupload.util;

import ctrip.foundation.ProguardKeep;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@ProguardKeep
public class VideoUploadFileUtil {
    /**
     * 5 * 1024 * 1024 bytes, the block size used by the overloads that take no size argument.
     */
    public static final long DEFAULT_BLOCK_SIZE = 5242880L;

    /**
     * Each digest byte is masked to 0..255 and written as two lowercase hex digits, so the 16-byte
     * MD5 gives 32 characters; for example, byte 0x0A becomes "a" and is padded to "0a". Null or
     * empty input, or a runtime without an MD5 provider, gives an empty string.
     */
    public static String getBlockMD5(byte[] data) {
        if (data != null && data.length >= 1) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(data);
                int length = digest.length;
                String blockMD5 = "";
                for (int i = 0; i < length; i++) {
                    String hexString = Integer.toHexString(digest[i] & 255);
                    if (hexString.length() == 1) {
                        hexString = "0" + hexString;
                    }
                    blockMD5 = blockMD5 + hexString;
                }
                return blockMD5;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Same as the two-argument form with the default size; both are static synchronized, so they
     * share the class lock.
     */
    public static synchronized int getBlockCount(File file) {
        return getBlockCount(file, DEFAULT_BLOCK_SIZE);
    }

    public static byte[] getBlockData(File file, int blockIndex) {
        return getBlockData(file, blockIndex, DEFAULT_BLOCK_SIZE);
    }

    /**
     * Integer division, rounded up. For example, a 12 MiB file with 5 MiB blocks gives 3. An empty
     * or missing file, or a non-positive block size, gives 0.
     */
    public static synchronized int getBlockCount(File file, long blockSize) {
        if (file != null && file.exists() && blockSize > 0) {
            return (int) ((file.length() / blockSize) + (file.length() % blockSize == 0 ? 0 : 1));
        }
        return 0;
    }

    // Reads the block at the given index; a short last block is trimmed, null when nothing is left to read.
    public static byte[] getBlockData(File file, int blockIndex, long blockSize) {
        if (file != null && file.exists() && blockIndex >= 0 && blockSize >= 0) {
            // The buffer holds a whole block, so blockSize must fit in an int. The seek offset is
            // computed in long because blockSize is long; for example, index 2 with the default
            // size seeks to byte 10485760.
            byte[] buffer = new byte[(int) blockSize];
            RandomAccessFile randomAccessFile = null;
            try {
                randomAccessFile = new RandomAccessFile(file, "r");
                randomAccessFile.seek(blockIndex * blockSize);
                // A single read call fills at most the buffer, and a count below blockSize is
                // taken as the last, short block.
                int read = randomAccessFile.read(buffer);
                if (read == -1) {
                    try {
                        randomAccessFile.close();
                    } catch (IOException unused) {
                    }
                    return null;
                } else if (read == blockSize) {
                    try {
                        randomAccessFile.close();
                    } catch (IOException unused) {
                    }
                    return buffer;
                } else {
                    byte[] block = new byte[read];
                    System.arraycopy(buffer, 0, block, 0, read);
                    try {
                        randomAccessFile.close();
                    } catch (IOException unused) {
                    }
                    return block;
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (IOException unused) {
                    }
                }
                return null;
            } catch (Throwable th) {
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (IOException unused) {
                    }
                }
                throw th;
            }
        }
        return null;
    }
}
