/*
 * Default ZTCallback that shows errors to the user on the current foreground activity and does
 * nothing on success or finish. Subclasses override what they need and can keep this onError
 * handling.
 */
package com.zt.base.business;

import android.app.Activity;
import android.text.TextUtils;

import com.zt.base.AppManager;
import com.zt.base.uc.ToastView;
import com.zt.base.utils.BaseBusinessUtil;

/**
 * 作用：业务处理结果基类
 */

public class ZTCallbackBase<T> implements ZTCallback<T> {


    @Override
    public void onError(TZError error)
    {
        if(error!=null){
            try {
                String errorMessage = error.getMessage();
                Activity act = AppManager.getAppManager().currentActivity();
                // Nothing is shown when there is no current activity or it is finishing.
                if(act == null || act.isFinishing())return;
                BaseBusinessUtil.dissmissDialog(act);
                if(!TextUtils.isEmpty(errorMessage)){
                    // Messages over 15 characters go to a warning dialog, and shorter ones go to a
                    // toast. For example, a 20-character message opens the dialog.
                    if(errorMessage.length()>15){
                        BaseBusinessUtil.showWaringDialog(act, "温馨提示", errorMessage);
                    }else{
                        ToastView.showToast(errorMessage, act);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(T data) {

    }

    @Override
    public void onFinish() {

    }
}
