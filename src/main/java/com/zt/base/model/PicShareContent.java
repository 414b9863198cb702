package com.zt.base.model;

import java.io.Serializable;

/**
 * Picture content of a server-given share (ServerShareInfoModel.picContent).
 */
public class PicShareContent implements Serializable {

    private static final long serialVersionUID = 1L;
}
