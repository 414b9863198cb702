package com.zt.train.personal.view;

import android.view.View;

/**
 * Click on a module's header: hands on to the module view.
 */
class ModuleClickListener implements View.OnClickListener {
    private final PersonalCenterModuleView moduleView;

    ModuleClickListener(PersonalCenterModuleView moduleView) {
        this.moduleView = moduleView;
    }

    @Override
    public void onClick(View view) {
        moduleView.onTopClick(view);
    }
}
