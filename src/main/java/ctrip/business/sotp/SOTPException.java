package ctrip.business.sotp;

import ctrip.business.comm.TaskFailEnum;

/**
 * A failure of an SOTP task, with the step that failed.
 */
public class SOTPException extends Exception {
    private final TaskFailEnum failType;

    public SOTPException(String message, Throwable cause, TaskFailEnum failType) {
        super(message, cause);
        this.failType = failType;
    }

    public TaskFailEnum getFailType() {
        return failType;
    }
}
