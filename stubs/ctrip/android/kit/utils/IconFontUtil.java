// Stand-in for Ctrip's chat UI kit icon font: the kit's font file is not here, so each icon code is a plain
// Unicode symbol that any font draws.
package ctrip.android.kit.utils;

public class IconFontUtil {
    public static final String icon_back = "\u2039";
    public static final String icon_close_chat = "\u00d7";
    public static final String icon_trans_agent = "\u21c4";
    public static final String icon_chat_call = "\u260e";
    public static final String icon_chat_ebk_setting = "\u2630";
    public static final String icon_chat_complaint = "!";
    public static final String icon_chat_prod_entrance = "\u2197";
    public static final String icon_setting_single = "\u2699";
    public static final String icon_setting_group = "\u2261";
    public static final String icon_like_default = "\u2661";
    public static final String icon_like_choose = "\u2665";
    public static final String icon_unlike_default = "\u2639";
    public static final String icon_unlike_choose = "\u2716";
}
