package com.weltarex.bus.d;

/**
 * A server call of a business request: CtripBussinessExchangeModel keeps the calls a request makes (each one at most
 * once) in the order they were added.
 */
public interface ServerInterface {
}
