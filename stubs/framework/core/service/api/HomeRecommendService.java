// Stand-in for the framework's home recommendation service: there is no recommendation server, so no request is made, no answer comes and 0 is returned as its id.
package framework.core.service.api;

import com.zt.base.business.ServiceCallback;

public class HomeRecommendService {
    private static final HomeRecommendService INSTANCE = new HomeRecommendService();

    public static HomeRecommendService getInstance() {
        return INSTANCE;
    }

    public long fetchRecommend(ServiceCallback<?> callback) {
        return 0;
    }
}
