// Stand-in for the request framework, which cannot be had here: a failed blocking request.
package qrom.component.wup.apiv2;

public class WupException extends Exception {
    private final int mErrorCode;

    public WupException(int errorCode, String errorMsg) {
        super(errorMsg);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
