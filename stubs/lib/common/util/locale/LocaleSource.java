// Stand-in for the shared i18n library's video-cover texts.
package lib.common.util.locale;

public class LocaleSource {
    public static String getCoverBottomTips() {
        return "Drag to pick a frame as the cover";
    }
}
