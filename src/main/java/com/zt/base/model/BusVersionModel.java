/*
 * Serializable bean describing the client: app, big and small channel, operating system, big and
 * small client type, and client version, each with a getter and setter. Every field starts as an
 * empty string, so unset values read as empty, not null. The fields are public, so they can also
 * be changed without the setters.
 */
package com.zt.base.model;

import java.io.Serializable;

public class BusVersionModel implements Serializable {
	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable while the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1890871831185090163L;
    public String app="";
    public String big_channel="";
	/** 渠道 */
    public String small_channel="";
    public String operat_system="";
    public String big_client_type="";
    public String small_client_type="";

    public String client_version="";
	public String getApp() {
		return app;
	}
	public void setApp(String app) {
		this.app = app;
	}
	public String getBig_channel() {
		return big_channel;
	}
	public void setBig_channel(String big_channel) {
		this.big_channel = big_channel;
	}
	public String getSmall_channel() {
		return small_channel;
	}
	public void setSmall_channel(String small_channel) {
		this.small_channel = small_channel;
	}
	public String getOperat_system() {
		return operat_system;
	}
	public void setOperat_system(String operat_system) {
		this.operat_system = operat_system;
	}
	public String getBig_client_type() {
		return big_client_type;
	}
	public void setBig_client_type(String big_client_type) {
		this.big_client_type = big_client_type;
	}
	public String getSmall_client_type() {
		return small_client_type;
	}
	public void setSmall_client_type(String small_client_type) {
		this.small_client_type = small_client_type;
	}
	public String getClient_version() {
		return client_version;
	}
	public void setClient_version(String client_version) {
		this.client_version = client_version;
	}

}
