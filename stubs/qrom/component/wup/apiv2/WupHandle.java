// Stand-in for the request framework, which cannot be had here: names a started request.
package qrom.component.wup.apiv2;

public class WupHandle {
    private final int mRequestId;

    public WupHandle(AsyncWupMethod method) {
        mRequestId = method.getRequestId();
    }

    /** The request id that the request's callback result carries. */
    public int getRequestId() {
        return mRequestId;
    }
}
