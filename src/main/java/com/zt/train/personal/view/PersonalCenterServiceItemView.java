/*
 * Displays one service tile: icon, title, description and a red dot. setServiceData stores the
 * service and fills every view from it. setTitle and setDesc overwrite a single text without
 * touching the stored service, and resetData reapplies the stored values, undoing those overrides.
 * The red dot shows only when the service has one and PersonalRedPointHelper has not recorded its
 * type as read.
 */
package com.zt.train.personal.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hotfix.patchdispatcher.PatchDispatcher;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.widget.IZTView;
import com.zt.base.widget.ZTTextView;
import com.zt.train.R;
import com.zt.train.personal.helper.PersonalRedPointHelper;
import com.zt.train.personal.model.PersonalCenterService;

public class PersonalCenterServiceItemView extends FrameLayout implements IZTView {
    private ImageView iconView;
    private ZTTextView titleView;
    private ZTTextView descView;
    /**
     * Kept so that resetData and updateRedPoint can recompute the views; null until
     * setServiceData.
     */
    private PersonalCenterService service;
    private View redPointView;


    public PersonalCenterServiceItemView(@NonNull Context context) {
        super(context);
        init(context, null, -1);
    }

    public PersonalCenterServiceItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public PersonalCenterServiceItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // a hotfix patch, when present, replaces this method's body
        if (PatchDispatcher.get(7257, 1) != null) {
            PatchDispatcher.get(7257, 1).accessDispatch(1, new Object[]{context, attrs, new Integer(defStyleAttr)}, this);
        } else {
            // Inflates into this FrameLayout itself, so initViews can find the child views only
            // after this call.
            inflate(context, R.layout.item_personal_center_service, this);
            initViews();
        }
    }

    private void initViews() {
        if (PatchDispatcher.get(7257, 2) != null) {
            PatchDispatcher.get(7257, 2).accessDispatch(2, new Object[0], this);
        } else {
            iconView = findViewById(R.id.iv_service_icon);
            titleView = findViewById(R.id.tv_service_title);
            descView = findViewById(R.id.tv_service_desc);

            redPointView = findViewById(R.id.red_point_view);
        }
    }

    public void setServiceData(PersonalCenterService service) {
        if (PatchDispatcher.get(7257, 3) != null) {
            PatchDispatcher.get(7257, 3).accessDispatch(3, new Object[]{service}, this);
        } else {
            this.service = service;
            refreshContent();
        }
    }

    /**
     * 刷新数据
     */
    private void refreshContent() {
        if (PatchDispatcher.get(7257, 4) != null) {
            PatchDispatcher.get(7257, 4).accessDispatch(4, new Object[0], this);
        } else {
            // A null service leaves the previous content unchanged.
            if (service != null) {
                titleView.setText(service.getTitle());
                AppViewUtil.displayImageNotHideView(iconView, service.getIcon());
                descView.setText(service.getDesc());

                updateRedPoint();
            }
        }
    }

    /**
     * Needs a non-null stored service, since it is read without a check; being public lets an
     * owner recheck the dot after the read state changes.
     */
    public void updateRedPoint() {
        if (PatchDispatcher.get(7257, 5) != null) {
            PatchDispatcher.get(7257, 5).accessDispatch(5, new Object[0], this);
        } else {
            // Example: a service with a red point whose type the helper reports as read gives
            // false, so the dot is hidden.
            boolean showRedPoint = service.isHasRedPoint() && !PersonalRedPointHelper.INSTANCE.isRedPointRead(service.getType());
            // GONE removes the dot from layout when it is not shown.
            redPointView.setVisibility(showRedPoint ? VISIBLE : GONE);
        }
    }

    public void setTitle(String title) {
        if (PatchDispatcher.get(7257, 6) != null) {
            PatchDispatcher.get(7257, 6).accessDispatch(6, new Object[]{title}, this);
        } else {
            // Changes only the displayed text; resetData brings back the service's own title.
            titleView.setText(title);
        }
    }

    public void setDesc(String desc) {
        if (PatchDispatcher.get(7257, 7) != null) {
            PatchDispatcher.get(7257, 7).accessDispatch(7, new Object[]{desc}, this);
        } else {
            descView.setText(desc);
        }
    }

    /**
     * Reapplies title, icon, description and dot from the stored service, undoing setTitle and
     * setDesc.
     */
    public void resetData() {
        if (PatchDispatcher.get(7257, 8) != null) {
            PatchDispatcher.get(7257, 8).accessDispatch(8, new Object[0], this);
        } else {
            refreshContent();
        }
    }
}
