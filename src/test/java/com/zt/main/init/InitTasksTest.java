package com.zt.main.init;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.zt.base.init.InitTask;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.common.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class InitTasksTest {

    @Test
    public void eachTaskRuns() throws Exception {
        for (InitTask task : ZTInitTasks.all()) {
            System.out.println("== " + task.getClass().getSimpleName());
            task.init(RuntimeEnvironment.getApplication());
        }
    }
}
