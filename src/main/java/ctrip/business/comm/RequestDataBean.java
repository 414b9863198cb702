package ctrip.business.comm;

/**
 * The parts of a built request: head, body, their (compressed) join, the length prefix and the
 * whole package that is sent.
 */
public class RequestDataBean {
	public long serialNumber;
	public int dataHandleType;
	public String charsetName;
	public byte[] head;
	public byte[] body;
	public byte[] headAndBody;
	public byte[] headPrefix;
	public byte[] totelData;
}
