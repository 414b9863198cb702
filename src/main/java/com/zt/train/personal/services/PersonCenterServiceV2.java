package com.zt.train.personal.services;

import com.ixvefen.jsc.BaseService;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.login.ZTLoginManager;
import com.zt.base.utils.JsonTools;
import com.zt.train.model.UserProductSimple;

import org.simple.eventbus.EventBus;

/**
 * Asks the scripts for the user's product summary and posts it under "set_user_account_info"
 * (MyCenterFragment listens); an empty summary is posted when logged out or on an error.
 */
public class PersonCenterServiceV2 {

    public static void requestPersonCenterInfo() {
        if (!ZTLoginManager.isLogined()) {
            post(new UserProductSimple());
            return;
        }
        BaseService.getInstance().callRuleMethod("getUserProductSimple", null, new ZTCallbackBase<Object>() {
            @Override
            public void onSuccess(Object result) {
                UserProductSimple userProduct = result == null ? null : JsonTools.getBean(result.toString(), UserProductSimple.class);
                post(userProduct == null ? new UserProductSimple() : userProduct);
            }

            @Override
            public void onError(TZError error) {
                post(new UserProductSimple());
            }
        });
    }

    private static void post(UserProductSimple userProduct) {
        EventBus.getDefault().post(userProduct, "set_user_account_info");
    }
}
