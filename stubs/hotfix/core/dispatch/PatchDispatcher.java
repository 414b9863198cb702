// Stand-in for the hot-fix SDK's patch dispatcher: no patch is installed, so look-ups return null and the original body runs.
package hotfix.core.dispatch;

public final class PatchDispatcher {
    public static Target getPatch(String className, int index) {
        return null;
    }

    public interface Target {
        Object dispatch(int index, Object[] args, Object receiver);
    }
}
