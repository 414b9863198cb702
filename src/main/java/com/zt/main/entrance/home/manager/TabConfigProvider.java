package com.zt.main.entrance.home.manager;

import com.zt.base.utils.SkinChangeUtil;
import com.zt.base.widget.tab.ZTTabEntity;

import java.util.ArrayList;

/**
 * The tabs of MainActivity's tab bar, in the order of its fragments: home, monitors, orders and my
 * center. A holiday skin in the config may restyle them.
 */
public class TabConfigProvider {

    public static ArrayList<ZTTabEntity> getTabEntities() {
        ArrayList<ZTTabEntity> tabEntities = new ArrayList<ZTTabEntity>();
        tabEntities.add(createTab("首页", "tab_home"));
        tabEntities.add(createTab("监控", "tab_monitor"));
        tabEntities.add(createTab("订单", "tab_order"));
        tabEntities.add(createTab("我的", "tab_mine"));
        SkinChangeUtil.checkTabStyle(tabEntities);
        return tabEntities;
    }

    private static ZTTabEntity createTab(String text, String icon) {
        ZTTabEntity tabEntity = new ZTTabEntity();
        tabEntity.setTxtStr(text);
        tabEntity.setImgDefault("local://drawable/" + icon + "_normal");
        tabEntity.setImgSelected("local://drawable/" + icon + "_selected");
        return tabEntity;
    }
}
