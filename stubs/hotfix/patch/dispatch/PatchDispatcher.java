// Stand-in for the hot-fix SDK's patch dispatcher: no patch is installed, so look-ups return null and the original body runs.
package hotfix.patch.dispatch;

public final class PatchDispatcher {
    public static DispatchTarget getTarget(String className, int index) {
        return null;
    }
    public static DispatchTarget lookup(String className, int index) {
        return null;
    }
    public static DispatchTarget getInterface(String className, int index) {
        return null;
    }
    public static MethodPatch getPatch(String className, int index) {
        return null;
    }
    public static DispatchTarget getRedirect(String className, int index) {
        return null;
    }
    public static DispatchTarget find(String className, int index) {
        return null;
    }
    public static DispatchTarget findPatch(String className, int index) {
        return null;
    }
}
