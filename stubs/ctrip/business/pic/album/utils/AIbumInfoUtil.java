// Stand-in for Ctrip's album file helper: a file's suffix (lower case, "" without one).
package ctrip.business.pic.album.utils;

public class AIbumInfoUtil {
    public static String getFileSuffix(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1).toLowerCase() : "";
    }
}
