package com.ctrip.ubt.mobile.common;

/**
 * A step of the sending state machine: it does its work and returns the next state
 * (one of the Constant state values).
 */
public interface IState {
	int process();
}
