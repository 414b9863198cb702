// Stand-in for the framework's home recommendation service: there is no recommendation server, so no request is made and 0 is returned as its id.
package framework.business.home.service;

import com.zt.base.business.ZTCallbackBase;

public class HomeRecommendService {
    private static final HomeRecommendService INSTANCE = new HomeRecommendService();

    public static HomeRecommendService getInstance() {
        return INSTANCE;
    }

    public long requestGrabScreen(int type, ZTCallbackBase callback) {
        return 0;
    }
}
