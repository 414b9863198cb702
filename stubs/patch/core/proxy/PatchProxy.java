// Stand-in for the hot-fix SDK's patch proxy: no patch is installed, so look-ups return null and the original body runs.
package patch.core.proxy;

public final class PatchProxy {
    public static Target getDispatcher(String className, int index) {
        return null;
    }

    public interface Target {
        Object dispatch(int index, Object[] args, Object receiver);
    }
}
