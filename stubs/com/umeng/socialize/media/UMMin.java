// Stand-in for the Umeng share SDK's WeChat mini-program media.
package com.umeng.socialize.media;

public class UMMin extends UMediaObject {
    private String path;

    public UMMin(String url) {
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
    }
}
