package ctrip.android.imkit;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the chat screens.
 */
public class BaseActivity extends FragmentActivity {
}
