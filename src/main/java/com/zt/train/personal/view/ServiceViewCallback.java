package com.zt.train.personal.view;

/**
 * Told of each service item view a module view builds, keyed by the service's type.
 */
public interface ServiceViewCallback {
    void onAddServiceView(String type, PersonalCenterServiceItemView serviceItemView);
}
