/*
 * Runs the SmsVerifyStubAndroid calls against a live SmsVerifyServer started once for the class,
 * whose outgoing SMS text lands in an in-memory buffer. Tests scrape the six-digit code from that
 * buffer to complete a binding. They check each blocking call's return and OutWrapper, and each
 * async call's result taken from a queue the callback fills. The wup.url system property points
 * the stub at the server and must be restored after any test redirects it.
 */
package TRom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;
import server.SmsVerifyServer;

public class SmsVerifyStubTest {
    /**
     * Shared by every test, so smsCode picks the last matching line and tests use distinct phone
     * numbers.
     */
    private static final ByteArrayOutputStream sms = new ByteArrayOutputStream();
    private static SmsVerifyServer server;
    private final SmsVerifyStubAndroid stub = new SmsVerifyStubAndroid("SmsVerify");
    /**
     * Each callback adds its result here; result() takes them out one at a time.
     */
    private final BlockingQueue<WupBaseResult> results = new LinkedBlockingQueue<WupBaseResult>();

    @BeforeClass
    public static void startServer() throws Exception {
        // The server prints its SMS text as UTF-8 into sms, which smsCode decodes with the same
        // charset.
        server = new SmsVerifyServer(0, "SmsVerify", new PrintStream(sms, true, "UTF-8"));
        // Stub calls made after this line reach the server through this property; stopServer
        // clears it.
        System.setProperty(AsyncWupMethod.WUP_URL_PROPERTY, server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(AsyncWupMethod.WUP_URL_PROPERTY);
    }

    private static SecurityCodeReq req(String account, String phone, String code) {
        return new SecurityCodeReq(new DeviceBaseInfo("dev"), user(account), phone, code);
    }

    private static UserAuthInfo user(String account) {
        return new UserAuthInfo(new RomAccountInfo(account), "");
    }

    /** The code in the last SMS sent to phone. */
    private static String smsCode(String phone) throws Exception {
        // Example: with the text "SMS to 111: 123456\nSMS to 111: 654321\n" the loop ends with
        // 654321, and lines for other phones do not match.
        Matcher m = Pattern.compile("SMS to " + phone + ": (\\d{6})\n").matcher(sms.toString("UTF-8"));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        assertNotNull("no SMS to " + phone, code);
        return code;
    }

    /** Binds phone to account through the blocking forms, as the user would. */
    private void bind(String account, String phone, WupOption option) throws Exception {
        OutWrapper<SecurityCodeRsp> out = new OutWrapper<SecurityCodeRsp>();
        // The empty code asks the server to send one; the second request carries it back.
        assertEquals(0, stub.getSecurityCode(req(account, phone, ""), out, option));
        assertEquals(0, stub.sendSecurityCode(req(account, phone, smsCode(phone)), out, option));
        assertEquals(0, out.getOut().iRet);
    }

    @SuppressWarnings("unchecked")
    private <T extends WupBaseResult> T result(WupHandle handle) throws InterruptedException {
        // Waits up to ten seconds; a null here means no callback came in time.
        T result = (T) results.poll(10, TimeUnit.SECONDS);
        assertNotNull("no callback", result);
        // Matching request ids ties the result to this call rather than to another queued one.
        assertEquals(handle.getRequestId(), result.getRequestId());
        return result;
    }

    private int phoneNumberRet(String account, OutWrapper<PhoneNumberRsp> out) throws WupException {
        return stub.getPhoneNumber(new PhoneNumberReq(new DeviceBaseInfo("dev"), user(account)), out);
    }

    @Test
    public void getSecurityCodeSendsAnSms() throws Exception {
        OutWrapper<SecurityCodeRsp> out = new OutWrapper<SecurityCodeRsp>();
        assertEquals(0, stub.getSecurityCode(req("a1", "111", ""), out));
        assertEquals(0, out.getOut().iRet);
        smsCode("111");

        SecurityCodeReq req = req("a1", "111", "");
        // results::add is the callback; the handle only gives the request id to wait for.
        WupHandle handle = stub.asyncGetSecurityCode(req, results::add);
        SmsVerifyStubAndroid.GetSecurityCodeResult result = result(handle);
        assertEquals(0, result.getErrorCode());
        assertEquals(0, result.getRet());
        assertEquals(0, result.getRsp().iRet);
        assertSame(req, result.getReq());
        // Splitting on the prefix gives one piece more than its occurrences: two SMS give three
        // pieces, hence 2.
        assertEquals("a second SMS", 2, sms.toString("UTF-8").split("SMS to 111: ").length - 1);
    }

    @Test
    public void sendSecurityCodeBindsTheNumber() throws Exception {
        OutWrapper<SecurityCodeRsp> out = new OutWrapper<SecurityCodeRsp>();
        // The return is ignored; only the SMS it causes matters here.
        stub.getSecurityCode(req("a2", "222", ""), out);
        assertEquals(0, stub.sendSecurityCode(req("a2", "222", smsCode("222")), out));
        assertEquals(0, out.getOut().iRet);
        // the code is forgotten once used
        assertEquals(SmsVerifyServer.RET_WRONG_CODE, stub.sendSecurityCode(req("a2", "222", smsCode("222")), out));

        // A second phone for the same account; the later getPhoneNumber shows 223 has replaced
        // 222.
        stub.getSecurityCode(req("a2", "223", ""), out);
        SecurityCodeReq req = req("a2", "223", smsCode("223"));
        WupHandle handle = stub.asyncSendSecurityCode(req, results::add);
        SmsVerifyStubAndroid.SendSecurityCodeResult result = result(handle);
        assertEquals(0, result.getRet());
        assertEquals(0, result.getRsp().iRet);
        assertSame(req, result.getReq());
        OutWrapper<PhoneNumberRsp> phone = new OutWrapper<PhoneNumberRsp>();
        assertEquals(0, phoneNumberRet("a2", phone));
        assertEquals("223", phone.getOut().sPhoneNum);
    }

    @Test
    public void getPhoneNumberReadsTheBoundNumber() throws Exception {
        bind("a3", "333", new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
        OutWrapper<PhoneNumberRsp> out = new OutWrapper<PhoneNumberRsp>();
        assertEquals(0, phoneNumberRet("a3", out));
        assertEquals(new PhoneNumberRsp(0, "333"), out.getOut());

        PhoneNumberReq req = new PhoneNumberReq(new DeviceBaseInfo("dev"), user("a3"));
        WupHandle handle = stub.asyncGetPhoneNumber(req, results::add);
        SmsVerifyStubAndroid.GetPhoneNumberResult result = result(handle);
        assertEquals(0, result.getRet());
        assertEquals(new PhoneNumberRsp(0, "333"), result.getRsp());
        assertSame(req, result.getReq());
    }

    @Test
    public void wholeFlowInTheV3PacketForm() throws Exception {
        WupOption option = new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        // Both the blocking and async options switch to the V3 packet form, which carries values
        // without type names.
        option.setUseUniPacketV3(true);
        bind("a4", "444", option);
        AsyncWupOption asyncOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        asyncOption.setUseUniPacketV3(true);
        // A null device still gets the bound number back.
        WupHandle handle = stub.asyncGetPhoneNumber(new PhoneNumberReq(null, user("a4")), results::add, asyncOption);
        SmsVerifyStubAndroid.GetPhoneNumberResult result = result(handle);
        assertEquals(0, result.getRet());
        assertEquals("444", result.getRsp().sPhoneNum);
    }

    @Test
    public void errorsAreReported() throws Exception {
        OutWrapper<SecurityCodeRsp> out = new OutWrapper<SecurityCodeRsp>();
        // An empty phone is refused with the same code in the return and in the response.
        assertEquals(SmsVerifyServer.RET_NO_PHONE_NUMBER, stub.getSecurityCode(req("a5", "", ""), out));
        assertEquals(SmsVerifyServer.RET_NO_PHONE_NUMBER, out.getOut().iRet);

        stub.getSecurityCode(req("a5", "555", ""), out);
        // Picks a six-digit code sure to differ from the one sent: 000001 if the SMS said 000000,
        // else 000000.
        String wrong = smsCode("555").equals("000000") ? "000001" : "000000";
        assertEquals(SmsVerifyServer.RET_WRONG_CODE, stub.sendSecurityCode(req("a5", "555", wrong), out));
        assertEquals(SmsVerifyServer.RET_WRONG_CODE, out.getOut().iRet);
        // The right code with an empty account still fails, on the account.
        assertEquals(SmsVerifyServer.RET_NO_ACCOUNT, stub.sendSecurityCode(req("", "555", smsCode("555")), out));

        // nothing was bound by the failed calls
        OutWrapper<PhoneNumberRsp> phone = new OutWrapper<PhoneNumberRsp>();
        assertEquals(SmsVerifyServer.RET_NOT_BOUND, phoneNumberRet("a5", phone));
        // An unbound account gets an empty phone string, not null.
        assertEquals(new PhoneNumberRsp(SmsVerifyServer.RET_NOT_BOUND, ""), phone.getOut());

        // A server stopped at once leaves a URL where nothing answers.
        SmsVerifyServer stopped = new SmsVerifyServer(0, "SmsVerify", System.out);
        stopped.stop();
        System.setProperty(AsyncWupMethod.WUP_URL_PROPERTY, stopped.getUrl());
        try {
            try {
                // The blocking form throws WupException with ERROR_NETWORK; the async form below
                // reports the same code in its result, with no response.
                phoneNumberRet("a5", phone);
                fail("no WupException");
            } catch (WupException e) {
                assertEquals(AsyncWupMethod.ERROR_NETWORK, e.getErrorCode());
            }
            WupHandle handle = stub.asyncSendSecurityCode(req("a5", "555", "1"), results::add);
            SmsVerifyStubAndroid.SendSecurityCodeResult result = result(handle);
            assertEquals(AsyncWupMethod.ERROR_NETWORK, result.getErrorCode());
            assertNull(result.getRsp());
        } finally {
            // Restored whatever happens, since later tests in the class need the live server.
            System.setProperty(AsyncWupMethod.WUP_URL_PROPERTY, server.getUrl());
        }

        try {
            // Argument checks: a null request or a null callback raises IllegalArgumentException
            // rather than a WupException.
            stub.getSecurityCode(null, out);
            fail("null request accepted");
        } catch (IllegalArgumentException expected) {
        }
        try {
            stub.asyncGetPhoneNumber(new PhoneNumberReq(), null);
            fail("null callback accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
