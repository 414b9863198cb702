// Stand-in for Ctrip's base-component app-info module interface: release and session facts of the host app.
package ctrip.business.basecomponent.module;

public interface IAppWorkInfoModule {
    int getGrayReleaseVersion();

    String getLoginSessionForKey();

    boolean hasSTFilterFeature();
}
