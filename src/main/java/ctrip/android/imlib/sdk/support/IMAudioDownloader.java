package ctrip.android.imlib.sdk.support;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.utils.FileUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtil;

/**
 * Downloads the file of a voice message into the chat audio folder; a file already there is not
 * downloaded again.
 */
public class IMAudioDownloader {

    /**
     * The result of a download: the local file (set also on failure, where the file would be).
     */
    public static class DownResultInfo {
        public String url;
        public String localFilePath;
    }

    public static void downloadAudioFile(final String url, final IMResultCallBack<DownResultInfo> callBack) {
        final DownResultInfo info = new DownResultInfo();
        info.url = url;
        if (TextUtils.isEmpty(url)) {
            if (callBack != null) {
                callBack.onResult(IMResultCallBack.ErrorCode.FAILED, info, new IllegalArgumentException("empty audio url"));
            }
            return;
        }
        final File target = new File(FileUtil.IM_AUDIO_FOLDER, localName(url));
        info.localFilePath = target.getAbsolutePath();
        if (target.exists() && target.length() > 0) {
            if (callBack != null) {
                callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, info, null);
            }
            return;
        }
        ThreadUtil.threadWork(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, target);
                    if (callBack != null) {
                        callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, info, null);
                    }
                } catch (IOException e) {
                    target.delete();
                    if (callBack != null) {
                        callBack.onResult(IMResultCallBack.ErrorCode.FAILED, info, e);
                    }
                }
            }
        });
    }

    /**
     * The name of the local copy: the last path part of the URL, without its query.
     */
    static String localName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return TextUtils.isEmpty(name) ? String.valueOf(url.hashCode()) : name;
    }

    private static void download(String url, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("http " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
