/*
 * Checks the generated structs by encoding them with JceOutputStream and decoding into a fresh
 * instance. It covers round trips, skipping of tags the target does not declare, and absent
 * optional fields. It also covers fresh nested objects per decode, the two text forms, and equals
 * and clone.
 */
package TRom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import org.junit.Test;

public class StructTest {
    private static SecurityCodeReq fullReq() {
        return new SecurityCodeReq(new DeviceBaseInfo("dev-1"),
                new UserAuthInfo(new RomAccountInfo("acc-1"), "nick"), "13800000000", "123456");
    }

    /**
     * writeTo emits the fields in ascending tag order, which the reader's skipping relies on.
     */
    private static byte[] encode(JceStruct struct) {
        JceOutputStream os = new JceOutputStream();
        struct.writeTo(os);
        return os.toByteArray();
    }

    /**
     * Fills and returns the given instance, so the caller chooses the type to decode as.
     */
    private static <T extends JceStruct> T decode(byte[] bytes, T into) {
        into.readFrom(new JceInputStream(bytes));
        return into;
    }

    @Test
    public void roundTripKeepsNestedStructs() {
        SecurityCodeReq req = fullReq();
        SecurityCodeReq back = decode(encode(req), new SecurityCodeReq());
        assertEquals(req, back);
        assertEquals("acc-1", back.stUserAuthInfo.stRomAccountInfo.sAccountId);

        // A negative code survives the round trip.
        PhoneNumberRsp rsp = decode(encode(new PhoneNumberRsp(-7, "13800000000")), new PhoneNumberRsp());
        assertEquals(-7, rsp.iRet);
        assertEquals("13800000000", rsp.sPhoneNum);
        assertEquals(3, decode(encode(new SecurityCodeRsp(3)), new SecurityCodeRsp()).iRet);
    }

    @Test
    public void fieldsTheReaderDoesNotAskForAreSkipped() {
        // tags 2 and 3 of a SecurityCodeReq are unknown to PhoneNumberReq
        PhoneNumberReq req = decode(encode(fullReq()), new PhoneNumberReq());
        assertEquals(new PhoneNumberReq(new DeviceBaseInfo("dev-1"),
                new UserAuthInfo(new RomAccountInfo("acc-1"), "nick")), req);
    }

    @Test
    public void absentOptionalFieldsDecodeToNullsAndDefaults() {
        // Null fields are not written, so they come back null instead of the defaults a new struct
        // starts with.
        SecurityCodeReq partial = new SecurityCodeReq(null, new UserAuthInfo(null, "nick"), null, "1");
        SecurityCodeReq back = decode(encode(partial), new SecurityCodeReq());
        assertNull(back.stDeviceBaseInfo);
        assertNull(back.stUserAuthInfo.stRomAccountInfo);
        assertEquals("nick", back.stUserAuthInfo.sNickname);
        assertNull(back.sPhoneNum);
        assertEquals("1", back.sSecurityCode);

        // Empty data: the int keeps its default 0 and the string, read as optional, becomes null.
        PhoneNumberRsp rsp = decode(new byte[0], new PhoneNumberRsp());
        assertEquals(0, rsp.iRet);
        assertNull(rsp.sPhoneNum);
    }

    @Test
    public void decodesThroughTheSharedPrototypeGiveDistinctObjects() {
        byte[] bytes = encode(fullReq());
        SecurityCodeReq first = decode(bytes, new SecurityCodeReq());
        SecurityCodeReq second = decode(bytes, new SecurityCodeReq());
        assertNotSame(first.stUserAuthInfo, second.stUserAuthInfo);
        // Decoding builds each nested struct from a new instance of the cached prototype's class,
        // so nested objects are not shared across decodes or with the prototype.
        assertNotSame(SecurityCodeReq.cache_stUserAuthInfo, first.stUserAuthInfo);
        assertNotSame(UserAuthInfo.cache_stRomAccountInfo, first.stUserAuthInfo.stRomAccountInfo);
        // Changing one decode must leave the other untouched.
        first.stUserAuthInfo.sNickname = "changed";
        assertEquals("nick", second.stUserAuthInfo.sNickname);
    }

    @Test
    public void displayAndDisplaySimpleShowNestedStructs() {
        SecurityCodeReq req = fullReq();
        req.stDeviceBaseInfo = null;
        StringBuilder sb = new StringBuilder();
        req.display(sb, 0);
        // A null nested struct prints as null on one line; a present one prints its name, then its
        // fields one tab deeper.
        assertEquals("stDeviceBaseInfo: null\n"
                + "stUserAuthInfo:\n"
                + "\tstRomAccountInfo:\n"
                + "\t\tsAccountId: acc-1\n"
                + "\tsNickname: nick\n"
                + "sPhoneNum: 13800000000\n"
                + "sSecurityCode: 123456\n", sb.toString());

        sb.setLength(0);
        req.displaySimple(sb, 0);
        // Values are joined by |, each nested struct is wrapped in braces, and null is shown as
        // the word null.
        assertEquals("null|{{acc-1}|nick}|13800000000|123456", sb.toString());
    }

    @Test
    public void equalsAndClone() {
        SecurityCodeReq req = fullReq();
        // The copy is a distinct object equal to the original until a field of it changes.
        SecurityCodeReq copy = (SecurityCodeReq) req.clone();
        assertNotSame(req, copy);
        assertEquals(req, copy);
        copy.sSecurityCode = "654321";
        assertNotEquals(req, copy);
        assertNotEquals(new UserAuthInfo(new RomAccountInfo("acc-1"), "nick"),
                new UserAuthInfo(new RomAccountInfo("acc-2"), "nick"));
        // equals returns false for null rather than throwing.
        assertFalse(req.equals(null));
    }
}
