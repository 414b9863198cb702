/*
 * Turns a member grade into card colours: each public method hands three hex colours to pick,
 * which parses the one for the grade, and rounded wraps a colour in a filled drawable. Several
 * getters only reuse the title, description or line colour, so changing one of those changes its
 * aliases too.
 */
package com.zt.train.personal.services;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Colours of the member card by grade: 30 platinum, 40 black diamond, any other grade the plain
 * gold card.
 */
public class GradeColorHelper {
    private static final int PLATINUM = 30;
    private static final int BLACK_DIAMOND = 40;

    private static int pick(int grade, String normal, String platinum, String blackDiamond) {
        // Black diamond is tested first; e.g. grade 40 parses the third colour, 30 the second, and
        // 0 or 50 the first.
        return Color.parseColor(grade == BLACK_DIAMOND ? blackDiamond : grade == PLATINUM ? platinum : normal);
    }

    private static Drawable rounded(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // GradientDrawable takes the radius in pixels, so it isn't scaled by screen density.
        drawable.setCornerRadius(16);
        return drawable;
    }

    public static Drawable getCardBackground(int grade) {
        return rounded(pick(grade, "#F6E3C0", "#DDE3EC", "#2B2B2E"));
    }

    public static Drawable getBannerBackground(int grade) {
        return rounded(pick(grade, "#FBF0DC", "#EEF1F6", "#3A3A3E"));
    }

    public static Drawable getLineBackground(int grade) {
        // Both gradient stops are the line colour, so the line is one solid colour though built as
        // a gradient.
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{getLineColor(grade), getLineColor(grade)});
    }

    public static int getTitleTextColor(int grade) {
        return pick(grade, "#6B4A1E", "#3C4A5E", "#E9C98F");
    }

    public static int getDescTextColor(int grade) {
        return pick(grade, "#8C6A3A", "#5E6B7D", "#CBB086");
    }

    public static int getArrowColor(int grade) {
        return getDescTextColor(grade);
    }

    public static int getTitleColor(int grade) {
        return getTitleTextColor(grade);
    }

    public static int getDescColor(int grade) {
        return getDescTextColor(grade);
    }

    public static int getLineColor(int grade) {
        return pick(grade, "#E8D2A8", "#C9D0DB", "#55555A");
    }

    public static int getRightNameColor(int grade) {
        return getTitleTextColor(grade);
    }

    public static int getTaskTitleColor(int grade) {
        return getTitleTextColor(grade);
    }
}
