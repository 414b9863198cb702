package com.zt.train.personal.model;

import java.io.Serializable;
import java.util.List;

/**
 * The member card: grade, its title and link, the rights, the task carousel and the banner.
 */
public class VipCardModel implements Serializable {

    public int grade;
    public String icon;
    public String gradeName;
    public String buttonTitle;
    public String jumpUrl;
    public VipDetailModel centerVipInfoEntity;
    public List<CarouselModel> carouselEntitys;
    public List<VipBannerItemModel> jumpCards;
}
