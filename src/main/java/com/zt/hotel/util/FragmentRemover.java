/*
 * Removes a fragment from a FragmentManager in two passes. The first pops the back stack through
 * the entry named by the fragment's tag. The second commits a removal, runs it at once, and
 * removes any fragment still found under that tag. Each pass catches and prints its own
 * exceptions, so a failed pop does not stop the removal.
 */
package com.zt.hotel.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentRemover {
    public FragmentRemover() {
    }

    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        if(fragmentManager != null) {
            String tag = fragment.getTag();

            try {
                if(fragmentManager != null && null != fragmentManager.findFragmentByTag(tag)) {
                    // Flag value 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the named entry
                    // is popped as well as everything above it.
                    fragmentManager.popBackStack(tag, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
                fragment = fragmentManager.findFragmentByTag(tag);
                if(fragment != null) {
                    fragmentTransaction = fragmentManager.beginTransaction().remove(fragment);
                    fragmentTransaction.commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
