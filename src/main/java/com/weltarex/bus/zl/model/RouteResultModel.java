package com.weltarex.bus.zl.model;

import java.io.Serializable;

/**
 * One step of the bus partner (zl) route: the next action to run, the mode of the result
 * (ZLConstants.RESULT_TYPE), the parameter the next step needs with its data, the service fee,
 * and, for a third-party step, the request to send.
 */
public class RouteResultModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String nextAction;
    private int resultType;
    private String requiredParam;
    private String resultData;
    private int serviceFee;
    private ThirdParamsModel thirdParamsModel;

    public String getNextAction() {
        return nextAction;
    }

    public void setNextAction(String nextAction) {
        this.nextAction = nextAction;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public String getRequiredParam() {
        return requiredParam;
    }

    public void setRequiredParam(String requiredParam) {
        this.requiredParam = requiredParam;
    }

    public String getResultData() {
        return resultData;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }

    public int getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(int serviceFee) {
        this.serviceFee = serviceFee;
    }

    public ThirdParamsModel getThirdParamsModel() {
        return thirdParamsModel;
    }

    public void setThirdParamsModel(ThirdParamsModel thirdParamsModel) {
        this.thirdParamsModel = thirdParamsModel;
    }
}
