/*
 * Builds the personal center's list of sections from a module list: each module becomes a
 * PersonalCenterModuleView stacked in this LinearLayout, except the banner type, which becomes an
 * advert banner. While the modules build their grids, they call back onAddServiceView, which fills
 * a map of item views keyed by service type. Together with a map of module views keyed by module
 * type, this lets the page change a tile's title, description or red dot, or a module's red dot,
 * just by type. setServiceData and setHandleListener each bind the listener to every module view,
 * so they may be called in either order. onResume and onPause are forwarded to the banner.
 */
package com.zt.train.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hotfix.patchdispatcher.PatchDispatcher;
import com.zt.base.advert.AdvertBannerPresenter;
import com.zt.base.advert.AdvertBannerView;
import com.zt.base.advert.business.AdShowHelper;
import com.zt.base.model.AdInMobiModel;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.UmengEventUtil;
import com.zt.train.personal.model.PersonalCenterModule;
import com.zt.train.personal.model.PersonalCenterService;
import com.zt.train.personal.model.ServiceModuleType;
import com.zt.train.personal.model.ServiceType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalCenterServiceView extends LinearLayout implements ServiceViewCallback {
    private AdvertBannerView adBannerView;
    private List<PersonalCenterModule> modules;

    /**
     * Filled only through onAddServiceView during addModuleViews; a later item with the same type
     * replaces the earlier entry, so type lookups reach only the last one.
     */
    private Map<String, PersonalCenterServiceItemView> serviceItemViews = new HashMap<>();
    /**
     * Keyed by module type; a later module with the same type replaces the earlier entry.
     */
    private Map<String, PersonalCenterModuleView> moduleViews = new HashMap<>();

    /**
     * Kept so that module views built by a later setServiceData call get the same listener.
     */
    private HandleListener handleListener;

    public PersonalCenterServiceView(Context context) {
        super(context);
    }

    public PersonalCenterServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonalCenterServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setServiceData(List<PersonalCenterModule> moduleList) {
        // a hotfix patch, when present, replaces this method's body
        if (PatchDispatcher.get(7258, 1) != null) {
            PatchDispatcher.get(7258, 1).accessDispatch(1, new Object[]{moduleList}, this);
        } else {
            this.modules = moduleList;
            // Both maps are cleared before rebuilding so lookups never reach views from an earlier
            // list, which removeAllViews then detaches.
            serviceItemViews.clear();
            moduleViews.clear();
            addModuleViews();
            // Runs after the module views exist, so a listener set earlier reaches the new views.
            bindHandleListeners();
        }
    }

    private void addModuleViews() {
        if (PatchDispatcher.get(7258, 2) != null) {
            PatchDispatcher.get(7258, 2).accessDispatch(2, new Object[0], this);
        } else {
            removeAllViews();
            if (!PubFun.isEmpty(modules)) {
                for (PersonalCenterModule module : modules) {
                    // The banner module gets no module view and no moduleViews entry, so
                    // updateModuleRedPoint finds nothing for it.
                    if ("module_banner".equals(module.getType())) {
                        addBannerAd();
                        continue;
                    }
                    PersonalCenterModuleView moduleView = new PersonalCenterModuleView(getContext());
                    // Passing this as the callback is what fills serviceItemViews while the module
                    // lays out its items.
                    moduleView.setModuleData(module, this);
                    moduleViews.put(module.getType(), moduleView);
                    addView(moduleView);
                }
            }
        }
    }

    private void addBannerAd() {
        if (PatchDispatcher.get(7258, 3) != null) {
            PatchDispatcher.get(7258, 3).accessDispatch(3, new Object[0], this);
        } else {
            final Context context = getContext();
            // The banner view is created and assigned even when isNeedShow is false; in that case
            // it is simply never added.
            adBannerView = new AdvertBannerView(context, true);

            String markString = "my_center";
            // The same mark is later given to closeAd in onAdClose.
            if (AdShowHelper.Companion.isNeedShow(markString)) {
                String pkId;
                // The placement id given to the presenter depends on AppUtil.isZXApp.
                if (AppUtil.isZXApp()) {
                    pkId = "54";
                } else {
                    pkId = "53";
                }
                final AdvertBannerPresenter presenter = new AdvertBannerPresenter(context, adBannerView, pkId, markString);
                adBannerView.setPresenter(presenter, null);
                // The close listener receives this view and the mark.
                adBannerView.setCloseAdListener(new AdCloseListener(this,markString));
                adBannerView.setListener(new AdvertBannerView.AdvertBannerListener() {
                    @Override
                    public void onBannerClick(int index, AdInMobiModel adModel) {
                        if (PatchDispatcher.get(7260, 1) != null) {
                            PatchDispatcher.get(7260, 1).accessDispatch(1, new Object[]{new Integer(index), adModel}, this);
                        } else {
                            // index is zero-based, so a click on the first banner logs
                            // PC_Ad_Click1.
                            UmengEventUtil.addUmentEventWatch("PC_Ad_Click" + (index + 1));
                        }
                    }

                    @Override
                    public void onAnalogClick(int index, AdInMobiModel adModel) {
                        if (PatchDispatcher.get(7260, 2) != null) {
                            PatchDispatcher.get(7260, 2).accessDispatch(2, new Object[]{new Integer(index), adModel}, this);
                        } else {
                            // Logs the same event name as a real banner click.
                            UmengEventUtil.addUmentEventWatch("PC_Ad_Click" + (index + 1));
                        }
                    }
                });

                // The ad is requested before the banner view is added to the layout.
                presenter.getAd();

                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                int margin = AppViewUtil.dp2px(15);
                // 15dp margin on the left, top and right, none below.
                layoutParams.setMargins(margin,margin,margin,0);
                addView(adBannerView, layoutParams);

            }
        }
    }

    /**
     * Needs adBannerView to be non-null; it hides the banner, logs the close and records the mark
     * with AdShowHelper.
     */
    final void onAdClose(String mark) {
        UmengEventUtil.addUmentEventWatch("PC_Ad_Close_Click");
        adBannerView.setVisibility(GONE);
        AdShowHelper.Companion.closeAd(mark);
    }

    public void setHandleListener(HandleListener handleListener) {
        if (PatchDispatcher.get(7258, 4) != null) {
            PatchDispatcher.get(7258, 4).accessDispatch(4, new Object[]{handleListener}, this);
        } else {
            this.handleListener = handleListener;
            // Applies the new listener at once to module views that already exist.
            bindHandleListeners();
        }
    }

    private void bindHandleListeners() {
        if (PatchDispatcher.get(7258, 5) != null) {
            PatchDispatcher.get(7258, 5).accessDispatch(5, new Object[0], this);
        } else {
            // Only module views are bound; banner clicks are handled by the listener set in
            // addBannerAd.
            for (Map.Entry<String, PersonalCenterModuleView> entry : moduleViews.entrySet()) {
                PersonalCenterModuleView moduleView = entry.getValue();
                moduleView.setHandleListener(handleListener);
            }
        }
    }

    /**
     * Types with no registered item, including services that were hidden and so never created, are
     * ignored.
     */
    public void setServiceItemDesc(@ServiceType String type, String desc) {
        if (PatchDispatcher.get(7258, 6) != null) {
            PatchDispatcher.get(7258, 6).accessDispatch(6, new Object[]{type, desc}, this);
        } else {
            PersonalCenterServiceItemView itemView = serviceItemViews.get(type);
            if (itemView != null) {
                itemView.setDesc(desc);
            }
        }
    }

    public void setServiceItemTitle(@ServiceType String type, String title) {
        if (PatchDispatcher.get(7258, 7) != null) {
            PatchDispatcher.get(7258, 7).accessDispatch(7, new Object[]{type, title}, this);
        } else {
            PersonalCenterServiceItemView itemView = serviceItemViews.get(type);
            if (itemView != null) {
                itemView.setTitle(title);
            }

        }
    }

    /**
     * Restores the title and description from the item's stored service, undoing
     * setServiceItemTitle and setServiceItemDesc.
     */
    public void resetServiceItemDesc(@ServiceType String type) {
        if (PatchDispatcher.get(7258, 8) != null) {
            PatchDispatcher.get(7258, 8).accessDispatch(8, new Object[]{type}, this);
        } else {
            PersonalCenterServiceItemView itemView = serviceItemViews.get(type);
            if (itemView != null) {
                itemView.resetData();
            }
        }
    }

    /**
     * Unknown module types, including the banner, are ignored.
     */
    public void updateModuleRedPoint(@ServiceModuleType String moduleType, boolean isShow) {
        if (PatchDispatcher.get(7258, 9) != null) {
            PatchDispatcher.get(7258, 9).accessDispatch(9, new Object[]{moduleType, new Byte(isShow ? (byte) 1 : (byte) 0)}, this);
        } else {
            PersonalCenterModuleView moduleView = moduleViews.get(moduleType);
            if (moduleView != null) {
                moduleView.setRedPointVisibility(isShow);
            }
        }
    }

    /**
     * Rechecks the item's dot against its service flag and the helper's read state.
     */
    public void updateServiceRedPoint(@ServiceType String serviceType) {
        if (PatchDispatcher.get(7258, 10) != null) {
            PatchDispatcher.get(7258, 10).accessDispatch(10, new Object[]{serviceType}, this);
        } else {
            PersonalCenterServiceItemView itemView = serviceItemViews.get(serviceType);
            if (itemView != null) {
                itemView.updateRedPoint();
            }
        }
    }

    /**
     * Does nothing when no banner module was present.
     */
    public void onResume() {
        if (PatchDispatcher.get(7258, 11) != null) {
            PatchDispatcher.get(7258, 11).accessDispatch(11, new Object[0], this);
        } else {
            if (adBannerView != null) {
                adBannerView.restart();
            }
        }
    }

    public void onPause() {
        if (PatchDispatcher.get(7258, 12) != null) {
            PatchDispatcher.get(7258, 12).accessDispatch(12, new Object[0], this);
        } else {
            if (adBannerView != null) {
                adBannerView.pause();
            }
        }
    }

    @Override
    public void onAddServiceView(String type, PersonalCenterServiceItemView serviceItemView) {
        if (PatchDispatcher.get(7258, 13) != null) {
            PatchDispatcher.get(7258, 13).accessDispatch(13, new Object[]{type, serviceItemView}, this);
        } else {
            serviceItemViews.put(type, serviceItemView);
        }
    }

    /**
     * Receives header taps with their module and tile taps with their service, as forwarded by
     * PersonalCenterModuleView.
     */
    public interface HandleListener {
        void onModuleClick(PersonalCenterModule module);

        void onServiceClick(PersonalCenterService service);
    }
}
