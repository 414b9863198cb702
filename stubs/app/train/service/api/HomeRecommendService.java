// Stand-in for the train home recommendation service: there is no recommendation server, so no request is made, no answer comes and 0 is returned as its id.
package app.train.service.api;

import com.zt.base.business.ZTCallbackBase;

public class HomeRecommendService {
    private static final HomeRecommendService INSTANCE = new HomeRecommendService();

    public static HomeRecommendService getInstance() {
        return INSTANCE;
    }

    public long checkTrainMobile(ZTCallbackBase<?> callback) {
        return 0;
    }
}
