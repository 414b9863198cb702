// Stand-in for the hot-fix SDK's patch dispatcher: no patch is installed, so look-ups return null and the original body runs.
package patch.runtime.hook;

public final class PatchDispatcher {
    public static Target getRedirect(String className, int index) {
        return null;
    }

    public interface Target {
        Object dispatch(int index, Object[] args, Object receiver);
    }
}
