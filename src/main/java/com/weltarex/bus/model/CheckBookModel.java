/*
 * Holds a booking check result: a remaining-ticket count that reads 0 until set, and its note.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

/**
 * 校验是否可以预定接口数据体
 */
public class CheckBookModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 余票数 */
	private int yupiaoCnt;

	/** 余票说明 */
	private String yupiaoNote;

	public int getYupiaoCnt() {
		return yupiaoCnt;
	}
	public void setYupiaoCnt(int yupiaoCnt) {
		this.yupiaoCnt = yupiaoCnt;
	}
	public String getYupiaoNote() {
		return yupiaoNote;
	}
	public void setYupiaoNote(String yupiaoNote) {
		this.yupiaoNote = yupiaoNote;
	}
}
