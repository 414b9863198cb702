/*
 * Serializable bean pairing a passenger name with that passenger's QR code string and numeric
 * check code, accessed through plain getters and setters.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

public class FetcherQrCodeInfoModel implements Serializable {

    private static final long serialVersionUID = 1L;
    private String passenger_name;//乘客姓名
    private String fetcher_qrcode;//取票二维码信息
    /**
     * Held as an int, so a code written with leading zeros, such as 0123, comes back as 123, and
     * an unset code reads as 0.
     */
    private int ticket_check_code;//取票核对码
    
    public String getPassenger_name() {
        return passenger_name;
    }
    public void setPassenger_name(String passenger_name) {
        this.passenger_name = passenger_name;
    }
    public String getFetcher_qrcode() {
        return fetcher_qrcode;
    }
    public void setFetcher_qrcode(String fetcher_qrcode) {
        this.fetcher_qrcode = fetcher_qrcode;
    }
    public int getTicket_check_code() {
        return ticket_check_code;
    }
    public void setTicket_check_code(int ticket_check_code) {
        this.ticket_check_code = ticket_check_code;
    }
}
