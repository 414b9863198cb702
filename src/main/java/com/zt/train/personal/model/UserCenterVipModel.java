package com.zt.train.personal.model;

import java.io.Serializable;

/**
 * Reply of the member card request: the card and the style to show it in (1 old, 3 new).
 */
public class UserCenterVipModel implements Serializable {

    public int style;
    public VipCardModel userCenterVipEntity;
}
