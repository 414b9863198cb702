package ctrip.business;

/**
 * State of a sender thread under its token: running, finished or cancelled.
 */
public enum ThreadStateEnum {
	activite, finish, cancel
}
