// Stand-in for the shared i18n library's formatter: the text for the device's locale (one language here).
package lib.common.util.locale;

public class LocaleFormatter {
    public static String format(String text) {
        return text == null ? "" : text;
    }
}
