// Stand-in for xUtils 2 HttpUtils: downloads are not made here, so the callback gets a failure.
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class HttpUtils {
    public void download(String url, String target, boolean autoResume, RequestCallBack<File> callBack) {
        if (callBack != null) {
            callBack.onFailure(new HttpException("download not available"), "download not available");
        }
    }
}
