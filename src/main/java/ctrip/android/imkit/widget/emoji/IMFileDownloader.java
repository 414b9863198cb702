/*
 * Runs the zip download through ThreadUtil.threadWork, streams it over HttpURLConnection into a
 * temporary file, and posts progress, success and failure through a Handler on the main looper.
 * The package appears under its final name only once fully written and renamed; any failure
 * deletes the partial file. Cover loading is separate and synchronous, decoding the unpacked cover
 * image straight into the view.
 */
package ctrip.android.imkit.widget.emoji;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ctrip.android.imkit.widget.IMGifImageView;
import ctrip.android.imlib.sdk.utils.ThreadUtil;
import ctrip.business.filedownloader.DownloadCallback;
import ctrip.business.filedownloader.DownloadException;

/**
 * Downloads the GIF emotion package (a zip, saved where {@link EmoUtils#getEmotionZipPath} points) and
 * shows the emotion covers from the unpacked files.
 */
public class IMFileDownloader {
    /**
     * Created once when the class loads; getInstance always returns this object.
     */
    private static final IMFileDownloader instance = new IMFileDownloader();
    /**
     * Bound to the main looper, so every callback posted through it runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static IMFileDownloader getInstance() {
        return instance;
    }

    /**
     * Downloads the package of the emotion type; the callback runs on the UI thread.
     */
    public void downloadZip(final String url, final String emotionType, final DownloadCallback callback) {
        ThreadUtil.threadWork(new Runnable() {
            @Override
            public void run() {
                File target = new File(EmoUtils.getEmotionZipPath(emotionType));
                // Writes to a sibling file, e.g. emo.zip.part for emo.zip, so a broken download
                // never leaves a half-written package under the real name.
                File part = new File(target.getPath() + ".part");
                try {
                    download(url, part, callback);
                    if (!part.renameTo(target)) {
                        throw new IOException("cannot move " + part + " to " + target);
                    }
                    final String path = target.getAbsolutePath();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(path);
                        }
                    });
                } catch (final IOException | RuntimeException e) {
                    // Both I/O and runtime errors end here: the partial file is removed and the
                    // error is handed on, with a null message turned into the text "null".
                    part.delete();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(new DownloadException(String.valueOf(e.getMessage()), e));
                        }
                    });
                }
            }
        });
    }

    private void download(String url, File target, final DownloadCallback callback) throws IOException {
        File parent = target.getParentFile();
        // Creates missing parent folders first; if that fails, the download stops before any
        // connection is opened.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 15s to connect and 30s per read; a timeout raises an IOException that reaches the same
        // failure path.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            // Any code but 200, e.g. 206 or 404, fails with the code in the message.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("http " + connection.getResponseCode());
            }
            // getContentLength is -1 when the server sends no length, which turns progress reports
            // off below.
            final long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                long current = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    if (total > 0) {
                        // Copies the running count into a final local, since the posted Runnable
                        // runs later while current keeps growing; e.g. after chunks of 8192 and
                        // 3000 bytes it reports 11192.
                        final long done = current;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(done, total);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            // Closes the connection whether the copy finished or threw.
            connection.disconnect();
        }
    }

    /**
     * Shows the cover of the emotion from its unpacked file; with no file the view stays empty.
     */
    public void loadEmotionCover(IMGifImageView imageView, GifEmotionItemInfo info) {
        if (imageView == null || info == null) {
            return;
        }
        // A missing cover file gives null, which clears whatever image the view showed before.
        Bitmap bitmap = new File(info.getCoverPath()).exists() ? BitmapFactory.decodeFile(info.getCoverPath()) : null;
        imageView.setImageBitmap(bitmap);
    }
}
