// Stand-in for the remote SMS verify servant, which cannot be had here. It serves one servant name
// over HTTP on loopback: each POSTed UniPacket is answered in the form it came in, with the
// function's ret under "" and the response struct under "rsp" (whose iRet is the same ret).
// The SMS is "sent" by printing "SMS to <phone>: <code>" to the stream it was given.
// Errors: a body that is not a packet, or a packet without its request, gets HTTP 400; a packet for another servant or an unknown
// function gets HTTP 404; a refused call gets HTTP 200 with a nonzero ret (the RET_ codes below).
package server;

import TRom.PhoneNumberReq;
import TRom.PhoneNumberRsp;
import TRom.SecurityCodeReq;
import TRom.SecurityCodeRsp;
import TRom.UserAuthInfo;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceStruct;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class SmsVerifyServer implements HttpHandler {
    public static final int RET_OK = 0;
    /** getSecurityCode without a phone number. */
    public static final int RET_NO_PHONE_NUMBER = 1;
    /** sendSecurityCode with a code other than the one sent to that phone number. */
    public static final int RET_WRONG_CODE = 2;
    /** A request without an account id. */
    public static final int RET_NO_ACCOUNT = 3;
    /** getPhoneNumber for an account with no number bound. */
    public static final int RET_NOT_BOUND = 4;

    private final String mServantName;
    private final PrintStream mSms;
    private final HttpServer mHttpServer;
    private final SecureRandom mRandom = new SecureRandom();
    /** The code last sent to each phone number. */
    private final Map<String, String> mCodeByPhone = new HashMap<String, String>();
    /** The phone number bound to each account id. */
    private final Map<String, String> mPhoneByAccount = new HashMap<String, String>();

    /** Starts serving servantName on the loopback port (0 for any free one). */
    public SmsVerifyServer(int port, String servantName, PrintStream sms) throws IOException {
        mServantName = servantName;
        mSms = sms;
        mHttpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mHttpServer.createContext("/", this);
        mHttpServer.start();
    }

    public String getUrl() {
        InetSocketAddress address = mHttpServer.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort() + "/";
    }

    public void stop() {
        mHttpServer.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] answer;
        UniPacket packet = new UniPacket();
        try {
            byte[] body = new byte[Integer.parseInt(exchange.getRequestHeaders().getFirst("Content-Length"))];
            new DataInputStream(exchange.getRequestBody()).readFully(body);
            packet.decode(body);
            answer = mServantName.equals(packet.getServantName()) ? call(packet) : null;
        } catch (IOException | RuntimeException e) {
            answer(exchange, 400, e.toString().getBytes("UTF-8"));
            return;
        }
        if (answer == null) {
            answer(exchange, 404, ("no function " + packet.getFuncName() + " in servant " + packet.getServantName()).getBytes("UTF-8"));
        } else {
            answer(exchange, 200, answer);
        }
    }

    /** The encoded answer to the packet's function, or null when there is no such function. */
    private synchronized byte[] call(UniPacket packet) {
        int ret;
        JceStruct rsp;
        if ("getSecurityCode".equals(packet.getFuncName())) {
            ret = getSecurityCode(read(packet, new SecurityCodeReq()));
            rsp = new SecurityCodeRsp(ret);
        } else if ("sendSecurityCode".equals(packet.getFuncName())) {
            ret = sendSecurityCode(read(packet, new SecurityCodeReq()));
            rsp = new SecurityCodeRsp(ret);
        } else if ("getPhoneNumber".equals(packet.getFuncName())) {
            PhoneNumberRsp phoneNumberRsp = getPhoneNumber(read(packet, new PhoneNumberReq()));
            ret = phoneNumberRsp.iRet;
            rsp = phoneNumberRsp;
        } else {
            return null;
        }
        UniPacket answer = new UniPacket();
        answer.setUseVersion3(packet.isUseVersion3());
        answer.setServantName(packet.getServantName());
        answer.setFuncName(packet.getFuncName());
        answer.setRequestId(packet.getRequestId());
        answer.put("", ret);
        answer.put("rsp", rsp);
        return answer.encode();
    }

    private static <T extends JceStruct> T read(UniPacket packet, T prototype) {
        @SuppressWarnings("unchecked")
        T req = (T) (packet.isUseVersion3() ? packet.getByClass("req", prototype) : packet.get("req"));
        return req;
    }

    private int getSecurityCode(SecurityCodeReq req) {
        if (req.sPhoneNum == null || req.sPhoneNum.isEmpty()) {
            return RET_NO_PHONE_NUMBER;
        }
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodeByPhone.put(req.sPhoneNum, code);
        mSms.println("SMS to " + req.sPhoneNum + ": " + code);
        return RET_OK;
    }

    private int sendSecurityCode(SecurityCodeReq req) {
        String accountId = accountId(req.stUserAuthInfo);
        if (accountId == null) {
            return RET_NO_ACCOUNT;
        }
        String code = mCodeByPhone.get(req.sPhoneNum);
        if (code == null || !code.equals(req.sSecurityCode)) {
            return RET_WRONG_CODE;
        }
        mCodeByPhone.remove(req.sPhoneNum);
        mPhoneByAccount.put(accountId, req.sPhoneNum);
        return RET_OK;
    }

    private PhoneNumberRsp getPhoneNumber(PhoneNumberReq req) {
        String accountId = accountId(req.stUserAuthInfo);
        if (accountId == null) {
            return new PhoneNumberRsp(RET_NO_ACCOUNT, "");
        }
        String phone = mPhoneByAccount.get(accountId);
        return phone == null ? new PhoneNumberRsp(RET_NOT_BOUND, "") : new PhoneNumberRsp(RET_OK, phone);
    }

    /** The account id of the user, or null when it has none. */
    private static String accountId(UserAuthInfo user) {
        if (user == null || user.stRomAccountInfo == null || user.stRomAccountInfo.sAccountId == null
                || user.stRomAccountInfo.sAccountId.isEmpty()) {
            return null;
        }
        return user.stRomAccountInfo.sAccountId;
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Arguments: port (0 for any free one) and servant name. */
    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: SmsVerifyServer <port> <servant name>");
            System.exit(2);
        }
        SmsVerifyServer server = new SmsVerifyServer(Integer.parseInt(args[0]), args[1], System.out);
        System.out.println("serving " + args[1] + " at " + server.getUrl());
    }
}
