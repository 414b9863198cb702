// Stand-in for Ctrip's hybrid package list service response; no package server answers here, so none is built.
package ctrip.android.view.h5.service;

public class H5PackageServiceResponse {
}
