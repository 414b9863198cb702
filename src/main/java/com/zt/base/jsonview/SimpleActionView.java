/*
 * Renders a list-row view from JSON: an icon, an HTML title with an optional title_desc, an HTML
 * description, a tag, an optional background color, a right arrow and a divider line. renderView
 * first lets BaseView set margins and the click handler. init then inflates item_simple_view,
 * fills its children and adds it, after which the image may be resized and "ref" entries applied.
 * The getters expose the child views so those ref paths can reach them, and the setters change a
 * row that is already rendered.
 */
package com.zt.base.jsonview;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.StringUtil;

import org.json.JSONObject;

public class SimpleActionView extends BaseView {

    private ImageView image;
    private TextView txtTitle, txtDescription, txtTag, txtTitleDesc;
    private IcoView rightArray;
    private View line;
    /**
     * Minimum row height as a JSON number, default 50, which init converts with
     * AppViewUtil.getDipDimenById.
     */
    private int itemContainer;

    public SimpleActionView(Context context) {
        this(context, null);
    }

    public SimpleActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void renderView(Context context, JSONObject data) {
        super.renderView(context, data);
        String icon_url = data.optString("icon");
        String title = data.optString("title");
        String desc = data.optString("desc");
        String tag = data.optString("tag");
        String backColor = data.optString("backColor");
        String titleDesc = data.optString("title_desc");

        boolean isShowLine = data.optBoolean("isShowLine", true);
        boolean isShowRightArr = data.optBoolean("isShowRightArr", true);
        // Assigned before init, which reads it; below the call, init would see the previous or
        // zero height.
        itemContainer = data.optInt("height", 50);

        init(context, data,
                icon_url, title, titleDesc, desc, tag, isShowRightArr, isShowLine, backColor);

        // The image is resized only when both image_height and image_width are non-zero; otherwise
        // the layout's own size stays.
        int imageHeight = data.optInt("image_height", 0);
        int imageWidth = data.optInt("image_width", 0);
        if (imageHeight != 0
                && imageWidth != 0) {
            int height = (int) AppViewUtil.getDipDimenById(getContext(), imageHeight);
            int width = (int) AppViewUtil.getDipDimenById(getContext(), imageWidth);
            ViewGroup.LayoutParams imageParams = image.getLayoutParams();
            imageParams.width = width;
            imageParams.height = height;
            image.setLayoutParams(imageParams);
        }

        // Runs last, so ref entries override what the fields above set. The getters let a key such
        // as "txtTitle.text" reach a child view.
        renderViewByReflect(data);
    }

    // 加载布局并初始化各子视图
    private void init(Context context, JSONObject data,
                      String icon_url, String title, String titleDesc, String desc, String tag,
                      boolean isShowRightArr, boolean isShowLine, String backColor) {
        // Inflated with this view as parent for its layout params but not attached; it is added at
        // the end, after every child is filled in.
        View vi = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_simple_view, this, false);
        image = (ImageView) vi.findViewById(R.id.image);
        txtTitle = (TextView) vi.findViewById(R.id.title);
        txtTag = (TextView) vi.findViewById(R.id.tag);
        txtDescription = (TextView) vi.findViewById(R.id.subtitle);
        txtTitleDesc = (TextView) vi.findViewById(R.id.title_desc);
        rightArray = (IcoView) vi.findViewById(R.id.rightArray);
        line = vi.findViewById(R.id.line);
        View rlay = vi.findViewById(R.id.rlay);
        rlay.setMinimumHeight((int)
                AppViewUtil.getDipDimenById(getContext(), itemContainer));

        AppViewUtil.displayImage(image, icon_url);

        txtTitle.setText(Html.fromHtml(title));
        // A String argument selects this class's setTag(String), which shows or hides the tag
        // text, not View.setTag(Object).
        setTag(tag);

        setTitleDesc(titleDesc);

        txtDescription.setText(Html.fromHtml(desc));
        // INVISIBLE, unlike GONE, keeps the arrow's and the divider's space in the layout when
        // hidden.
        rightArray.setVisibility(isShowRightArr ? View.VISIBLE : View.INVISIBLE);
        line.setVisibility(isShowLine ? View.VISIBLE : View.INVISIBLE);
        if (!TextUtils.isEmpty(backColor)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse. When
            // the view is built through BaseView.createView, that exception is caught there and no
            // view is returned.
            vi.setBackgroundColor(Color.parseColor(backColor));
        }

        // Padding goes on the inflated row, while the margins from BaseView.renderView go on this
        // view itself.
        int paddingLeft = (int) AppViewUtil.getDipDimenById(context, data.optInt("paddingLeft", 0));
        int paddingRight = (int) AppViewUtil.getDipDimenById(context, data.optInt("paddingRight", 0));
        int paddingTop = (int) AppViewUtil.getDipDimenById(context, data.optInt("paddingTop", 0));
        int paddingBottom = (int) AppViewUtil.getDipDimenById(context, data.optInt("paddingBottom", 0));
        vi.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        addView(vi);
    }

    /**
     * This and the setters below use child views assigned in init, so they need renderView to have
     * run.
     */
    public void setTitle(String desc) {
        txtTitle.setText(Html.fromHtml(desc));
    }

    public void setDescription(String desc) {
        txtDescription.setText(Html.fromHtml(desc));
    }

    /**
     * Empty or null text hides the title_desc view entirely (GONE); other text is shown after HTML
     * parsing.
     */
    public void setTitleDesc(CharSequence desc) {
        if (TextUtils.isEmpty(desc)) {
            txtTitleDesc.setVisibility(GONE);
        } else {
            txtTitleDesc.setVisibility(VISIBLE);
            txtTitleDesc.setText(Html.fromHtml(desc.toString()));
        }
    }

    /**
     * Unlike the other setters, this tolerates a missing tag view, and it sets plain text rather
     * than HTML.
     */
    public void setTag(String desc) {
        if (txtTag != null) {
            if (StringUtil.strIsNotEmpty(desc)) {
                txtTag.setVisibility(View.VISIBLE);
                txtTag.setText(desc);
            } else {
                txtTag.setVisibility(View.GONE);
            }
        }
    }

    public void setIsShowRightArr(boolean flag) {
        rightArray.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
    }

    public void setIsShowLine(boolean flag) {
        line.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
    }

    public ImageView getImage() {
        return image;
    }

    public TextView getTxtTitle() {
        return txtTitle;
    }

    public TextView getTxtDescription() {
        return txtDescription;
    }

    public TextView getTxtTag() {
        return txtTag;
    }

    public IcoView getRightArray() {
        return rightArray;
    }

    public View getLine() {
        return line;
    }
}
