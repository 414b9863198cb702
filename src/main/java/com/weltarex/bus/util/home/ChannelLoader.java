package com.weltarex.bus.util.home;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.weltarex.bus.R;
import com.zt.base.config.ZTConfig;

import ctrip.android.reactnative.CRNBaseFragment;

/**
 * The bus home's channel page: the CRN page (URL from the app's bus configuration, the tab's key
 * appended) put into the home's CRN container, and whether the home takes its new layout.
 */
public class ChannelLoader {

    public boolean useNewLayout() {
        return ZTConfig.getBoolean("bus_config", "bus_home_new_layout", false);
    }

    /** Shows the channel page of a tab in the host's CRN container; none configured shows none (null). */
    public CRNBaseFragment loadCrnFragment(Fragment host, String tabKey) {
        String url = ZTConfig.getString("bus_config", "bus_home_channel_url", "");
        if (TextUtils.isEmpty(url) || host.getView() == null
                || host.getView().findViewById(R.id.home_bus_crn_container) == null) {
            return null;
        }
        if (!TextUtils.isEmpty(tabKey)) {
            url += (url.contains("?") ? "&" : "?") + "tab=" + tabKey;
        }
        CRNBaseFragment fragment = new CRNBaseFragment();
        Bundle args = new Bundle();
        args.putString("CRNURLKey", url);
        fragment.setArguments(args);
        host.getChildFragmentManager().beginTransaction()
                .replace(R.id.home_bus_crn_container, fragment)
                .commitAllowingStateLoss();
        return fragment;
    }
}
