// Stand-in for Ctrip's framework sender result model.
package ctrip.business.viewmodel;

import ctrip.business.ErrorCodeFromServerEnum;

public class ResponseModel {
    public ErrorCodeFromServerEnum errorCodeFromServer;
    private String businessCode = "";
    private int taskType;
    private boolean success;
    private boolean canceled;
    private int childTaskCount;
    private int[] childTaskIndexArr = new int[0];
    private String addInfo = "";
    private int errorCode;
    private String errorInfo = "";

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public int getChildTaskCount() {
        return childTaskCount;
    }

    public void setChildTaskCount(int childTaskCount) {
        this.childTaskCount = childTaskCount;
    }

    public int[] getChildTaskIndexArr() {
        return childTaskIndexArr;
    }

    public void setChildTaskIndexArr(int[] childTaskIndexArr) {
        this.childTaskIndexArr = childTaskIndexArr;
    }

    public String getAddInfo() {
        return addInfo;
    }

    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
