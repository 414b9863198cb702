/*
 * Wraps a list of comments as one group of a comment group result.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.List;

/** A group of hotel comments. */
public class HotelCommentGroupItemType implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the reply has no comments for the group.
     */
    private List<HotelCommentDetailType> commentDetailList;

    public List<HotelCommentDetailType> getCommentDetailList() {
        return commentDetailList;
    }

    public void setCommentDetailList(List<HotelCommentDetailType> commentDetailList) {
        this.commentDetailList = commentDetailList;
    }
}
