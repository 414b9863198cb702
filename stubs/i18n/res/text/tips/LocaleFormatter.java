// Stand-in for the shared i18n library's tip texts: the shortest-recording tip, with the seconds as its one number.
package i18n.res.text.tips;

import java.util.Locale;

public class LocaleFormatter {
    public static String getTipsFormat(Locale locale) {
        return "Record at least %d s";
    }
}
