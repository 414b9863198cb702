// Stand-in for xUtils 2 ResponseInfo under the shrunk name c (a = the result).
package com.lidroid.xutils.http;

public class c<T> {
    public final T a;

    public c(T result) {
        this.a = result;
    }
}
