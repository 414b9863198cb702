// Stand-in for the shared i18n library's album formatter: the text for the device's locale (one language here).
package app.i18n.album.text;

public class LocaleFormatter {
    public static String format(String text) {
        return text == null ? "" : text;
    }
}
