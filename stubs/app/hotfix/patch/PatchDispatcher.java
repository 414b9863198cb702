// Stand-in for the hot-fix SDK's patch dispatcher: no patch is installed, so look-ups return null and the original body runs.
package app.hotfix.patch;

public final class PatchDispatcher {
    public static PatchTarget getPatch(String className, int index) {
        return null;
    }
}
