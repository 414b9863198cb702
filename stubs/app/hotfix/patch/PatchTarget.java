// Stand-in for the hot-fix SDK's patch handle (PatchTarget), the type its look-ups return (always null here: no patch is installed).
package app.hotfix.patch;

public interface PatchTarget {
    Object dispatch(int index, Object[] args, Object receiver);
}
