package com.zt.base.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.zip.ZipFile;

/**
 * Channel id written into the installed package's zip comment by the multi-channel packaging step.
 */
public class MCPTool {

    /**
     * The channel kept in the package's zip comment, or defaultChannel when the package has none.
     * The comment holds the channel alone; password names the packaging run and is not needed to
     * read it.
     */
    public static String getChannelId(Context context, String password, String defaultChannel) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(context.getPackageCodePath());
            String comment = zipFile.getComment();
            if (!TextUtils.isEmpty(comment)) {
                return comment.trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception ignored) {
                }
            }
        }
        return defaultChannel;
    }
}
