// Stand-in for the shared image-path helper: a local file path becomes a file:// address for the image loader;
// anything else (an address already) is kept.
package lib.common.util.image;

public class ImagePathConverter {
    public static String toDisplayUri(String path) {
        return path != null && path.startsWith("/") ? "file://" + path : path;
    }
}
