// Stand-in for xUtils 2 HttpUtils under the shrunk name c (a = download): downloads are not made here, so the callback gets a failure.
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.a.d;

import java.io.File;

public class c {
    public void a(String url, String target, boolean autoResume, d<File> callBack) {
        if (callBack != null) {
            callBack.onFailure(new HttpException("download not available"), "download not available");
        }
    }
}
