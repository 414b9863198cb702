// Stand-in for the hot-fix SDK's patch dispatcher: no patch is installed, so look-ups return null and the original body runs.
package hotfix.patch.runtime;

public final class PatchDispatcher {
    public static DispatchTarget findPatch(String className, int index) {
        return null;
    }
    public static DispatchTarget find(String className, int index) {
        return null;
    }
    public static DispatchTarget getTarget(String className, int index) {
        return null;
    }
    public static DispatchTarget getPatch(String className, int index) {
        return null;
    }
    public static DispatchTarget getRedirect(String className, int index) {
        return null;
    }
}
