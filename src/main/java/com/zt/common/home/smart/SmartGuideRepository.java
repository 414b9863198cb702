package com.zt.common.home.smart;

import com.zt.base.business.ServiceCallback;
import com.zt.common.home.data.SmartGuideModel;

/**
 * Fetches the guide shown above the smart home page. The guide service is a server that this build does not
 * reach, so it answers no guide (null) and the page shows the default guide of its style.
 */
public class SmartGuideRepository {

    public static final SmartGuideRepository instance = new SmartGuideRepository();

    private SmartGuideRepository() {
    }

    public void fetchGuide(ServiceCallback<SmartGuideModel> callback) {
        callback.onSuccess(null);
    }
}
