// Stand-in for the shared i18n library's translator: the text for the device's locale (one language here).
package lib.shared.core.i18n;

public class LocaleFormatter {
    public static String translate(String text) {
        return text == null ? "" : text;
    }
}
