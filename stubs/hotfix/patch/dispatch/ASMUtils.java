// Stand-in for the hot-fix SDK's ASM patch look-up (ASMUtils): no patch is installed, so look-ups return null and the original body runs.
package hotfix.patch.dispatch;

public final class ASMUtils {
    public static DispatchTarget getInterface(String className, int index) {
        return null;
    }
}
