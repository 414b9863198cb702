// Stand-in for the hot-fix SDK's patch dispatcher: no patch is installed, so look-ups return null and the original body runs.
package patch.dispatch.runtime;

public final class PatchDispatcher {
    public static DispatchTarget getTarget(String className, int index) {
        return null;
    }
    public static DispatchTarget getPatch(String className, int index) {
        return null;
    }
}
