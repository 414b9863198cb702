// Stand-in for the hot-fix SDK's patch dispatcher: no patch is installed, so look-ups return null and the original body runs.
package hotfix.runtime.dispatch;

public final class PatchDispatcher {
    public static Target lookup(String className, int index) {
        return null;
    }

    public interface Target {
        Object dispatch(int index, Object[] args, Object receiver);
    }
}
