// Stand-in for Ctrip's framework SOTP v6 head extension (a cookie key and value).
package ctrip.business.model.header;

import ctrip.business.CtripBusinessBean;

public class Extention extends CtripBusinessBean {
    public String Key = "";
    public String Value = "";
}
