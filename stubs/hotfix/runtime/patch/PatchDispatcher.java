// Stand-in for the hot-fix SDK's patch dispatcher: no patch is installed, so look-ups return null and the original body runs.
package hotfix.runtime.patch;

public final class PatchDispatcher {
    public static Target find(String className, int index) {
        return null;
    }
    public static Target getRedirect(String className, int index) {
        return null;
    }
    public static Target lookup(String className, int index) {
        return null;
    }

    public interface Target {
        Object dispatch(int index, Object[] args, Object receiver);
    }
}
