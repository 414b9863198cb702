package com.zt.common.home.smart;

import com.zt.common.home.data.SmartGuideModel;

/**
 * The style of the smart-version guide: the guide served must match the current style, else the default guide of
 * the style shows. Each switch to the smart version moves on to the next style.
 */
public class SmartGuideStyleHelper {

    public static final SmartGuideStyleHelper INSTANCE = new SmartGuideStyleHelper();

    private static final String[] STYLES = {"guide_a", "guide_b"};

    private int styleIndex;

    private SmartGuideStyleHelper() {
    }

    public String getStyle() {
        return STYLES[styleIndex];
    }

    public void refreshStyle() {
        styleIndex = (styleIndex + 1) % STYLES.length;
    }

    public boolean isStyleMatch(String uniqueCode) {
        return getStyle().equals(uniqueCode);
    }

    public SmartGuideModel getDefaultGuide() {
        SmartGuideModel model = new SmartGuideModel();
        model.setUniqueCode(getStyle());
        model.setGuideSlogan("智能出行");
        model.setTitle("一键规划你的行程");
        model.setButtonTitle("去看看");
        return model;
    }
}
