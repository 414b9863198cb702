/*
 * Pairs one NoticeModel with a list of BusModel entries. Both start null, and the getter hands
 * back the stored list itself, not a copy.
 */
package com.weltarex.bus.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BusListModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private NoticeModel notices;
	private ArrayList<BusModel> busModels;

	public NoticeModel getNotices() {
		return notices;
	}

	public void setNotices(NoticeModel notices) {
		this.notices = notices;
	}

	public ArrayList<BusModel> getBusModels() {
		return busModels;
	}

	public void setBusModels(ArrayList<BusModel> busModels) {
		this.busModels = busModels;
	}
}
