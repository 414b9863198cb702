/*
 * Mutable holder for one share's content. The two convenience constructors differ only in whether
 * the picture is a URL string or a Bitmap; every other field is set through a setter or stays
 * null. getValidWebPageThumbBytes turns the bitmap into size-limited JPEG bytes, and toString
 * reports whether a bitmap is present rather than its content.
 */
package com.zt.base.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * What one share sends: title, message, web page, image (a path/URL or a bitmap), WeChat mini program, music and
 * video. ShareCenter completes it (mini program id, QZone scene, the local image path) before a feature sends it.
 */
public class ZTShareModel {

    /** WeChat limits a message's thumbnail to 32 KB. */
    private static final int MAX_THUMB_BYTES = 32 * 1024;

    private String title;
    private String message;
    private String webpageUrl;
    private String imageUrl;
    private Bitmap bitMap;
    private String miniProgramPath;
    private String miniProgramID;
    private String miniprogramType;
    private String qZoneScene;
    private String musicUrl;
    private String musicLowBandUrl;
    private String videoUrl;
    private String videoLowBandUrl;
    private String videoFilePath;

    public ZTShareModel() {
    }

    public ZTShareModel(String title, String message, String webpageUrl, String imageUrl) {
        this.title = title;
        this.message = message;
        this.webpageUrl = webpageUrl;
        this.imageUrl = imageUrl;
    }

    /**
     * Passing a bare null as the fourth argument matches both this overload and the String one, so
     * the call needs a cast to pick one.
     */
    public ZTShareModel(String title, String message, String webpageUrl, Bitmap bitMap) {
        this.title = title;
        this.message = message;
        this.webpageUrl = webpageUrl;
        this.bitMap = bitMap;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Bitmap getBitMap() {
        return bitMap;
    }

    public void setBitMap(Bitmap bitMap) {
        this.bitMap = bitMap;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    /**
     * This is the only way to set miniProgramID; the one-argument overload leaves a previously set
     * id unchanged.
     */
    public void setMiniProgramPath(String miniProgramPath, String miniProgramID) {
        this.miniProgramPath = miniProgramPath;
        this.miniProgramID = miniProgramID;
    }

    public String getMiniProgramID() {
        return miniProgramID;
    }

    public String getMiniprogramType() {
        return miniprogramType;
    }

    public void setMiniprogramType(String miniprogramType) {
        this.miniprogramType = miniprogramType;
    }

    public String getQZoneScene() {
        return qZoneScene;
    }

    public void setQZoneScene(String qZoneScene) {
        this.qZoneScene = qZoneScene;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public String getMusicLowBandUrl() {
        return musicLowBandUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoLowBandUrl() {
        return videoLowBandUrl;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }

    /**
     * The bitmap as a JPEG thumbnail of at most 32 KB (scaled down by half until it fits), or null without a
     * bitmap.
     */
    public byte[] getValidWebPageThumbBytes() {
        // A recycled bitmap can no longer be compressed, so it is treated the same as a missing
        // one.
        if (bitMap == null || bitMap.isRecycled()) {
            return null;
        }
        Bitmap thumb = bitMap;
        while (true) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality stays at 85 on every pass; only the pixel size shrinks between passes.
            thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
            byte[] bytes = out.toByteArray();
            // The loop stops when the bytes fit or a side has reached 1 pixel. In the second case
            // the result is whatever that size compresses to, even if it is still above the limit.
            if (bytes.length <= MAX_THUMB_BYTES || thumb.getWidth() <= 1 || thumb.getHeight() <= 1) {
                return bytes;
            }
            // Each pass halves both sides with filtering, so 1080×1920 becomes 540×960, then
            // 270×480, a quarter of the pixels each round. The scaled copies are new objects, and
            // the bitMap field is never replaced.
            thumb = Bitmap.createScaledBitmap(thumb, thumb.getWidth() / 2, thumb.getHeight() / 2, true);
        }
    }

    @Override
    public String toString() {
        // Logs only whether a bitmap exists, not its pixels, and leaves out the mini program id,
        // QZone scene, music and video fields.
        return "ZTShareModel{title=" + title + ", message=" + message + ", webpageUrl=" + webpageUrl
                + ", imageUrl=" + imageUrl + ", bitMap=" + (bitMap != null) + ", miniProgramPath=" + miniProgramPath + "}";
    }
}
