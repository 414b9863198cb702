/*
 * Shows a home-page gift package entry. The constructor inflates the layout and hides the view.
 * getGiftPackageData asks HotelNativeService for the package, and showPackage fills in the icon,
 * the HTML title and a row of checked benefit labels, then makes the whole view open the entry's
 * jump URL on click. The last successful response is kept in crossPackageResponse so that setShow
 * can later reveal the view only when an entry exists. Each non-constructor method and callback
 * first looks up a patch by index; when one is returned, it hands its arguments to that patch and
 * skips its own body.
 */
package com.zt.hotel.uc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.zt.base.core.api.ApiCallback;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.uri.URIUtil;
import com.zt.base.widget.ZTTextView;
import com.zt.hotel.R;
import com.zt.hotel.model.CrossPackageEnterEntity;
import com.zt.hotel.model.CrossPackageResponse;
import com.zt.hotel.net.HotelNativeService;

import hotfix.runtime.patch.PatchDispatcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HotelHomeGiftPackageView extends FrameLayout {

    private Context context;
    private ImageView iconView;
    private ZTTextView titleView;
    private LinearLayout rightListContainer;
    private HotelNativeService nativeService;

    /**
     * Last response stored by onSuccess. It stays null until the first success, and onError does
     * not clear it, so setShow(true) can still reveal data from an earlier success.
     */
    private CrossPackageResponse crossPackageResponse;
    /**
     * One drawable is shared by every benefit label. Its bounds are set once in the constructor
     * because setCompoundDrawables, unlike the intrinsic-bounds variant, draws nothing for a
     * drawable without bounds.
     */
    private Drawable checkIcon;

    public HotelHomeGiftPackageView(@NonNull Context context) {
        this(context, null);
    }

    public HotelHomeGiftPackageView(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelHomeGiftPackageView(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The context must implement LifecycleOwner, or this cast throws ClassCastException, so
        // the view can only be built inside such a host.
        nativeService = new HotelNativeService((LifecycleOwner) context);
        LayoutInflater.from(context).inflate(R.layout.layout_hotel_home_gift_package, this);
        initViews();
        // Stays hidden until showPackage or setShow finds entry data.
        setVisibility(GONE);
        //初始化右侧标签Icon
        checkIcon = context.getResources().getDrawable(R.drawable.hotel_ic_home_gift_package_check);
        // The bounds use the drawable's minimum width and height, so it renders at its natural
        // size beside each label's text.
        checkIcon.setBounds(0, 0, checkIcon.getMinimumWidth(), checkIcon.getMinimumHeight());

    }

    private void initViews() {
        if (PatchDispatcher.find("", 1) != null) {
            PatchDispatcher.find("", 1).dispatch(1, new Object[0], this);
            return;
        }
        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleView = (ZTTextView) findViewById(R.id.tv_title);
        rightListContainer = (LinearLayout) findViewById(R.id.lay_right_list_container);
    }

    public void getGiftPackageData() {
        if (PatchDispatcher.find("", 2) != null) {
            PatchDispatcher.find("", 2).dispatch(2, new Object[0], this);
            return;
        }
        // The call is asynchronous, and its result arrives in one of the callbacks below, which
        // either store and render it or hide the view.
        nativeService.getCrossPackage(Integer.valueOf(402), new ApiCallback<CrossPackageResponse>() {
            @Override
            public void onSuccess(@NotNull CrossPackageResponse crossPackageResponse) {
                if (PatchDispatcher.find("", 1) != null) {
                    PatchDispatcher.find("", 1).dispatch(1, new Object[]{crossPackageResponse}, this);
                    return;
                }
                HotelHomeGiftPackageView.this.crossPackageResponse = crossPackageResponse;
                showPackage(crossPackageResponse);
            }

            @Override
            public void onError(int code, @Nullable String message) {
                if (PatchDispatcher.find("", 2) != null) {
                    PatchDispatcher.find("", 2).dispatch(2, new Object[]{new Integer(code), message}, this);
                    return;
                }
                // A failed request hides the view but leaves any earlier response in place.
                setVisibility(GONE);
            }
        });

    }

    private void showPackage(CrossPackageResponse crossPackageResponse) {
        if (PatchDispatcher.find("", 3) != null) {
            PatchDispatcher.find("", 3).dispatch(3, new Object[]{crossPackageResponse}, this);
            return;
        }

        // A missing response or entry hides the view and returns before any click listener is set.
        if (crossPackageResponse == null || crossPackageResponse.getCrossPackageEnterEntity() == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        CrossPackageEnterEntity crossPackageEnterEntity = crossPackageResponse.getCrossPackageEnterEntity();

        ImageLoader.getInstance(context).display(iconView, crossPackageEnterEntity.getIconUrl());

        // An empty title leaves the text that titleView already shows. A non-empty title may carry
        // HTML markup, which Html.fromHtml turns into styled text.
        if (!TextUtils.isEmpty(crossPackageEnterEntity.getTitle())) {
            titleView.setText(Html.fromHtml(crossPackageEnterEntity.getTitle()));
        }

        // Old labels are removed only when the new list is non-empty, so an empty or null list
        // keeps the labels from the previous render.
        if (!PubFun.isEmpty(crossPackageEnterEntity.getRightList())) {
            rightListContainer.removeAllViews();

            for (int i = 0; i < crossPackageEnterEntity.getRightList().size(); i++) {
                CrossPackageEnterEntity.RightItem item = crossPackageEnterEntity.getRightList().get(i);

                ZTTextView tv = new ZTTextView(context);
                tv.setTextColor(AppViewUtil.getColorById(context, R.color.gray_6));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                tv.setText(item.getDesc());
                tv.setCompoundDrawablePadding(AppUtil.dip2px(context, 4));
                tv.setCompoundDrawables(checkIcon, null, null, null);
                // Every label except the last gets 13dp of right padding, which spaces the row
                // without a trailing gap; with three items, the first two are padded.
                if (i != crossPackageEnterEntity.getRightList().size() - 1)
                    tv.setPadding(0, 0, AppUtil.dip2px(context, 13), 0);
                rightListContainer.addView(tv);
            }
        }

        // Replaces any earlier listener. The lambda captures this render's entity, so a click
        // opens the jump URL of the most recently shown entry.
        setOnClickListener(v -> {
            if (PatchDispatcher.find("", 5) != null) {
                PatchDispatcher.find("", 5).dispatch(5, new Object[]{crossPackageEnterEntity, v}, this);
                return;
            }
            URIUtil.openURI(context, crossPackageEnterEntity.getJumpUrl());
        });
    }


    /**
     * 有礼包数据时才显示
     */
    public void setShow(boolean isShow) {
        if (PatchDispatcher.find("", 4) != null) {
            PatchDispatcher.find("", 4).dispatch(4, new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        // true shows the view only when the stored response has an entry; false always hides it.
        if (isShow) {
            setVisibility(crossPackageResponse == null || crossPackageResponse.getCrossPackageEnterEntity() == null ? GONE : VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
