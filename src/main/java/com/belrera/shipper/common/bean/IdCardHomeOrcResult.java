/*
 * Gson shape of the recognition reply, with the card at data.ocr_result.data.
 */
package com.belrera.shipper.common.bean;

/**
 * Reply of the ID card recognition (ocr/idcard).
 */
public class IdCardHomeOrcResult {
    public int code;
    public String message;
    public Data data;

    /**
     * Tests only the code, so data or its nested parts may still be null.
     */
    public boolean isSuccessful() {
        return code == 0;
    }

    public static class Data {
        public OcrResult ocr_result;
    }

    public static class OcrResult {
        public IdCardHome data;
    }
}
