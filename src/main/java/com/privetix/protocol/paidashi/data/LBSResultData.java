/*
 * Holds a result as a status, a code and a message, set only by the constructors and read back
 * through the getters and toString.
 */
package com.privetix.protocol.paidashi.data;

public class LBSResultData {

    private int mStatus;
    private String mMessage;
    /**
     * Stays 0 when the two-argument constructor is used, so toString then prints "code: 0".
     */
    private int mCode = 0;

    public int getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getCode() {
        return mCode;
    }

    public LBSResultData(int status, int code, String message) {
        mStatus = status;
        mMessage = message;
        mCode = code;
    }

    public LBSResultData(int status, String message) {
        mStatus = status;
        mMessage = message;
    }

    public void setData(Object object) {

    }

    @Override
    public String toString() {
        // For status 1, code 0 and message "ok" this yields "status: 1, code: 0, msg: ok".
        return "status: " + mStatus + ", code: " + mCode + ", msg: " + mMessage;
    }
}
