// Stand-in for the shared i18n library's album texts: the title tabs' names.
package app.i18n.album.text;

public class LocaleSource {
    public static String getImageTabName() {
        return "Photos";
    }

    public static String getVideoTabName() {
        return "Videos";
    }
}
