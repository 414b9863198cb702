// Stand-in for Ctrip's scanner SDK camera screen. The camera/OCR engine is not served here, so the screen closes at
// once and the scan ends without a result.
package ctrip.android.view.scan.activity;

import android.app.Activity;
import android.os.Bundle;

import ctrip.android.view.scan.CTScanner;

public class ScanNoFrameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CTScanner.deliver(null);
    }
}
