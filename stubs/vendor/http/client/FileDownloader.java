// Stand-in for the xUtils-style file downloader of the maker's HTTP library (not served): fetches a URL into a
// file on a background thread and answers on the main thread through the xUtils callback.
package vendor.http.client;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {
    private final Handler main = new Handler(Looper.getMainLooper());

    public void download(final String url, final String target, final RequestCallBack<File> callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    File file = new File(target);
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    int code = connection.getResponseCode();
                    if (code < 200 || code >= 300) {
                        fail("HTTP " + code);
                        return;
                    }
                    final long total = connection.getContentLength();
                    long current = 0;
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    final long done = current;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                // Progress is reported only once, after the whole file is written,
                                // and onStart is never called; xUtils' own downloads call onStart
                                // and then onLoading repeatedly as bytes arrive.
                                callBack.onLoading(total, done, false);
                                callBack.onSuccess(new ResponseInfo<>(file));
                            }
                        }
                    });
                } catch (Exception e) {
                    fail(String.valueOf(e.getMessage()));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }

            private void fail(final String msg) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onFailure(new HttpException(msg), msg);
                        }
                    }
                });
            }
        }).start();
    }
}
