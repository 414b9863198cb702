/*
 * Base response type whose ResponseStatus field carries the timestamp and ack status.
 */
package ctrip.base.core.http;

/**
 * 通用返回
 */
public class SOAResponse {


    public ResponseStatus ResponseStatus;

}
