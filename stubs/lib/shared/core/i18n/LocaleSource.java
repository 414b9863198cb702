// Stand-in for the shared i18n library's video-picker texts (format texts take the limit: %s MB, %d s).
package lib.shared.core.i18n;

public class LocaleSource {
    public static String getAllVideosText() {
        return "All videos";
    }

    public static String getVideoUnavailableText() {
        return "This video can't be used";
    }

    public static String getMovNotSupportedText() {
        return "MOV videos are not supported";
    }

    public static String getSizeLimitText() {
        return "Videos over %s MB can't be picked";
    }

    public static String getMinDurationText() {
        return "Videos under %d s can't be picked";
    }

    public static String getMaxDurationText() {
        return "Videos over %d s can't be picked";
    }

    public static String getPermissionDeniedText() {
        return "No permission to read the album";
    }
}
