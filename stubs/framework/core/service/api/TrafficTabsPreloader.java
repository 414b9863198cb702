// Stand-in for the framework's traffic tab preloader: there is no summary server, so nothing is preloaded and no answer comes.
package framework.core.service.api;

import com.zt.base.business.ServiceCallback;
import com.zt.train6.model.KeywordQuery;

public class TrafficTabsPreloader {
    private static final TrafficTabsPreloader INSTANCE = new TrafficTabsPreloader();

    public static TrafficTabsPreloader getInstance() {
        return INSTANCE;
    }

    public void preload(KeywordQuery query, ServiceCallback<?> callback) {
    }
}
