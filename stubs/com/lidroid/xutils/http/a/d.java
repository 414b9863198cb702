// Stand-in for xUtils 2 RequestCallBack under the shrunk name d.
package com.lidroid.xutils.http.a;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.c;

public abstract class d<T> {
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(c<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
