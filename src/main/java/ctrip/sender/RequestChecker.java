/*
 * Validates a task's whole request array before sending; a false return fails the task with the
 * text written into the builder.
 */
package ctrip.sender;

import ctrip.business.BusinessRequestEntity;

public interface RequestChecker {
	/**
	 * 检测请求参数
	 * @param requestArr
	 * @return
	 */
	public boolean check(BusinessRequestEntity[] requestArr,StringBuilder error);
}
