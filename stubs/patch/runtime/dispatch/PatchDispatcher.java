// Stand-in for the hot-fix SDK's patch dispatcher: no patch is installed, so look-ups return null and the original body runs.
package patch.runtime.dispatch;

public final class PatchDispatcher {
    public static DispatchTarget lookup(String className, int index) {
        return null;
    }
    public static DispatchTarget getTarget(String className, int index) {
        return null;
    }
    public static DispatchTarget getInterface(String className, int index) {
        return null;
    }
    public static DispatchTarget getPatch(String className, int index) {
        return null;
    }
    public static DispatchTarget find(String className, int index) {
        return null;
    }
}
