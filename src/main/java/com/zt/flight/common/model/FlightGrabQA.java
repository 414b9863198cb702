/*
 * Serializable holder for ticket-grab help: a count plus a list of question-and-answer items, each
 * read or written through accessors that first defer to the patch dispatcher.
 */
package com.zt.flight.common.model;

import hotfix.patch.dispatch.PatchDispatcher;

import java.io.Serializable;
import java.util.List;

/**
 * 抢票帮助和引导
 *
 */
public class FlightGrabQA implements Serializable {

	/**
	 * Same value as in FlightGrabQAItem.
	 */
	private static final long serialVersionUID = 9073330513425041028L;
	/**
	 * Stored separately from qas and never derived from it, so it can differ from qas.size().
	 */
	private int count;
	private List<FlightGrabQAItem> qas;

	public FlightGrabQA() {
		super();
	}

	public int getCount() {
		if (PatchDispatcher.lookup("", 1) != null) {
			// The dispatcher result is cast to Integer and unboxed, so a null result would throw
			// NullPointerException.
			return (Integer) PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
		}
		return this.count;
	}

	public List<FlightGrabQAItem> getQas() {
		if (PatchDispatcher.lookup("", 3) != null) {
			return (List) PatchDispatcher.lookup("", 3).dispatch(3, new Object[0], this);
		}
		return this.qas;
	}

	public void setCount(int count) {
		if (PatchDispatcher.lookup("", 2) != null) {
			PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{new Integer(count)}, this);
			return;
		}
		this.count = count;
	}

	public void setQas(List<FlightGrabQAItem> qas) {
		if (PatchDispatcher.lookup("", 4) != null) {
			PatchDispatcher.lookup("", 4).dispatch(4, new Object[]{qas}, this);
			return;
		}
		this.qas = qas;
	}
}
