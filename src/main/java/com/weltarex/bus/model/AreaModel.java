/*
 * Serializable holder for one area record with eight string fields, each exposed through a plain
 * getter and setter. Nothing is validated or defaulted, so unset fields read as null; BusModel
 * keeps a list of these in fromCityArea.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

public class AreaModel  implements Serializable{
	/**
	 * Fixed serialization version: serialized instances read back only while this value matches.
	 */
	private static final long serialVersionUID = 1L;
	private String Ids;
	private String Level;
	private String Level4Useing;
	private String Name;
	private String Names;
	private String Notvalid;
	private String Pid;
	private String Tid;

	public String getIds() {
		return Ids;
	}

	public void setIds(String ids) {
		Ids = ids;
	}

	public String getLevel() {
		return Level;
	}

	public void setLevel(String level) {
		Level = level;
	}

	public String getLevel4Useing() {
		return Level4Useing;
	}

	public void setLevel4Useing(String level4Useing) {
		Level4Useing = level4Useing;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getNames() {
		return Names;
	}

	public void setNames(String names) {
		Names = names;
	}

	public String getNotvalid() {
		return Notvalid;
	}

	public void setNotvalid(String notvalid) {
		Notvalid = notvalid;
	}

	public String getPid() {
		return Pid;
	}

	public void setPid(String pid) {
		Pid = pid;
	}

	public String getTid() {
		return Tid;
	}

	public void setTid(String tid) {
		Tid = tid;
	}

	/**
	 * Static accessor for the serialization version constant; it is not part of the area data.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
