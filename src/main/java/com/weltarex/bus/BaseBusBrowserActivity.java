package com.weltarex.bus;

import com.zt.base.BaseWebActivity;

/**
 * The bus module's web page (BusNavigator.openBrowser): the app's web screen, which reads the
 * page from the "dataModel" extra the navigator passes.
 */
public class BaseBusBrowserActivity extends BaseWebActivity {
}
