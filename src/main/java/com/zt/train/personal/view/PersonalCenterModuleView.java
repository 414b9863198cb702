/*
 * Renders one titled section of the personal center: a header with a title, an optional
 * description and arrow, and a red dot, above a grid of service items laid out four per row.
 * setModuleData stores the module and the callback and rebuilds the whole section. Each item it
 * creates is reported to the ServiceViewCallback, so an owner can index the item by service type.
 * Header and item taps go to the HandleListener given through setHandleListener. That listener is
 * read only at tap time, so it may be set before or after the data.
 */
package com.zt.train.personal.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hotfix.patchdispatcher.PatchDispatcher;
import com.zt.base.utils.PubFun;
import com.zt.base.widget.IZTView;
import com.zt.base.widget.ZTTextView;
import com.zt.train.R;
import com.zt.train.personal.model.PersonalCenterModule;
import com.zt.train.personal.model.PersonalCenterService;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterModuleView extends FrameLayout implements IZTView {
    private View topLayout;
    private ZTTextView titleView;
    private ImageView arrowView;
    private ZTTextView descView;
    private ImageView redPointView;
    private LinearLayout serviceContainer;
    /**
     * Last module passed to setModuleData; while it is null, refreshContent leaves the views as
     * they are.
     */
    private PersonalCenterModule module;
    private ServiceViewCallback serviceViewCallback;
    private PersonalCenterServiceView.HandleListener handleListener;

    public PersonalCenterModuleView(@NonNull Context context) {
        super(context);
        // Constructors without a style attribute pass -1 as defStyleAttr to init.
        init(context, null, -1);
    }

    public PersonalCenterModuleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public PersonalCenterModuleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // a hotfix patch, when present, replaces this method's body
        if (PatchDispatcher.get(7254, 1) != null) {
            PatchDispatcher.get(7254, 1).accessDispatch(1, new Object[]{context, attrs, new Integer(defStyleAttr)}, this);
        } else {
            // Inflates the layout into this FrameLayout itself, so the findViewById lookups in
            // initViews must run after it.
            inflate(context, R.layout.view_personal_center_module, this);
            initViews();
        }
    }

    private void initViews() {
        if (PatchDispatcher.get(7254, 2) != null) {
            PatchDispatcher.get(7254, 2).accessDispatch(2, new Object[0], this);
        } else {
            this.titleView = findViewById(R.id.tv_module_title);
            this.arrowView = findViewById(R.id.iv_right_arrow);
            this.descView = findViewById(R.id.tv_module_desc);
            this.redPointView = findViewById(R.id.iv_red_point);
            this.serviceContainer = findViewById(R.id.layout_service_container);
            this.topLayout = findViewById(R.id.layout_module_top);
        }
    }

    public void setModuleData(PersonalCenterModule module, ServiceViewCallback callback) {
        if (PatchDispatcher.get(7254, 3) != null) {
            PatchDispatcher.get(7254, 3).accessDispatch(3, new Object[]{module, callback}, this);
        } else {
            this.module = module;
            this.serviceViewCallback = callback;
            // Rebuilds title, description and grid on every call, not just the first.
            refreshContent();
        }
    }

    private void refreshContent() {
        if (PatchDispatcher.get(7254, 4) != null) {
            PatchDispatcher.get(7254, 4).accessDispatch(4, new Object[0], this);
        } else {
            // A null module keeps whatever title, description and items were already shown.
            if (this.module != null) {
                titleView.setText(this.module.getTitle());
                refreshDesc();
                addServiceViews();
            }
        }
    }

    private void refreshDesc() {
        if (PatchDispatcher.get(7254, 5) != null) {
            PatchDispatcher.get(7254, 5).accessDispatch(5, new Object[0], this);
        } else {
            // The description also decides whether the header can be tapped: with text, the
            // description and arrow show and the header forwards taps; with null or empty text,
            // both are removed from layout and the click listener is cleared.
            if (!TextUtils.isEmpty(module.getDesc())) {
                descView.setVisibility(VISIBLE);
                arrowView.setVisibility(VISIBLE);
                descView.setText(module.getDesc());
                // The listener object receives this view instance.
                topLayout.setOnClickListener(new ModuleClickListener(this));
            } else {
                descView.setVisibility(GONE);
                arrowView.setVisibility(GONE);
                topLayout.setOnClickListener(null);
            }
        }
    }

    /**
     * With no HandleListener set, a header tap is dropped.
     */
    final void onTopClick(View view) {
        if (handleListener != null) {
            handleListener.onModuleClick(module);
        }
    }

    private void addServiceViews() {
        if (PatchDispatcher.get(7254, 6) != null) {
            PatchDispatcher.get(7254, 6).accessDispatch(6, new Object[0], this);
        } else {
            List<PersonalCenterService> serviceList = module.getServiceList();
            // Clears the items from an earlier call so repeated setModuleData calls do not stack
            // grids.
            serviceContainer.removeAllViews();

            if (!PubFun.isEmpty(serviceList)) {
                List<LinearLayout> rowList = new ArrayList<>();
                LinearLayout rowLayout = null;
                int index = 0;
                for (int i = 0; i < serviceList.size(); i++) {
                    PersonalCenterService service = serviceList.get(i);
                    // Hidden services are skipped without advancing index, so they leave no gap in
                    // the grid.
                    if (service.isNotShow()) continue;
                    // four visible items per row
                    if (index % 4 == 0) {
                        rowLayout = new LinearLayout(getContext());
                        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                        rowLayout.setWeightSum(4f);
                        rowList.add(rowLayout);
                    }

                    index++;

                    PersonalCenterServiceItemView serviceItemView = new PersonalCenterServiceItemView(getContext());
                    serviceItemView.setOnClickListener(new ServiceClickListener(this,service));
                    serviceItemView.setServiceData(service);
                    // Zero width plus weight 1 gives each item an equal share of the row's weight
                    // sum of 4.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.weight = 1;

                    // rowLayout cannot be null here, because the first visible item has index 0
                    // and creates a row.
                    rowLayout.addView(serviceItemView, layoutParams);

                    // Reports the item under its service type; a null callback is allowed and
                    // skips this.
                    if (serviceViewCallback != null) {
                        serviceViewCallback.onAddServiceView(service.getType(), serviceItemView);
                    }
                }

                // Rows are attached to the container only after every item has been built.
                for (LinearLayout layout : rowList) {
                    serviceContainer.addView(layout);
                }
            }
        }
    }

    /**
     * Forwards the tapped service, or drops the tap when no listener is set.
     */
    final void onServiceItemClick(PersonalCenterService service, View itemView) {
        if (handleListener != null) {
            handleListener.onServiceClick(service);
        }
    }

    public void setHandleListener(PersonalCenterServiceView.HandleListener handleListener) {
        if (PatchDispatcher.get(7254, 7) != null) {
            PatchDispatcher.get(7254, 7).accessDispatch(7, new Object[]{handleListener}, this);
        } else {
            this.handleListener = handleListener;
        }
    }

    public void setRedPointVisibility(boolean isShow) {
        if (PatchDispatcher.get(7254, 8) != null) {
            PatchDispatcher.get(7254, 8).accessDispatch(8, new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this);
        } else {
            // INVISIBLE rather than GONE keeps the dot's space in layout when it is hidden.
            this.redPointView.setVisibility(isShow ? VISIBLE : INVISIBLE);
        }
    }
}
