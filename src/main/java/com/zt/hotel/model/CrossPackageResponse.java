package com.zt.hotel.model;

import com.zt.base.core.api.res.ZTBaseResponse;

/** Reply of the hotel cross-sell gift package service: the entry shown on the hotel home. */
public class CrossPackageResponse extends ZTBaseResponse {

    private static final long serialVersionUID = 1L;

    private CrossPackageEnterEntity crossPackageEnterEntity;

    public CrossPackageEnterEntity getCrossPackageEnterEntity() {
        return crossPackageEnterEntity;
    }

    public void setCrossPackageEnterEntity(CrossPackageEnterEntity crossPackageEnterEntity) {
        this.crossPackageEnterEntity = crossPackageEnterEntity;
    }
}
