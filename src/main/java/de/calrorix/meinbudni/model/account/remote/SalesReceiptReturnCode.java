/*
 * Enumerates receipt registration outcomes by numeric server code, 0 to 9, with UNKNOWN at -1 as
 * the fallback.
 */
package de.calrorix.meinbudni.model.account.remote;

public enum SalesReceiptReturnCode {
    SUCCESS(0),
    NOT_FOUND(1),
    ALREADY_REGISTERED(2),
    IN_PROCESSING(3),
    INVALID_BARCODE_LENGTH(4),
    REGISTERED_FOR_DIFFERENT_CUSTOMER(5),
    EMPLOYEE_CARD(6),
    TECHNICAL_PROBLEM(7),
    NON_NUMERIC_BARCODE(8),
    INPUT_ERROR(9),
    UNKNOWN(-1);

    private final int mReturnCode;

    SalesReceiptReturnCode(int code) {
        mReturnCode = code;
    }

    /**
     * Searches values() in order: code 4 returns INVALID_BARCODE_LENGTH, while 42 matches nothing
     * and returns UNKNOWN.
     */
    public static SalesReceiptReturnCode getSalesReceiptReturnCode(int code) {
        for (SalesReceiptReturnCode salesReceiptReturnCode : values()) {
            if (salesReceiptReturnCode.getReturnCode() == code) {
                return salesReceiptReturnCode;
            }
        }
        return UNKNOWN;
    }

    public int getReturnCode() {
        return mReturnCode;
    }
}
