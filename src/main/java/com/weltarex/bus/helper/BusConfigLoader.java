package com.weltarex.bus.helper;

import android.content.Context;
import android.text.TextUtils;

import com.weltarex.bus.api.loader.BusNoticeLoader;
import com.weltarex.bus.model.BusPackageConfig;
import com.weltarex.bus.model.BusTriggerABTesterModel;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.config.ZTConfig;

import java.util.ArrayList;

/** The bus home's settings: the package (A/B) setting from the server, the search form's tag image. */
public class BusConfigLoader {

    public interface ConfigCallback {
        void onConfigLoaded(BusPackageConfig config);
    }

    public interface TagImageCallback {
        void onTagImage(String tagImage);
    }

    private final Context context;

    public BusConfigLoader(Context context) {
        this.context = context;
    }

    /** Asks the package setting of the experiments through the home's loader; a failed reply is not handed on. */
    public void loadPackageConfig(BusNoticeLoader loader, final ConfigCallback callback,
                                  ArrayList<BusTriggerABTesterModel> experiments) {
        loader.loadPackageConfig(experiments, new BaseApiImpl.IPostListener<BusPackageConfig>() {
            @Override
            public void post(BusPackageConfig config) {
                if (config != null && config.code == 1 && callback != null) {
                    callback.onConfigLoaded(config);
                }
            }
        });
    }

    /** The tag image over the search button, from the app's bus configuration; none set shows none. */
    public void loadTagImage(String pageId, TagImageCallback callback) {
        String url = ZTConfig.getString("bus_config", "bus_home_tag_image", "");
        if (!TextUtils.isEmpty(url) && callback != null) {
            callback.onTagImage(url);
        }
    }
}
