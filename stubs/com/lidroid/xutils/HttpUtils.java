// Stand-in for xUtils 2 HttpUtils: fetches the url into the target file in the background
// (vendor.http.client.FileDownloader) and answers on the main thread.
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class HttpUtils {
    public void download(String url, String target, boolean autoResume, RequestCallBack<File> callBack) {
        new vendor.http.client.FileDownloader().download(url, target, callBack);
    }
}
