/*
 * Provides a do-nothing RuleInteface: callRuleMethod returns 0 without invoking the callback, and
 * the other two methods have empty bodies.
 */
package com.zt.base.business;

public class BaseRuleServer implements RuleInteface {


		@Override
		public <T> long callRuleMethod(String method, Object params, final ZTCallback<T> callback) {

			return 0;
		}

	    @Override
		public void callBackToJs(Long callbackId,Object ... objects) {
	    }

	    @Override
		public void breakCallback(long callbackId) {
		}
}
