package ctrip.sender;

/**
 * Checks the values of a request before it is sent; a failed check writes why into errorInfo.
 */
public interface ValueChecker {
	boolean checkValue(String token, StringBuilder errorInfo);
}
