// Stand-in for the hot-fix SDK's patch handle (DispatchTarget): no patch is installed, so look-ups return null and the original body runs.
package hotfix.patch.runtime;

public interface DispatchTarget {
    static DispatchTarget lookup(String className, int index) {
        return null;
    }

    Object dispatch(int index, Object[] args, Object receiver);
    Object invoke(int index, Object[] args, Object receiver);
}
