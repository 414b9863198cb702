// Stand-in for the hot-fix SDK's patch dispatcher: no patch is installed, so look-ups return null and the original body runs.
package patch.runtime.core;

public final class PatchDispatcher {
    public static Target getInterface(String className, int index) {
        return null;
    }

    public interface Target {
        Object accessFunc(int index, Object[] args, Object receiver);
    }
}
