// Stand-in for the fengyongge image picker: with no picker UI it returns at once, cancelled.
package com.zzti.fengyongge.imagepicker;

import android.app.Activity;
import android.os.Bundle;

public class PhotoSelectorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
