// Stand-in for xUtils 2 HttpUtils under the shrunk name c (a = download): fetches the url into the target file in the
// background (vendor.http.client.FileDownloader) and answers on the main thread.
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.a.d;

import java.io.File;

public class c {
    public void a(String url, String target, boolean autoResume, final d<File> callBack) {
        new vendor.http.client.FileDownloader().download(url, target,
                new com.lidroid.xutils.http.callback.RequestCallBack<File>() {
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        if (callBack != null) {
                            callBack.onLoading(total, current, isUploading);
                        }
                    }

                    @Override
                    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> responseInfo) {
                        if (callBack != null) {
                            callBack.onSuccess(new com.lidroid.xutils.http.c<File>(responseInfo.result));
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (callBack != null) {
                            callBack.onFailure(error, msg);
                        }
                    }
                });
    }
}
