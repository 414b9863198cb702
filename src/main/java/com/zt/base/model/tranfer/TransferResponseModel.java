/*
 * Carries a transfer search response: the candidate routes as TransferModel entries, the related
 * cities and the OpTransferNoShow flag, each exposed through a plain getter and setter with no
 * checks, so either list may be null.
 */
package com.zt.base.model.tranfer;

import java.io.Serializable;
import java.util.List;

public class TransferResponseModel implements Serializable {

    private List<TransferModel> TransferLines;
    private List<TransferCityModel> Cities;
    private boolean OpTransferNoShow;

    public List<TransferModel> getTransferLines() {


        return TransferLines;

    }

    public void setTransferLines(List<TransferModel> transferLines) {
        TransferLines = transferLines;
    }

    public List<TransferCityModel> getCities() {
        return Cities;
    }

    public void setCities(List<TransferCityModel> cities) {
        Cities = cities;
    }

    public boolean isOpTransferNoShow() {
        return OpTransferNoShow;
    }

    public void setOpTransferNoShow(boolean opTransferNoShow) {
        OpTransferNoShow = opTransferNoShow;
    }
}
