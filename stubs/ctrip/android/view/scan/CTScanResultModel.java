// Stand-in for Ctrip's scanner SDK result (the OCR engine is not served here): the scanned card's image file.
package ctrip.android.view.scan;

public class CTScanResultModel {
    public String imagePath;
}
