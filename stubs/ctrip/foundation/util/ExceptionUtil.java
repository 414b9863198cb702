// Stand-in for the foundation SDK's exception helper: the stack trace as text.
package ctrip.foundation.util;

import android.util.Log;

public class ExceptionUtil {
    public static String getExceptionDetailInfor(Throwable e) {
        return e == null ? "" : Log.getStackTraceString(e);
    }
}
