// Stand-in for Ctrip's base-component city-mapping module interface: the city type names the host app uses.
package ctrip.business.basecomponent.module;

public interface ICityMappingModule {
    String getCityBaseType();

    String getCityGsType();
}
