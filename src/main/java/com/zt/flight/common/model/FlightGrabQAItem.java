/*
 * Serializable question and answer text for one help entry. Each getter and setter first checks
 * the patch dispatcher and hands the call over when an entry exists.
 */
package com.zt.flight.common.model;

import hotfix.patch.dispatch.PatchDispatcher;

import java.io.Serializable;

public class FlightGrabQAItem implements Serializable {

	/**
	 * Same value as in FlightGrabQA.
	 */
	private static final long serialVersionUID = 9073330513425041028L;
	private String question;
	private String answer;

	public FlightGrabQAItem() {
		super();
	}

	public String getAnswer() {
		// Dispatcher indices pair up per field: question uses 1 to read and 2 to write, and answer
		// uses 3 and 4.
		if (PatchDispatcher.lookup("", 3) != null) {
			return (String) PatchDispatcher.lookup("", 3).dispatch(3, new Object[0], this);
		}
		return this.answer;
	}

	public String getQuestion() {
		if (PatchDispatcher.lookup("", 1) != null) {
			return (String) PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
		}
		return this.question;
	}

	public void setAnswer(String value) {
		if (PatchDispatcher.lookup("", 4) != null) {
			PatchDispatcher.lookup("", 4).dispatch(4, new Object[]{value}, this);
			return;
		}
		this.answer = value;
	}

	public void setQuestion(String value) {
		if (PatchDispatcher.lookup("", 2) != null) {
			PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{value}, this);
			return;
		}
		this.question = value;
	}
}
