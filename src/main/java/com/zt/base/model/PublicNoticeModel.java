/*
 * Holds one channel notice for display: channel, notice type, title, subtitle, body and a start
 * and end time. The times are plain strings; nothing here parses them or checks whether the
 * current time falls between them. The fields keep capitalized names, while the accessors follow
 * bean naming.
 */
package com.zt.base.model;

import java.io.Serializable;

/**
 * 发现频道公告模型
 */
@SuppressWarnings("unused")
public class PublicNoticeModel implements Serializable{
	private static final long serialVersionUID = 1L;
	

	/** 频道 */
	private String Channel;
	
	/** 频道公告类型 */
	private String NoticeType;
	
	/**
	 * Title, subtitle and content are free text, stored and returned without any trimming or
	 * length limit.
	 */
	private String Title;
	
	private String SubTitle;
	
	private String Content;
	
	/** 公告开始时间 */
	private String NoticeInfoStartTime;
	
	/** 公告结束时间 */
	private String NoticeInfoEndTime;

	public String getChannel() {
		return Channel;
	}

	public void setChannel(String channel) {
		Channel = channel;
	}

	public String getNoticeType() {
		return NoticeType;
	}

	public void setNoticeType(String noticeType) {
		NoticeType = noticeType;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getSubTitle() {
		return SubTitle;
	}

	public void setSubTitle(String subTitle) {
		SubTitle = subTitle;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	/**
	 * Returned exactly as set, with no date format enforced.
	 */
	public String getNoticeInfoStartTime() {
		return NoticeInfoStartTime;
	}

	public void setNoticeInfoStartTime(String noticeInfoStartTime) {
		NoticeInfoStartTime = noticeInfoStartTime;
	}

	public String getNoticeInfoEndTime() {
		return NoticeInfoEndTime;
	}

	public void setNoticeInfoEndTime(String noticeInfoEndTime) {
		NoticeInfoEndTime = noticeInfoEndTime;
	}

}
