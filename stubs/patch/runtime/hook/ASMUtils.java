// Stand-in for the hot-fix SDK's ASM patch look-up (ASMUtils): no patch is installed, so look-ups return null and the original body runs.
package patch.runtime.hook;

public final class ASMUtils {
    public static Target getInterface(String className, int index) {
        return null;
    }

    public interface Target {
        Object accessFunc(int index, Object[] args, Object receiver);
    }
}
