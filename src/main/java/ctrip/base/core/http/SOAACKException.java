package ctrip.base.core.http;

/**
 * An SOA response that arrived but whose ResponseStatus.ack says "Failure".
 */
public class SOAACKException extends Exception {
    public SOAACKException(String message) {
        super(message);
    }
}
