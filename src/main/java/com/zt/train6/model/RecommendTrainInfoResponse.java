/*
 * Serializable response bean that bundles seat names, a list of RecommendTrain entries, a
 * ServicePackageModel product, a SpeedPointConfig and a tips string. It has no logic beyond
 * getters and setters, does not link seatNames to trainInfos, and leaves any unset field null. The
 * lists are stored and returned as the same references the caller passes in.
 */
package com.zt.train6.model;

import com.zt.base.model.ServicePackageModel;

import java.io.Serializable;
import java.util.List;

/**
 * 智能推荐车次返回实体
 */
public class RecommendTrainInfoResponse implements Serializable {
    private static final long serialVersionUID = -8669693930067891972L;

    private List<String> seatNames;

    private List<RecommendTrain> trainInfos;

    private ServicePackageModel packageProduct;

    private SpeedPointConfig speedPoint;

    private String tips;

    public List<String> getSeatNames() {
        return seatNames;
    }

    public void setSeatNames(List<String> seatNames) {
        this.seatNames = seatNames;
    }

    public List<RecommendTrain> getTrainInfos() {
        return trainInfos;
    }

    public void setTrainInfos(List<RecommendTrain> trainInfos) {
        this.trainInfos = trainInfos;
    }

    public ServicePackageModel getPackageProduct() {
        return packageProduct;
    }

    public void setPackageProduct(ServicePackageModel packageProduct) {
        this.packageProduct = packageProduct;
    }

    public SpeedPointConfig getSpeedPoint() {
        return speedPoint;
    }

    public void setSpeedPoint(SpeedPointConfig speedPoint) {
        this.speedPoint = speedPoint;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
