/*
 * Collects the five service modules that base components call through: routing, location
 * permission, city mapping, sharing and app work info. Callers set the modules they have on the
 * nested Builder and then call build(). build() fills each module still unset with a built-in
 * default and passes the builder to the private constructor, which copies the references into
 * final fields. Because of this, every getter on a built config returns a non-null module, so
 * callers need no null checks.
 */
package ctrip.business.basecomponent;

import android.app.Activity;
import android.content.Context;

import ctrip.business.basecomponent.module.IAppWorkInfoModule;
import ctrip.business.basecomponent.module.ICityMappingModule;
import ctrip.business.basecomponent.module.ILocationPermissionModule;
import ctrip.business.basecomponent.module.IRouterModule;
import ctrip.business.basecomponent.module.IShareModule;
import ctrip.foundation.ProguardKeep;

import org.json.JSONArray;

@ProguardKeep
public class BaseComponentConfig {

    /**
     * These fields are final and never null, because build() puts a default in place of each null
     * before the constructor runs.
     */
    private final IRouterModule mRouterModule;
    private final ILocationPermissionModule mLocationPermissionModule;
    private final ICityMappingModule mCityMappingModule;
    private final IShareModule mShareModule;
    private final IAppWorkInfoModule mAppWorkInfoModule;

    public IAppWorkInfoModule getAppWorkInfoModule() {
        return mAppWorkInfoModule;
    }

    public ICityMappingModule getCityMappingModule() {
        return mCityMappingModule;
    }

    public ILocationPermissionModule getLocationPermissionModule() {
        return mLocationPermissionModule;
    }

    public IRouterModule getRouterModule() {
        return mRouterModule;
    }

    public IShareModule getShareModule() {
        return mShareModule;
    }

    /**
     * Private, so instances come only from Builder.build(). The constructor copies references, so
     * later setter calls on the same builder do not change a config that is already built.
     */
    private BaseComponentConfig(Builder builder) {
        this.mRouterModule = builder.mRouterModule;
        this.mLocationPermissionModule = builder.mLocationPermissionModule;
        this.mCityMappingModule = builder.mCityMappingModule;
        this.mShareModule = builder.mShareModule;
        this.mAppWorkInfoModule = builder.mAppWorkInfoModule;
    }

    /**
     * The builder is mutable and each setter returns it for chaining. Passing null to a setter, or
     * never calling it, leaves that module to its default in build().
     */
    public static class Builder {

        private IRouterModule mRouterModule;
        private ILocationPermissionModule mLocationPermissionModule;
        private ICityMappingModule mCityMappingModule;
        private IShareModule mShareModule;
        private IAppWorkInfoModule mAppWorkInfoModule;

        public Builder setRouterModule(IRouterModule routerModule) {
            this.mRouterModule = routerModule;
            return this;
        }

        public Builder setLocationPermissionModule(ILocationPermissionModule locationPermissionModule) {
            this.mLocationPermissionModule = locationPermissionModule;
            return this;
        }

        public Builder setCityMappingModule(ICityMappingModule cityMappingModule) {
            this.mCityMappingModule = cityMappingModule;
            return this;
        }

        public Builder setShareModule(IShareModule shareModule) {
            this.mShareModule = shareModule;
            return this;
        }

        public Builder setAppWorkInfoModule(IAppWorkInfoModule appWorkInfoModule) {
            this.mAppWorkInfoModule = appWorkInfoModule;
            return this;
        }

        /**
         * Defaults are written into the builder's own fields, so a second build() on the same
         * builder reuses the same default instances.
         */
        public BaseComponentConfig build() {
            if (mRouterModule == null) {
                // The default router ignores both calls, so opening a URL or an H5 container does
                // nothing.
                mRouterModule = new IRouterModule() {
                    @Override
                    public void openUrl(Context context, String url, String moduleInfo) {

                    }

                    @Override
                    public void goToH5AdvContainer(Context context, String orgUrl, String title, String pageid, boolean longpress) {

                    }
                };
            }

            if (mLocationPermissionModule == null) {
                // The default location handler ignores the time-restriction arguments and reports
                // success at once.
                mLocationPermissionModule = new ILocationPermissionModule() {
                    @Override
                    public void handleLocationPermissionWithTimeRestrict(Activity context, boolean isTimeRestricting, int timeRestrictMinute, OnHandleLocationPermissionWithTimeRestrictListener listener) {
                        // The listener is optional; with null the call does nothing.
                        if (listener != null) {
                            listener.onPermissionGranted();
                        }
                    }
                };
            }

            if (mCityMappingModule == null) {
                // The default city mapping returns fixed type strings.
                mCityMappingModule = new ICityMappingModule() {
                    @Override
                    public String getCityBaseType() {
                        return "base";
                    }

                    @Override
                    public String getCityGsType() {
                        return "gs_district";
                    }
                };
            }

            if (mShareModule == null) {
                // The default share module ignores every argument and shares nothing.
                mShareModule = new IShareModule() {
                    @Override
                    public void callShareAction(Context context, Object shareModel, JSONArray sharePlatformArray, String param, boolean appLoginState, String srcCallback) {

                    }
                };
            }

            if (mAppWorkInfoModule == null) {
                // The default app work info reports a gray release version of 0, an empty login
                // session key and no filter feature.
                mAppWorkInfoModule = new IAppWorkInfoModule() {
                    @Override
                    public int getGrayReleaseVersion() {
                        return 0;
                    }

                    @Override
                    public String getLoginSessionForKey() {
                        return "";
                    }

                    @Override
                    public boolean hasSTFilterFeature() {
                        return false;
                    }
                };
            }

            return new BaseComponentConfig(this);
        }
    }
}
