// Stand-in for Ctrip's scanner SDK ID-card result (the OCR engine is not served here).
package ctrip.android.view.scan;

public class CTScanIDCardResultModel extends CTScanResultModel {
    public String name;
    public String idCardNumber;
}
