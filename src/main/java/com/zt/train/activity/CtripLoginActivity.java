package com.zt.train.activity;

import com.zt.base.activity.CtripLoginCodeActivity;

/**
 * TrainNavigator.openCtripLogin's target: the Ctrip sign-in screen, which the app has as
 * CtripLoginCodeActivity (BaseActivityHelper opens it the same way, for a result), so it hands on
 * to it.
 */
public class CtripLoginActivity extends CtripLoginCodeActivity {
}
