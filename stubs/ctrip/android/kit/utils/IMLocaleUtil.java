// Stand-in for Ctrip's chat UI kit locale helper: the app's locale as a language tag ("zh-CN").
package ctrip.android.kit.utils;

import java.util.Locale;

public class IMLocaleUtil {
    public static String getLocale() {
        return Locale.getDefault().toLanguageTag();
    }
}
