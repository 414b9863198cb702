// Stand-in for Ctrip's base-component share module interface: the host app's share action.
package ctrip.business.basecomponent.module;

import android.content.Context;

import org.json.JSONArray;

public interface IShareModule {
    void callShareAction(Context context, Object shareModel, JSONArray sharePlatformArray, String param,
                         boolean appLoginState, String srcCallback);
}
