package ctrip.business.handle;

/**
 * Unchecked failure of serializing or deserializing a business bean.
 */
public class SerializeException extends RuntimeException {

	public SerializeException(String message) {
		super(message);
	}

	public SerializeException(String message, Throwable cause) {
		super(message, cause);
	}

	public SerializeException(Throwable cause) {
		super(cause);
	}
}
