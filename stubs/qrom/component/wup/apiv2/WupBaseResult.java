// Stand-in for the request framework, which cannot be had here: what a callback is handed.
package qrom.component.wup.apiv2;

public class WupBaseResult {
    private int mRequestId;
    private final int mErrorCode;
    private final String mErrorMsg;

    public WupBaseResult() {
        this(0, null);
    }

    public WupBaseResult(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    public int getRequestId() {
        return mRequestId;
    }

    public void setRequestId(int requestId) {
        mRequestId = requestId;
    }

    /** 0 when the request finished, else one of AsyncWupMethod's ERROR_ codes. */
    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
