// Stand-in for Ctrip's base-component router module interface: how the host app opens a URL or an H5 ad page.
package ctrip.business.basecomponent.module;

import android.content.Context;

public interface IRouterModule {
    void openUrl(Context context, String url, String moduleInfo);

    void goToH5AdvContainer(Context context, String orgUrl, String title, String pageid, boolean longpress);
}
