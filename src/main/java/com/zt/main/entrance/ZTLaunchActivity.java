/*
 * Launch entry that, unless PatchDispatcher takes the call, opens MainActivity and finishes
 * itself, so the launch screen does not stay on the back stack.
 */
package com.zt.main.entrance;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zt.base.activity.BaseLaunchActivity;

import hotfix.patch.dispatch.PatchDispatcher;

@Deprecated
@Route(path = "/app/launch")
public class ZTLaunchActivity extends BaseLaunchActivity {


    @Override
    public void gotoHomePage() {
        if (PatchDispatcher.getInterface("", 1) != null) {
            PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
            return;
        }

        context.startActivity(new Intent(context, MainActivity.class));
        finish();
    }

}
