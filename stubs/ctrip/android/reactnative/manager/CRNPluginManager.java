// Stand-in for Ctrip's CRN plugin manager (the React Native host is not served here): only the success status map
// that a plugin hands as the first callback argument.
package ctrip.android.reactnative.manager;

import com.facebook.react.bridge.WritableNativeMap;

public class CRNPluginManager {
    /** The status a successful call answers with: the function's name and no error. */
    public static WritableNativeMap buildSuccessMap(String functionName) {
        WritableNativeMap map = new WritableNativeMap();
        map.putString("function", functionName);
        return map;
    }
}
