/*
 * Holds a Monitor together with a ServicePayResponse. MonitorStartResponseConverter builds it from
 * JSON and leaves either field null when its key is missing.
 */
package com.zt.train6.model;

import java.io.Serializable;

public class MonitorStartResponse implements Serializable {
	private static final long serialVersionUID = 4797308315272438080L;
	private Monitor monitor;
	private ServicePayResponse servicePay;
	public Monitor getMonitor() {
		return monitor;
	}
	public void setMonitor(Monitor monitor) {
		this.monitor = monitor;
	}
	public ServicePayResponse getServicePay() {
		return servicePay;
	}
	public void setServicePay(ServicePayResponse servicePay) {
		this.servicePay = servicePay;
	}

}
