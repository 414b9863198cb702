/*
 * Status block of a SOA response; SOAHttpClient treats an ack of "Failure" as an error.
 */
package ctrip.base.core.http;

/**
 * 通用返回状态信息
 */
public class ResponseStatus {

    public String timestamp;
    public String ack;
}
