package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route root of the app's own groups. Their generated group tables have no other root that registers them
 * (only ZTBus and ZTCar have one); without this one ARouter would never load them.
 */
public class ARouter$$Root$$ZTApp implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("debug", ARouter$$Group$$debug.class);
    routes.put("flight", ARouter$$Group$$flight.class);
    routes.put("hotel", ARouter$$Group$$hotel.class);
    routes.put("train", ARouter$$Group$$train.class);
  }
}
