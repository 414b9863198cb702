// Stand-in for Ctrip's login SDK result status: the service's return code and message.
package ctrip.android.login.network.serverapi.model;

public class LoginResultStatus {
    public int returnCode;
    public String message;
}
