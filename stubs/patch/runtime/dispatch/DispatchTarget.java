// Stand-in for the hot-fix SDK's patch handle (DispatchTarget), the type its look-ups return (always null here: no patch is installed).
package patch.runtime.dispatch;

public interface DispatchTarget {
    Object dispatch(int index, Object[] args, Object receiver);
    Object invoke(int index, Object[] args, Object receiver);
    Object accessFunc(int index, Object[] args, Object receiver);
}
