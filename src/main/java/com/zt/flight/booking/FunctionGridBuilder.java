/*
 * Fills a container with function buttons described by a JSON array from ZTConfig under the given
 * key. Each array entry inflates one item view, gets its image, text, color, hint, tag and click
 * action, and is added with equal weight at its array index. A missing or empty array hides the
 * container instead. A skin style list, when it matches the array size, supplies the images in
 * place of the config's own.
 */
package com.zt.flight.booking;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.config.ZTConfig;
import com.zt.base.uc.AnimationHelper;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.SkinChangeUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.UmengShareUtil;
import com.zt.flight.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FunctionGridBuilder {

    public static void populateFunctionGrid(final ViewGroup functionGridLayout, final String func_config_key) {

        final Context context = functionGridLayout.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        JSONArray function_config_array = ZTConfig.getJSONArray(func_config_key);
        List<String> funcStyle = SkinChangeUtil.getFlightFuncStyle();
        // A null array and an array of length 0 both take the else branch and hide the container.
        if (function_config_array != null && function_config_array.length() > 0) {
            // 需要动态创建这些机票功能小按钮了
            for (int i = 0; i < function_config_array.length(); i++) {
                JSONObject function_item_config = function_config_array.optJSONObject(i);
                View function_item = layoutInflater.inflate(R.layout.item_home_common_function, functionGridLayout, false);
                ImageView imgFunction = (ImageView) function_item.findViewById(R.id.imgFunction);
                // The skin styles replace the config images only when their count equals the array
                // length, and they pair up by index i. For example, with 4 styles and 4 entries,
                // item 2 uses style 2; with 3 styles and 4 entries, every item uses its own
                // "image".
                if (funcStyle != null && funcStyle.size() == function_config_array.length()) {
                    AppViewUtil.displayImage(imgFunction, funcStyle.get(i));
                } else {
                    AppViewUtil.displayImage(imgFunction, function_item_config.optString("image"));
                }
                // optString returns an empty string for a missing key, so absent fields leave the
                // layout's default text and color.
                String txtStr = function_item_config.optString("txtStr");
                String txtStrColor = function_item_config.optString("txtStrColor");
                TextView txtFunctionStr = (TextView) function_item.findViewById(R.id.txtFunctionStr);
                if (StringUtil.strIsNotEmpty(txtStr)) {
                    txtFunctionStr.setText(txtStr);
                }
                if (!TextUtils.isEmpty(txtStrColor)) {
                    // Color.parseColor throws IllegalArgumentException for a value it cannot
                    // parse, which stops the build of the remaining items.
                    txtFunctionStr.setTextColor(Color.parseColor(txtStrColor));
                }
                // Held in final locals so that the click listener below can capture this entry's
                // event and action.
                final String umentEvent = function_item_config.optString("umengEvent");
                final String actionString = function_item_config.optString("action");
                String key = function_item_config.optString("key");
                String hint = function_item_config.optString("hint");
                TextView txtHint = (TextView) function_item.findViewById(R.id.txtHint);
                if (StringUtil.strIsNotEmpty(hint)) {
                    //提示文字需要显示
                    txtHint.setText(hint);
                    // A non-empty hint is shown with an overshoot animation; otherwise the hint
                    // view is removed from layout with GONE.
                    AnimationHelper.overShootAnimation(txtHint);
                } else {
                    txtHint.setVisibility(View.GONE);
                }
                if (StringUtil.strIsNotEmpty(key)) {
                    // The key becomes the view's tag only when it is non-empty; entries without a
                    // key keep no tag.
                    function_item.setTag(key);
                }
                function_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The event is recorded before the action runs, and it is skipped when the
                        // entry has no "umengEvent".
                        if (StringUtil.strIsNotEmpty(umentEvent)) {
                            UmengShareUtil.addUmentEventWatch(context, umentEvent);
                        }
                        AppUtil.runAction(context, actionString);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each item gets weight 1, so in a LinearLayout parent the items split the free
                // space equally.
                params.weight = 1.0f;
                // Inserting at index i keeps config order and places the items ahead of any
                // children the container already holds.
                functionGridLayout.addView(function_item, i, params);
            }
        } else {
            functionGridLayout.setVisibility(View.GONE);
        }
    }
}
