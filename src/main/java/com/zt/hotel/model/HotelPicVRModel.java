/*
 * Keeps three strings, a poster, a big poster and a picture title, in a serializable object. Each
 * getter and setter first looks up PatchDispatcher.getInterface with an empty key and its own
 * index. If the lookup is non-null, the call goes to accessFunc with that index, the arguments and
 * this. If not, the field is read or written. Poster uses 1 and 2, big poster 3 and 4, and title 5
 * and 6.
 */
package com.zt.hotel.model;

import patch.core.dispatch.PatchDispatcher;

import java.io.Serializable;

public class HotelPicVRModel implements Serializable {
    private static final long serialVersionUID = -7393419408146620382L;
    private String bigPoster;
    private String pictureTitle;
    private String poster;

    public String getBigPoster() {
        // The getter casts the handler's result to String, so any other type returned at index 3
        // would throw ClassCastException.
        return PatchDispatcher.getInterface("", 3) != null ? (String) PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[0], this) : this.bigPoster;
    }

    public String getPictureTitle() {
        return PatchDispatcher.getInterface("", 5) != null ? (String) PatchDispatcher.getInterface("", 5).accessFunc(5, new Object[0], this) : this.pictureTitle;
    }

    public String getPoster() {
        return PatchDispatcher.getInterface("", 1) != null ? (String) PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this) : this.poster;
    }

    public void setBigPoster(String bigPoster) {
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[]{bigPoster}, this);
        } else {
            this.bigPoster = bigPoster;
        }
    }

    public void setPictureTitle(String pictureTitle) {
        // Null is accepted and stored as is on the fallback path.
        if (PatchDispatcher.getInterface("", 6) != null) {
            PatchDispatcher.getInterface("", 6).accessFunc(6, new Object[]{pictureTitle}, this);
        } else {
            this.pictureTitle = pictureTitle;
        }
    }

    public void setPoster(String poster) {
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{poster}, this);
        } else {
            this.poster = poster;
        }
    }
}
