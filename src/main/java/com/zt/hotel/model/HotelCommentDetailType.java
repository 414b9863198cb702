/*
 * Describes one comment as its author's nickname, trip type, room, grade, text, ratings, dates and
 * photos. It nests an average rating object and a list of photo entries, and a
 * HotelCommentGroupItemType gathers such comments into a group.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.List;

/** One user comment on a hotel. */
public class HotelCommentDetailType implements Serializable {

    private static final long serialVersionUID = 1L;

    private String nickName;
    private String travelType;
    private String roomName;
    /**
     * The grade is text, not a number, so comparing or sorting it needs parsing by the reader.
     */
    private String commentGrade;
    private String content;
    /**
     * The rating object shared with the average ratings model; it can be null when the reply has
     * none.
     */
    private HotelCommentAvgRating ratings;
    /**
     * Both dates are plain Strings, in whatever form the reply sends; nothing here parses or
     * checks them.
     */
    private String checkInDate;
    private String createDate;
    /**
     * Each photo may come as more than one entry, told apart by image type (thumbnail or full
     * size), so a reader picks by type rather than by position.
     */
    private List<HotelCommentDisplayType> imageList;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTravelType() {
        return travelType;
    }

    public void setTravelType(String travelType) {
        this.travelType = travelType;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getCommentGrade() {
        return commentGrade;
    }

    public void setCommentGrade(String commentGrade) {
        this.commentGrade = commentGrade;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public HotelCommentAvgRating getRatings() {
        return ratings;
    }

    public void setRatings(HotelCommentAvgRating ratings) {
        this.ratings = ratings;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<HotelCommentDisplayType> getImageList() {
        return imageList;
    }

    public void setImageList(List<HotelCommentDisplayType> imageList) {
        this.imageList = imageList;
    }
}
