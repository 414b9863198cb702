// Stand-in for the hot-fix SDK's patch registry: no patch is installed, so look-ups return null and the original body runs.
package hotfix.patch.dispatch;

public final class PatchRegistry {
    public static DispatchTarget lookup(String className, int index) {
        return null;
    }
}
