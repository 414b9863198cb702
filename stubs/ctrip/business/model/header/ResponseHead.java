// Stand-in for Ctrip's framework SOTP v6 response head.
package ctrip.business.model.header;

import ctrip.business.CtripBusinessBean;

import java.util.ArrayList;

public class ResponseHead extends CtripBusinessBean {
    public SerializeCode serializeCode = SerializeCode.Normal;
    public int responseCode;
    public String clientToken = "";
    public String serviceCode = "";
    public String messageNumber = "";
    public String clientId = "";
    public boolean isLast;
    public ArrayList<Extention> extentionList = new ArrayList<>();
}
