/*
 * Client stubs for three remote calls on one servant (getPhoneNumber, getSecurityCode and
 * sendSecurityCode), each offered both as an asynchronous call that returns a WupHandle and
 * reports to a callback, and as a blocking call that returns an integer result and fills an
 * OutWrapper. For each call, an abstract base method class packs the request under the key "req"
 * and unpacks the integer from the empty key and the response from "rsp". An async subclass turns
 * completion or failure into a result object for the callback, while a sync subclass parks the
 * calling thread on a semaphore until the framework signals finish or error. The servant name
 * given at construction is the only state the stub holds, and every method object it creates is
 * built with it. The public entry points reject a null request, option, callback or output holder
 * with IllegalArgumentException before anything is started.
 */
package TRom;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

public class SmsVerifyStubAndroid {
    /**
     * Fixed at construction; every method object this stub creates is addressed to this servant.
     */
    private String mServantName;
    public SmsVerifyStubAndroid(String servantName) {
        mServantName = servantName;
    }

    public String getServantName() {
        return mServantName;
    }

    /**
     * Value delivered to IGetPhoneNumberCallback. On success it carries the request, the decoded
     * response and the integer result; on error it carries only the code and message, so req and
     * rsp stay null and ret stays 0. Setters return this so they can be chained.
     */
    public static class GetPhoneNumberResult extends WupBaseResult {
        PhoneNumberReq inReq;
        PhoneNumberRsp outRsp;
        int ret;

        public GetPhoneNumberResult() {
        }

        public GetPhoneNumberResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public PhoneNumberReq getReq() {
            return inReq;
        }

        public GetPhoneNumberResult setReq(PhoneNumberReq req) {
            this.inReq = req;
            return this;
        }

        public PhoneNumberRsp getRsp() {
            return outRsp;
        }

        public GetPhoneNumberResult setRsp(PhoneNumberRsp rsp) {
            this.outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetPhoneNumberResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    /**
     * Wire mapping shared by the async and sync getPhoneNumber variants. The request field must be
     * set before start() so fillReqUniPacket can pack it; outRsp and ret are only meaningful after
     * the framework has called fillFieldsByUniPacket with the reply.
     */
    private static abstract class GetPhoneNumberBaseMethod extends AsyncWupMethod {
        PhoneNumberReq inReq;
        PhoneNumberRsp outRsp;
        int ret;

        public GetPhoneNumberBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "getPhoneNumber", wupOption);
        }

        public PhoneNumberReq getReq() {
            return inReq;
        }

        public void setReq(PhoneNumberReq req) {
            this.inReq = req;
        }

        public PhoneNumberRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        /**
         * Packs the request under "req"; the reply decoding below expects the result under "" and
         * "rsp".
         */
        @Override
        protected void fillReqUniPacket(UniPacket reqPacket) {
            reqPacket.put("req", inReq);
        }

        /**
         * With UniPacket v3, getByClass receives a prototype (0 for the result, a fresh
         * PhoneNumberRsp) to decode against; otherwise a plain keyed get is used. Either way the
         * result is cast to Integer and unboxed into ret.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer) respPacket.getByClass("", 0);
                outRsp = (PhoneNumberRsp) respPacket.getByClass("rsp", new PhoneNumberRsp());
            } else {
                ret = (Integer) respPacket.get("");
                outRsp = (PhoneNumberRsp) respPacket.get("rsp");
            }
        }
    }

    /**
     * Callback-driven variant: the framework's onError or onFinished hook builds a new result
     * stamped with this method's request id, so the callback can tell which request the result
     * belongs to.
     */
    private static class AsyncGetPhoneNumberMethod extends GetPhoneNumberBaseMethod {
        private IGetPhoneNumberCallback mGetPhoneNumberCallback;

        public AsyncGetPhoneNumberMethod(String servantName, AsyncWupOption wupOption, IGetPhoneNumberCallback getPhoneNumberCallback) {
            super(servantName, wupOption);
            mGetPhoneNumberCallback = getPhoneNumberCallback;
        }

        /**
         * Error path: only the code, message and request id reach the callback, because the
         * request and response fields are not copied.
         */
        @Override
        protected void onError(int errorCode, String errorMsg) {
            GetPhoneNumberResult result = new GetPhoneNumberResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());
            mGetPhoneNumberCallback.onGetPhoneNumberCallback(result);
        }

        /**
         * Success path: copies the request, the decoded response and ret from this method object
         * into the result before invoking the callback.
         */
        @Override
        protected void onFinished() {
            GetPhoneNumberResult result = new GetPhoneNumberResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mGetPhoneNumberCallback.onGetPhoneNumberCallback(result);
        }
    }

    /**
     * Blocking variant. It overrides handleFinished/handleError rather than onFinished/onError.
     * The semaphore starts with zero permits, so waitResponse blocks until one of the handlers
     * releases it; if a handler runs first, the permit is kept and acquire returns at once.
     */
    private static class SyncGetPhoneNumberMethod extends GetPhoneNumberBaseMethod {
        private Semaphore mSemaphore;
        private WupException mWupException;

        public SyncGetPhoneNumberMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
            mSemaphore = new Semaphore(0);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * The exception is stored before release, so the thread returning from acquire is
         * guaranteed to see it through getWupException.
         */
        @Override
        protected void handleError(int errorCode, String errorMsg) {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Convenience overload that uses a normal-request AsyncWupOption.
     */
    public WupHandle asyncGetPhoneNumber(PhoneNumberReq inReq, IGetPhoneNumberCallback getPhoneNumberCallback) throws WupException {
        AsyncWupOption option = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        return asyncGetPhoneNumber(inReq, getPhoneNumberCallback, option);
    }

    public WupHandle asyncGetPhoneNumber(PhoneNumberReq inReq, IGetPhoneNumberCallback getPhoneNumberCallback, AsyncWupOption option) throws WupException {
        // The checks run in the order callback, option, request, and each one fails before any
        // method object exists, so a rejected call sends nothing.
        if (getPhoneNumberCallback == null) {
            throw new IllegalArgumentException("getPhoneNumberCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        // The request is set before start() because packing reads it. The returned handle wraps
        // this method object.
        AsyncGetPhoneNumberMethod getPhoneNumberMethod = new AsyncGetPhoneNumberMethod(getServantName(), option, getPhoneNumberCallback);
        getPhoneNumberMethod.setReq(inReq);
        getPhoneNumberMethod.start();
        return new WupHandle(getPhoneNumberMethod);
    }

    /**
     * Blocking convenience overload that uses a normal-request WupOption.
     */
    public int getPhoneNumber(PhoneNumberReq inReq, OutWrapper<PhoneNumberRsp> outRsp) throws WupException {
        WupOption option = new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        return getPhoneNumber(inReq, outRsp, option);
    }

    public int getPhoneNumber(PhoneNumberReq inReq, OutWrapper<PhoneNumberRsp> outRsp, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        // The method classes take an AsyncWupOption, so the caller's WupOption is wrapped, with
        // null as the second argument.
        SyncGetPhoneNumberMethod syncGetPhoneNumberMethod = new SyncGetPhoneNumberMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetPhoneNumberMethod.setReq(inReq);
        syncGetPhoneNumberMethod.start();
        // Blocks the calling thread, with no timeout here, until handleFinished or handleError
        // releases the semaphore.
        try {
            syncGetPhoneNumberMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        // A failure recorded by handleError is rethrown here, and outRsp is left untouched in that
        // case.
        if (syncGetPhoneNumberMethod.getWupException() != null) {
            throw syncGetPhoneNumberMethod.getWupException();
        }

        // For example, if the server packs 0 under "" and a response under "rsp", the wrapper
        // receives that response and the call returns 0.
        outRsp.setOut(syncGetPhoneNumberMethod.getRsp());
        return syncGetPhoneNumberMethod.getRet();
    }

    /**
     * Implemented by callers of asyncGetPhoneNumber; it is invoked from the async method's
     * onFinished or onError hook.
     */
    public interface IGetPhoneNumberCallback {
        public void onGetPhoneNumberCallback(GetPhoneNumberResult result);
    }

    /**
     * Result for the getSecurityCode callback. It follows the same rules as GetPhoneNumberResult:
     * full fields on success, only the code and message on error.
     */
    public static class GetSecurityCodeResult extends WupBaseResult {
        SecurityCodeReq inReq;
        SecurityCodeRsp outRsp;
        int ret;

        public GetSecurityCodeResult() {
        }

        public GetSecurityCodeResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public SecurityCodeReq getReq() {
            return inReq;
        }

        public GetSecurityCodeResult setReq(SecurityCodeReq req) {
            this.inReq = req;
            return this;
        }

        public SecurityCodeRsp getRsp() {
            return outRsp;
        }

        public GetSecurityCodeResult setRsp(SecurityCodeRsp rsp) {
            this.outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetSecurityCodeResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    /**
     * Wire mapping for the remote method "getSecurityCode". It uses the same
     * SecurityCodeReq/SecurityCodeRsp types as sendSecurityCode, but with a different method name.
     */
    private static abstract class GetSecurityCodeBaseMethod extends AsyncWupMethod {
        SecurityCodeReq inReq;
        SecurityCodeRsp outRsp;
        int ret;

        public GetSecurityCodeBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "getSecurityCode", wupOption);
        }

        public SecurityCodeReq getReq() {
            return inReq;
        }

        public void setReq(SecurityCodeReq req) {
            this.inReq = req;
        }

        public SecurityCodeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        /**
         * Same "req" packing key as the other calls.
         */
        @Override
        protected void fillReqUniPacket(UniPacket reqPacket) {
            reqPacket.put("req", inReq);
        }

        /**
         * Decodes the result from "" and the response from "rsp"; under v3, a fresh
         * SecurityCodeRsp is the decoding prototype.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer) respPacket.getByClass("", 0);
                outRsp = (SecurityCodeRsp) respPacket.getByClass("rsp", new SecurityCodeRsp());
            } else {
                ret = (Integer) respPacket.get("");
                outRsp = (SecurityCodeRsp) respPacket.get("rsp");
            }
        }
    }

    /**
     * Async getSecurityCode; both hooks stamp the request id onto the result before invoking the
     * callback.
     */
    private static class AsyncGetSecurityCodeMethod extends GetSecurityCodeBaseMethod {
        private IGetSecurityCodeCallback mGetSecurityCodeCallback;

        public AsyncGetSecurityCodeMethod(String servantName, AsyncWupOption wupOption, IGetSecurityCodeCallback getSecurityCodeCallback) {
            super(servantName, wupOption);
            mGetSecurityCodeCallback = getSecurityCodeCallback;
        }

        /**
         * Error path: request, response and ret are not copied into the result.
         */
        @Override
        protected void onError(int errorCode, String errorMsg) {
            GetSecurityCodeResult result = new GetSecurityCodeResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());
            mGetSecurityCodeCallback.onGetSecurityCodeCallback(result);
        }

        /**
         * Success path: request, response and ret are copied from the decoded fields.
         */
        @Override
        protected void onFinished() {
            GetSecurityCodeResult result = new GetSecurityCodeResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mGetSecurityCodeCallback.onGetSecurityCodeCallback(result);
        }
    }

    /**
     * Blocking getSecurityCode, which starts with zero permits so the caller waits for exactly one
     * release by a handler.
     */
    private static class SyncGetSecurityCodeMethod extends GetSecurityCodeBaseMethod {
        private Semaphore mSemaphore;
        private WupException mWupException;

        public SyncGetSecurityCodeMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
            mSemaphore = new Semaphore(0);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Records the error before releasing, so the woken caller can rethrow it.
         */
        @Override
        protected void handleError(int errorCode, String errorMsg) {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Defaults to a normal-request AsyncWupOption.
     */
    public WupHandle asyncGetSecurityCode(SecurityCodeReq inReq, IGetSecurityCodeCallback getSecurityCodeCallback) throws WupException {
        AsyncWupOption option = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        return asyncGetSecurityCode(inReq, getSecurityCodeCallback, option);
    }

    public WupHandle asyncGetSecurityCode(SecurityCodeReq inReq, IGetSecurityCodeCallback getSecurityCodeCallback, AsyncWupOption option) throws WupException {
        // Validates callback, option and request before creating the method object.
        if (getSecurityCodeCallback == null) {
            throw new IllegalArgumentException("getSecurityCodeCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        // The request must be set before start(), because packing reads it.
        AsyncGetSecurityCodeMethod getSecurityCodeMethod = new AsyncGetSecurityCodeMethod(getServantName(), option, getSecurityCodeCallback);
        getSecurityCodeMethod.setReq(inReq);
        getSecurityCodeMethod.start();
        return new WupHandle(getSecurityCodeMethod);
    }

    /**
     * Blocking overload with a normal-request WupOption.
     */
    public int getSecurityCode(SecurityCodeReq inReq, OutWrapper<SecurityCodeRsp> outRsp) throws WupException {
        WupOption option = new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        return getSecurityCode(inReq, outRsp, option);
    }

    public int getSecurityCode(SecurityCodeReq inReq, OutWrapper<SecurityCodeRsp> outRsp, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        // Wraps the caller's WupOption into the AsyncWupOption the method classes require.
        SyncGetSecurityCodeMethod syncGetSecurityCodeMethod = new SyncGetSecurityCodeMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetSecurityCodeMethod.setReq(inReq);
        syncGetSecurityCodeMethod.start();
        // Waits with no timeout for the framework to call handleFinished or handleError.
        try {
            syncGetSecurityCodeMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        // A recorded framework error takes precedence, and outRsp is not written.
        if (syncGetSecurityCodeMethod.getWupException() != null) {
            throw syncGetSecurityCodeMethod.getWupException();
        }

        // On success, the wrapper receives the decoded response and the integer result is
        // returned.
        outRsp.setOut(syncGetSecurityCodeMethod.getRsp());
        return syncGetSecurityCodeMethod.getRet();
    }

    /**
     * Invoked from AsyncGetSecurityCodeMethod's onFinished or onError.
     */
    public interface IGetSecurityCodeCallback {
        public void onGetSecurityCodeCallback(GetSecurityCodeResult result);
    }

    /**
     * Result for the sendSecurityCode callback. It has the same shape as GetSecurityCodeResult,
     * since both calls share request and response types.
     */
    public static class SendSecurityCodeResult extends WupBaseResult {
        SecurityCodeReq inReq;
        SecurityCodeRsp outRsp;
        int ret;

        public SendSecurityCodeResult() {
        }

        public SendSecurityCodeResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public SecurityCodeReq getReq() {
            return inReq;
        }

        public SendSecurityCodeResult setReq(SecurityCodeReq req) {
            this.inReq = req;
            return this;
        }

        public SecurityCodeRsp getRsp() {
            return outRsp;
        }

        public SendSecurityCodeResult setRsp(SecurityCodeRsp rsp) {
            this.outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public SendSecurityCodeResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    /**
     * Wire mapping for the remote method "sendSecurityCode". Only the method name passed to the
     * superclass distinguishes it from GetSecurityCodeBaseMethod.
     */
    private static abstract class SendSecurityCodeBaseMethod extends AsyncWupMethod {
        SecurityCodeReq inReq;
        SecurityCodeRsp outRsp;
        int ret;

        public SendSecurityCodeBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "sendSecurityCode", wupOption);
        }

        public SecurityCodeReq getReq() {
            return inReq;
        }

        public void setReq(SecurityCodeReq req) {
            this.inReq = req;
        }

        public SecurityCodeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        /**
         * Request packed under "req".
         */
        @Override
        protected void fillReqUniPacket(UniPacket reqPacket) {
            reqPacket.put("req", inReq);
        }

        /**
         * Same decoding as the other calls: the result from "", the response from "rsp", with v3
         * prototypes when enabled.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer) respPacket.getByClass("", 0);
                outRsp = (SecurityCodeRsp) respPacket.getByClass("rsp", new SecurityCodeRsp());
            } else {
                ret = (Integer) respPacket.get("");
                outRsp = (SecurityCodeRsp) respPacket.get("rsp");
            }
        }
    }

    /**
     * Async sendSecurityCode; each result carries this method's request id.
     */
    private static class AsyncSendSecurityCodeMethod extends SendSecurityCodeBaseMethod {
        private ISendSecurityCodeCallback mSendSecurityCodeCallback;

        public AsyncSendSecurityCodeMethod(String servantName, AsyncWupOption wupOption, ISendSecurityCodeCallback sendSecurityCodeCallback) {
            super(servantName, wupOption);
            mSendSecurityCodeCallback = sendSecurityCodeCallback;
        }

        /**
         * Error path: only the code, message and request id are passed on.
         */
        @Override
        protected void onError(int errorCode, String errorMsg) {
            SendSecurityCodeResult result = new SendSecurityCodeResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());
            mSendSecurityCodeCallback.onSendSecurityCodeCallback(result);
        }

        /**
         * Success path: the request, response and ret are copied into the result.
         */
        @Override
        protected void onFinished() {
            SendSecurityCodeResult result = new SendSecurityCodeResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mSendSecurityCodeCallback.onSendSecurityCodeCallback(result);
        }
    }

    /**
     * Blocking sendSecurityCode, built on the same zero-permit semaphore handshake as the other
     * sync variants.
     */
    private static class SyncSendSecurityCodeMethod extends SendSecurityCodeBaseMethod {
        private Semaphore mSemaphore;
        private WupException mWupException;

        public SyncSendSecurityCodeMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
            mSemaphore = new Semaphore(0);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Error stored before release so the waiting thread sees it.
         */
        @Override
        protected void handleError(int errorCode, String errorMsg) {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Defaults to a normal-request AsyncWupOption.
     */
    public WupHandle asyncSendSecurityCode(SecurityCodeReq inReq, ISendSecurityCodeCallback sendSecurityCodeCallback) throws WupException {
        AsyncWupOption option = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        return asyncSendSecurityCode(inReq, sendSecurityCodeCallback, option);
    }

    public WupHandle asyncSendSecurityCode(SecurityCodeReq inReq, ISendSecurityCodeCallback sendSecurityCodeCallback, AsyncWupOption option) throws WupException {
        // Rejects a null callback, option or request before any work starts.
        if (sendSecurityCodeCallback == null) {
            throw new IllegalArgumentException("sendSecurityCodeCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        // Set the request before start(); the handle wraps this method object.
        AsyncSendSecurityCodeMethod sendSecurityCodeMethod = new AsyncSendSecurityCodeMethod(getServantName(), option, sendSecurityCodeCallback);
        sendSecurityCodeMethod.setReq(inReq);
        sendSecurityCodeMethod.start();
        return new WupHandle(sendSecurityCodeMethod);
    }

    /**
     * Blocking overload with a normal-request WupOption.
     */
    public int sendSecurityCode(SecurityCodeReq inReq, OutWrapper<SecurityCodeRsp> outRsp) throws WupException {
        WupOption option = new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        return sendSecurityCode(inReq, outRsp, option);
    }

    public int sendSecurityCode(SecurityCodeReq inReq, OutWrapper<SecurityCodeRsp> outRsp, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        // WupOption wrapped into an AsyncWupOption for the method class.
        SyncSendSecurityCodeMethod syncSendSecurityCodeMethod = new SyncSendSecurityCodeMethod(getServantName(), new AsyncWupOption(option, null));
        syncSendSecurityCodeMethod.setReq(inReq);
        syncSendSecurityCodeMethod.start();
        // Blocks until a handler releases the semaphore.
        try {
            syncSendSecurityCodeMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        // A framework error is rethrown, and the output wrapper stays unchanged.
        if (syncSendSecurityCodeMethod.getWupException() != null) {
            throw syncSendSecurityCodeMethod.getWupException();
        }

        // Success: the wrapper holds the decoded response and the integer result is returned.
        outRsp.setOut(syncSendSecurityCodeMethod.getRsp());
        return syncSendSecurityCodeMethod.getRet();
    }

    /**
     * Invoked from AsyncSendSecurityCodeMethod's onFinished or onError.
     */
    public interface ISendSecurityCodeCallback {
        public void onSendSecurityCodeCallback(SendSecurityCodeResult result);
    }

}
