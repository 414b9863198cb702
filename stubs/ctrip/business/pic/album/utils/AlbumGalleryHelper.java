// Stand-in for Ctrip's album gallery helper: a path's file name.
package ctrip.business.pic.album.utils;

public class AlbumGalleryHelper {
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
