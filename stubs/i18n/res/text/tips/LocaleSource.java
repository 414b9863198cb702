// Stand-in for the shared i18n library's locale source: the device's locale.
package i18n.res.text.tips;

import java.util.Locale;

public class LocaleSource {
    public static Locale getLocale() {
        return Locale.getDefault();
    }
}
