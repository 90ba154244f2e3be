/*
 * Walks one account through phone binding, reusing the same device and user objects for every
 * request. One SecurityCodeReq serves both code calls with only its code changed, so both calls
 * name the same account and phone. A nonzero return from either code call ends main before the
 * next step. Transport failures surface as a WupException caught at the end.
 */
package example;

import TRom.DeviceBaseInfo;
import TRom.PhoneNumberReq;
import TRom.RomAccountInfo;
import TRom.SecurityCodeReq;
import TRom.SecurityCodeRsp;
import TRom.SmsVerifyStubAndroid;
import TRom.UserAuthInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupException;

/**
 * Binds a phone number to an account: asks for a security code, reads it from standard input,
 * sends it back, then reads the bound number in the callback form. The server's address is the
 * system property wup.url.
 */
public class SmsVerifyExample {
    public static void main(String[] args) throws IOException {
        // Exactly three arguments are needed; any other count exits with status 2.
        if (args.length != 3) {
            System.err.println("usage: SmsVerifyExample <account id> <phone number> <servant name>");
            System.exit(2);
        }
        SmsVerifyStubAndroid stub = new SmsVerifyStubAndroid(args[2]);
        DeviceBaseInfo device = new DeviceBaseInfo("example");
        UserAuthInfo user = new UserAuthInfo(new RomAccountInfo(args[0]), "");
        // The code starts empty; it is filled in from standard input before the second call.
        SecurityCodeReq req = new SecurityCodeReq(device, user, args[1], "");
        OutWrapper<SecurityCodeRsp> rsp = new OutWrapper<SecurityCodeRsp>();
        try {
            int ret = stub.getSecurityCode(req, rsp);
            System.out.println("getSecurityCode ret: " + ret);
            if (ret != 0) {
                return;
            }
            System.out.print("security code: ");
            System.out.flush();
            // readLine yields null if standard input ends before a line is typed.
            req.sSecurityCode = new BufferedReader(new InputStreamReader(System.in)).readLine();
            ret = stub.sendSecurityCode(req, rsp);
            System.out.println("sendSecurityCode ret: " + ret);
            if (ret != 0) {
                return;
            }
            stub.asyncGetPhoneNumber(new PhoneNumberReq(device, user), new SmsVerifyStubAndroid.IGetPhoneNumberCallback() {
                @Override
                public void onGetPhoneNumberCallback(SmsVerifyStubAndroid.GetPhoneNumberResult result) {
                    // A nonzero error code means the call itself failed, with no response to read;
                    // otherwise getRet holds the server's result.
                    if (result.getErrorCode() != 0) {
                        System.out.println("getPhoneNumber error " + result.getErrorCode() + ": " + result.getErrorMsg());
                    } else {
                        System.out.println("getPhoneNumber ret: " + result.getRet() + ", phone number: " + result.getRsp().sPhoneNum);
                    }
                }
            });
        } catch (WupException e) {
            System.out.println("error " + e.getErrorCode() + ": " + e.getMessage());
        }
    }
}
