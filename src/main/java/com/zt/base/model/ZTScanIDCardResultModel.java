package com.zt.base.model;

import java.io.Serializable;

/**
 * An ID card read by the scanner, as the CRN page receives it: the scanner's fields plus the card image as base64
 * (bindPassportBmpData reads it from the scanned image file).
 */
public class ZTScanIDCardResultModel implements Serializable {
    public String name;
    public String idCardNumber;
    public String imagePath;
    public String imageBase64;

    public void bindPassportBmpData() {
        imageBase64 = ZTScanPassportResult.fileToBase64(imagePath);
    }
}
