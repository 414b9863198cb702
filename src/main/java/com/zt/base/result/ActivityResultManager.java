package com.zt.base.result;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

/**
 * Opens a screen for a result from any activity and hands the result to a listener, so the caller needs no
 * onActivityResult of its own: a headless fragment added to the activity starts the screen and, when the result
 * arrives, removes itself and tells the listener.
 */
public class ActivityResultManager {
    private static final String TAG = "zt_activity_result";
    private static final int REQUEST_CODE = 0x5a7;

    public static void startForResult(Activity activity, Intent intent, ResultListener listener) {
        if (activity == null || intent == null) {
            return;
        }
        ResultFragment fragment = new ResultFragment();
        fragment.listener = listener;
        fragment.intent = intent;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    @SuppressWarnings("deprecation")
    public static class ResultFragment extends Fragment {
        ResultListener listener;
        Intent intent;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null) {
                startActivityForResult(intent, REQUEST_CODE);
                intent = null;
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            ResultListener l = listener;
            listener = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (l != null) {
                l.onResult(resultCode, data);
            }
        }
    }
}
