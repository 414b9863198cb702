/*
 * Carries the data for one share: channel, title, content, share and icon URLs, a path, params, a
 * type, an image URL with its Bitmap, a scene number and picture content. Every accessor first
 * looks up a PatchDispatcher patch under its own index. If one is found, it forwards the call with
 * this instance and skips the field. Otherwise it reads or writes the field directly. Each field
 * has a getter on an odd index and a setter on the next even one, from pyqImage 1/2 through type
 * 23/24. No accessor reads or changes any field other than its own.
 */
package com.zt.base.model;

import android.graphics.Bitmap;

import hotfix.patch.runtime.PatchDispatcher;

import java.io.Serializable;

/**
 * 分享信息
 */
public class ServerShareInfoModel implements Serializable {

    private String channel;
    private String title;
    private String content;
    private String shareUrl;
    private String iconUrl;
    private String weChatMinPath;
    private String params;
    private String type;
    /**
     * 朋友圈图片链接
     */
    private String pyqImage;
    /**
     * 朋友圈图片
     */
    private transient Bitmap pyqImageBitmap;
    /**
     * 分享场景
     */
    private int shareScene;
    /**
     * Serializing this object also writes picContent, so a non-null value whose class is not
     * Serializable makes serialization fail with NotSerializableException.
     */
    private PicShareContent picContent;

    public String getChannel() {
        if (PatchDispatcher.findPatch("", 11) != null) {
            // When a patch exists, its return value is cast to String, and a patch returning
            // another type throws ClassCastException here.
            return (String) PatchDispatcher.findPatch("", 11).invoke(11, new Object[0], this);
        }
        return channel;
    }

    public String getContent() {
        if (PatchDispatcher.findPatch("", 15) != null) {
            return (String) PatchDispatcher.findPatch("", 15).invoke(15, new Object[0], this);
        }
        return content;
    }

    public String getIconUrl() {
        if (PatchDispatcher.findPatch("", 21) != null) {
            return (String) PatchDispatcher.findPatch("", 21).invoke(21, new Object[0], this);
        }
        return iconUrl;
    }

    public String getParams() {
        if (PatchDispatcher.findPatch("", 7) != null) {
            return (String) PatchDispatcher.findPatch("", 7).invoke(7, new Object[0], this);
        }
        return params;
    }

    public PicShareContent getPicContent() {
        if (PatchDispatcher.findPatch("", 9) != null) {
            // The cast is checked at runtime, so the patch must return a PicShareContent or null.
            return (PicShareContent) PatchDispatcher.findPatch("", 9).invoke(9, new Object[0], this);
        }
        return picContent;
    }

    public String getPyqImage() {
        if (PatchDispatcher.findPatch("", 1) != null) {
            return (String) PatchDispatcher.findPatch("", 1).invoke(1, new Object[0], this);
        }
        // pyqImage and pyqImageBitmap are stored independently, so setting the URL never loads or
        // clears the Bitmap.
        return pyqImage;
    }

    public Bitmap getPyqImageBitmap() {
        if (PatchDispatcher.findPatch("", 3) != null) {
            return (Bitmap) PatchDispatcher.findPatch("", 3).invoke(3, new Object[0], this);
        }
        // The Bitmap field is transient, so after deserialization this returns null until
        // setPyqImageBitmap stores a new one, even when pyqImage is still set.
        return pyqImageBitmap;
    }

    public int getShareScene() {
        if (PatchDispatcher.findPatch("", 5) != null) {
            // The patch result is cast to Integer and unboxed, so a patch returning null throws
            // NullPointerException here. With no patch and no setter call, the result is 0.
            return (Integer) PatchDispatcher.findPatch("", 5).invoke(5, new Object[0], this);
        }
        return shareScene;
    }

    public String getShareUrl() {
        if (PatchDispatcher.findPatch("", 19) != null) {
            return (String) PatchDispatcher.findPatch("", 19).invoke(19, new Object[0], this);
        }
        return shareUrl;
    }

    public String getTitle() {
        if (PatchDispatcher.findPatch("", 13) != null) {
            return (String) PatchDispatcher.findPatch("", 13).invoke(13, new Object[0], this);
        }
        return title;
    }

    public String getType() {
        if (PatchDispatcher.findPatch("", 23) != null) {
            return (String) PatchDispatcher.findPatch("", 23).invoke(23, new Object[0], this);
        }
        return type;
    }

    public String getWeChatMinPath() {
        if (PatchDispatcher.findPatch("", 17) != null) {
            return (String) PatchDispatcher.findPatch("", 17).invoke(17, new Object[0], this);
        }
        return weChatMinPath;
    }

    public void setChannel(String channel) {
        if (PatchDispatcher.findPatch("", 12) != null) {
            PatchDispatcher.findPatch("", 12).invoke(12, new Object[]{channel}, this);
            // This early return skips the assignment, so channel keeps its old value unless the
            // patch itself changes it. Every setter in this class behaves the same way.
            return;
        }
        this.channel = channel;
    }

    public void setContent(String content) {
        if (PatchDispatcher.findPatch("", 16) != null) {
            PatchDispatcher.findPatch("", 16).invoke(16, new Object[]{content}, this);
            return;
        }
        this.content = content;
    }

    public void setIconUrl(String iconUrl) {
        if (PatchDispatcher.findPatch("", 22) != null) {
            PatchDispatcher.findPatch("", 22).invoke(22, new Object[]{iconUrl}, this);
            return;
        }
        this.iconUrl = iconUrl;
    }

    public void setParams(String params) {
        if (PatchDispatcher.findPatch("", 8) != null) {
            PatchDispatcher.findPatch("", 8).invoke(8, new Object[]{params}, this);
            return;
        }
        this.params = params;
    }

    public void setPicContent(PicShareContent picContent) {
        if (PatchDispatcher.findPatch("", 10) != null) {
            PatchDispatcher.findPatch("", 10).invoke(10, new Object[]{picContent}, this);
            return;
        }
        this.picContent = picContent;
    }

    public void setPyqImage(String pyqImage) {
        if (PatchDispatcher.findPatch("", 2) != null) {
            PatchDispatcher.findPatch("", 2).invoke(2, new Object[]{pyqImage}, this);
            return;
        }
        this.pyqImage = pyqImage;
    }

    public void setPyqImageBitmap(Bitmap pyqImageBitmap) {
        if (PatchDispatcher.findPatch("", 4) != null) {
            PatchDispatcher.findPatch("", 4).invoke(4, new Object[]{pyqImageBitmap}, this);
            return;
        }
        this.pyqImageBitmap = pyqImageBitmap;
    }

    public void setShareScene(int shareScene) {
        if (PatchDispatcher.findPatch("", 6) != null) {
            // shareScene is boxed into an Integer because invoke receives arguments only as an
            // Object array. The patch receives the boxed value under index 6.
            PatchDispatcher.findPatch("", 6).invoke(6, new Object[]{new Integer(shareScene)}, this);
            return;
        }
        this.shareScene = shareScene;
    }

    public void setShareUrl(String shareUrl) {
        if (PatchDispatcher.findPatch("", 20) != null) {
            PatchDispatcher.findPatch("", 20).invoke(20, new Object[]{shareUrl}, this);
            return;
        }
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        if (PatchDispatcher.findPatch("", 14) != null) {
            PatchDispatcher.findPatch("", 14).invoke(14, new Object[]{title}, this);
            return;
        }
        this.title = title;
    }

    public void setType(String type) {
        if (PatchDispatcher.findPatch("", 24) != null) {
            PatchDispatcher.findPatch("", 24).invoke(24, new Object[]{type}, this);
            return;
        }
        this.type = type;
    }

    public void setWeChatMinPath(String weChatMinPath) {
        if (PatchDispatcher.findPatch("", 18) != null) {
            PatchDispatcher.findPatch("", 18).invoke(18, new Object[]{weChatMinPath}, this);
            return;
        }
        this.weChatMinPath = weChatMinPath;
    }
}
