// Stand-in for the foundation SDK's page-flow recorder: no flow is recorded here.
package ctrip.foundation.pageflow;

public class CTUserPageFlow {
    private static final CTUserPageFlow INSTANCE = new CTUserPageFlow();

    public static CTUserPageFlow INSTANCE() {
        return INSTANCE;
    }

    public boolean isLastFlowUserQuit() {
        return true;
    }

    public boolean isLastFlowLastPageGotoBackground() {
        return false;
    }

    public String getLastLaunchPageFlow() {
        return "";
    }
}
