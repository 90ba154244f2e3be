// Stand-in for the request framework, which cannot be had here: one remote call. start() sends
// the request packet as the body of an HTTP POST to the address in the system property wup.url,
// off the caller's thread, and ends in handleFinished() or handleError(code, message).
package qrom.component.wup.apiv2;

import com.qq.jce.wup.UniPacket;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AsyncWupMethod {
    /** The system property holding the address that requests are posted to. */
    public static final String WUP_URL_PROPERTY = "wup.url";

    /** The request packet could not be built. */
    public static final int ERROR_ENCODE = -1;
    /** wup.url is not set. */
    public static final int ERROR_NO_URL = -2;
    /** The exchange with the server failed, for example a refused connection. */
    public static final int ERROR_NETWORK = -3;
    /** The server answered with an HTTP status other than 200. */
    public static final int ERROR_HTTP_STATUS = -4;
    /** The answer is not a packet. */
    public static final int ERROR_DECODE = -5;
    /** fillFieldsByUniPacket failed on the answer. */
    public static final int ERROR_FILL_FIELDS = -6;

    private static final AtomicInteger sNextRequestId = new AtomicInteger(1);

    protected final AsyncWupOption mWupOption;
    private final String mServantName;
    private final String mFuncName;
    private final int mRequestId = sNextRequestId.getAndIncrement();

    public AsyncWupMethod(String servantName, String funcName, AsyncWupOption wupOption) {
        mServantName = servantName;
        mFuncName = funcName;
        mWupOption = wupOption;
    }

    public int getRequestId() {
        return mRequestId;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                exchange();
            }
        }, "wup-" + mFuncName + "-" + mRequestId).start();
    }

    protected abstract void fillReqUniPacket(UniPacket reqPacket);

    protected abstract void fillFieldsByUniPacket(UniPacket respPacket);

    protected void handleFinished() {
        onFinished();
    }

    protected void handleError(int errorCode, String errorMsg) {
        onError(errorCode, errorMsg);
    }

    protected void onFinished() {
    }

    protected void onError(int errorCode, String errorMsg) {
    }

    private void exchange() {
        int errorCode = ERROR_ENCODE;
        try {
            UniPacket reqPacket = new UniPacket();
            reqPacket.setUseVersion3(mWupOption.isUseUniPacketV3());
            reqPacket.setServantName(mServantName);
            reqPacket.setFuncName(mFuncName);
            reqPacket.setRequestId(mRequestId);
            fillReqUniPacket(reqPacket);
            byte[] body = reqPacket.encode();

            errorCode = ERROR_NO_URL;
            String url = System.getProperty(WUP_URL_PROPERTY);
            if (url == null) {
                throw new IllegalStateException("system property " + WUP_URL_PROPERTY + " is not set");
            }
            errorCode = ERROR_NETWORK;
            byte[] answer = post(url, body);

            errorCode = ERROR_DECODE;
            UniPacket respPacket = new UniPacket();
            respPacket.decode(answer);

            errorCode = ERROR_FILL_FIELDS;
            fillFieldsByUniPacket(respPacket);
        } catch (WupException e) {
            complete(e.getErrorCode(), e.getMessage());
            return;
        } catch (Exception e) {
            complete(errorCode, e.toString());
            return;
        }
        complete(0, null);
    }

    /** The answer's body; an HTTP status other than 200 throws a WupException. */
    private static byte[] post(String url, byte[] body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new WupException(ERROR_HTTP_STATUS, "HTTP status " + status + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                answer.write(buffer, 0, n);
            }
            in.close();
            return answer.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /** Runs handleFinished (errorCode 0) or handleError. */
    private void complete(int errorCode, String errorMsg) {
        if (errorCode == 0) {
            handleFinished();
        } else {
            handleError(errorCode, errorMsg);
        }
    }
}
