// Stand-in for the hot-fix SDK's method patch handle (MethodPatch), the type its look-ups return (always null here: no patch is installed).
package hotfix.patch.dispatch;

public interface MethodPatch extends DispatchTarget {
}
