// Stand-in for Ctrip's framework SOTP v6 request head.
package ctrip.business.model.header;

import ctrip.business.CtripBusinessBean;

import java.util.ArrayList;

public class RequestHead extends CtripBusinessBean {
    public SerializeCode serializeCode;
    public String systemCode = "";
    public String language = "";
    public String userId = "";
    public String clientId = "";
    public String clientToken = "";
    public String clientVersion = "";
    public String sourceId = "";
    public String exSourceId = "";
    public String serviceCode = "";
    public String messageNumber = "";
    public String authToken = "";
    public ArrayList<Extention> extentionList = new ArrayList<>();
}
