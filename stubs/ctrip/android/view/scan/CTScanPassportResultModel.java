// Stand-in for Ctrip's scanner SDK passport result (the OCR engine is not served here).
package ctrip.android.view.scan;

public class CTScanPassportResultModel extends CTScanResultModel {
    public String name;
    public String passportNumber;
    public String nationality;
    public String expireDate;
}
