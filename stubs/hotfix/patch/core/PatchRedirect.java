// Stand-in for the hot-fix SDK's patch redirect: no patch is installed, so look-ups return null and the original body runs.
package hotfix.patch.core;

public final class PatchRedirect {
    public static Target get(String className, int index) {
        return null;
    }

    public interface Target {
        Object dispatch(int index, Object[] args, Object receiver);
    }
}
