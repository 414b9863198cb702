package com.zt.train.personal.view;

import android.view.View;

import com.zt.train.personal.model.PersonalCenterService;

/**
 * Click on a service item: hands the service on to its module view.
 */
class ServiceClickListener implements View.OnClickListener {
    private final PersonalCenterModuleView moduleView;
    private final PersonalCenterService service;

    ServiceClickListener(PersonalCenterModuleView moduleView, PersonalCenterService service) {
        this.moduleView = moduleView;
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        moduleView.onServiceItemClick(service, view);
    }
}
