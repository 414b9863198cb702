// Stand-in for Ctrip's ID-card/passport scanner SDK (camera and OCR engine, not served here): the scan request.
package ctrip.android.view.scan;

public class CTScanParamsModel {
    public enum CTScannerUI { DEFAULT, IDCARD_ONLY, PASSPORT_ONLY, FOR_CRUISE }

    public enum CTScanCardType {
        IDCARD(1), PASSPORT(2);

        private final int value;

        CTScanCardType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private String bizCode;
    private CTScannerUI scannerUI = CTScannerUI.DEFAULT;
    private CTScanCardType defaultCardType = CTScanCardType.IDCARD;
    private boolean needImgSelect;
    private boolean shouldShowConfirmView = true;

    public String getBizCode() { return bizCode; }
    public void setBizCode(String bizCode) { this.bizCode = bizCode; }
    public CTScannerUI getScannerUI() { return scannerUI; }
    public void setScannerUI(CTScannerUI scannerUI) { this.scannerUI = scannerUI; }
    public CTScanCardType getDefaultCardType() { return defaultCardType; }
    public void setDefaultCardType(CTScanCardType type) { this.defaultCardType = type; }
    public boolean isNeedImgSelect() { return needImgSelect; }
    public boolean isShouldShowConfirmView() { return shouldShowConfirmView; }
    public void setShouldShowConfirmView(boolean show) { this.shouldShowConfirmView = show; }
}
