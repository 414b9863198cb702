// Stand-in for the hot-fix SDK's patch dispatcher: no patch is installed, so look-ups return null and the original body runs.
package com.hotfix.patchdispatcher;

public final class PatchDispatcher {
    public static Target getPatch(int classId, int index) {
        return null;
    }
    public static Target get(int classId, int index) {
        return null;
    }

    public interface Target {
        Object dispatch(int index, Object[] args, Object receiver);
        Object accessDispatch(int index, Object[] args, Object receiver);
    }
}
