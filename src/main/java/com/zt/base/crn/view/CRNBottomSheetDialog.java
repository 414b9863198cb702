/*
 * newInstance puts every option into the arguments, and onCreateView builds the whole view in code
 * from them: the title bar, then a container that receives the CRN page fragment as a child
 * fragment. The container's id is kept across recreation through onSaveInstanceState, so a page
 * fragment restored by the child fragment manager is found again and not added a second time.
 * onStart runs after the dialog exists and sizes its window from the ratio and maxHeight arguments
 * and pins it to the bottom.
 */
package com.zt.base.crn.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zt.base.crn.util.CRNUtil;

/**
 * A CRN page in a sheet at the bottom of the screen: a title bar (with a close control unless hidden) over the page.
 * The sheet's height is a share of the screen height when a ratio is given, else at most maxHeight dp (the page's
 * own height when none). The page gets its params as the JSON text argument "crnParams".
 */
public class CRNBottomSheetDialog extends DialogFragment {
    public static final String TAG = "CRNBottomSheetDialog";
    private static final String ARG_URL = "url";
    private static final String ARG_PARAMS = "crnParams";
    private static final String ARG_HIDE_CLOSE = "hideCloseButton";
    private static final String ARG_RATIO = "heightRatio";
    private static final String ARG_MAX_HEIGHT = "maxHeight";
    private static final String ARG_TITLE = "title";
    private static final String STATE_PAGE_ID = "pageId";

    /**
     * Id of the page container; it must be the same after recreation for findFragmentById to find
     * the restored page.
     */
    private int pageId;

    public static CRNBottomSheetDialog newInstance(String url, String params, boolean hideCloseButton,
                                                   float heightRatio, int maxHeight, String title) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_PARAMS, params);
        args.putBoolean(ARG_HIDE_CLOSE, hideCloseButton);
        args.putFloat(ARG_RATIO, heightRatio);
        args.putInt(ARG_MAX_HEIGHT, maxHeight);
        args.putString(ARG_TITLE, title);
        CRNBottomSheetDialog dialog = new CRNBottomSheetDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        Bundle args = requireArguments();
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        FrameLayout bar = new FrameLayout(requireContext());
        TextView title = new TextView(requireContext());
        title.setText(args.getString(ARG_TITLE));
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        // The title spans the whole bar at 48 dp high, and the close control sits over its end, so
        // the title stays centred on the full width.
        bar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        if (!args.getBoolean(ARG_HIDE_CLOSE)) {
            TextView close = new TextView(requireContext());
            close.setText("×");
            close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            close.setGravity(Gravity.CENTER);
            // dismissAllowingStateLoss lets a tap that lands after the state is saved close the
            // sheet without throwing.
            close.setOnClickListener(v -> dismissAllowingStateLoss());
            bar.addView(close, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.END));
        }
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The bar is hidden only when there is neither a title nor a close control to show.
        if (TextUtils.isEmpty(args.getString(ARG_TITLE)) && args.getBoolean(ARG_HIDE_CLOSE)) {
            bar.setVisibility(View.GONE);
        }

        FrameLayout page = new FrameLayout(requireContext());
        // A new id is generated on first creation, or when the saved state lacks one.
        pageId = state == null ? View.generateViewId() : state.getInt(STATE_PAGE_ID, View.generateViewId());
        page.setId(pageId);
        // Zero height with weight 1 makes the page fill what the bar leaves of the sheet.
        root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Bundle pageArgs = new Bundle();
        // The page fragment gets only the params, under the same "crnParams" key; the URL is
        // passed as the builder's data argument.
        pageArgs.putString(ARG_PARAMS, args.getString(ARG_PARAMS));
        // After recreation the restored fragment already sits in the container with this id, so it
        // is added only when none is there.
        if (getChildFragmentManager().findFragmentById(pageId) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(page.getId(), CRNUtil.buildCRNFragmentWithData(requireContext(), args.getString(ARG_URL), pageArgs))
                    .commitAllowingStateLoss();
        }
        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_PAGE_ID, pageId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no dialog or window there is nothing to size.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        Bundle args = requireArguments();
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        float ratio = args.getFloat(ARG_RATIO);
        int maxHeight = args.getInt(ARG_MAX_HEIGHT);
        // Ratio wins over maxHeight and is capped at 1: on a 2000 px screen, 0.6 gives 1200 px and
        // 1.5 gives 2000 px. Else maxHeight 500 dp at density 3 gives 1500 px, capped at the
        // screen height; with neither, the window wraps its content.
        if (ratio > 0) {
            height = (int) (screenHeight * Math.min(ratio, 1f));
        } else if (maxHeight > 0) {
            height = Math.min(dp(maxHeight), screenHeight);
        }
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = height;
        p.gravity = Gravity.BOTTOM;
        window.setAttributes(p);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel for positive values: 15 dp at density 2.75 is 41.25 + 0.5 =
        // 41.75, giving 41.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
