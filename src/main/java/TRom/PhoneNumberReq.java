/*
 * Carries a DeviceBaseInfo and a UserAuthInfo as a JCE struct. writeTo encodes each field that is
 * present under its tag (0 and 1), and readFrom decodes the same tags back into the fields. The
 * display methods render the fields as text. The tag numbers are the wire contract, so writeTo and
 * readFrom must stay in step, and the static prototype objects used while decoding are shared by
 * every instance of the class.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PhoneNumberReq extends JceStruct implements Cloneable {
    public String className() {
        return "TRom.PhoneNumberReq";
    }

    public String fullClassName() {
        return "TRom.PhoneNumberReq";
    }

    public DeviceBaseInfo stDeviceBaseInfo = null;
    public UserAuthInfo stUserAuthInfo = null;

    public DeviceBaseInfo getStDeviceBaseInfo() {
        return stDeviceBaseInfo;
    }

    public void setStDeviceBaseInfo(DeviceBaseInfo stDeviceBaseInfo) {
        this.stDeviceBaseInfo = stDeviceBaseInfo;
    }

    public UserAuthInfo getStUserAuthInfo() {
        return stUserAuthInfo;
    }

    public void setStUserAuthInfo(UserAuthInfo stUserAuthInfo) {
        this.stUserAuthInfo = stUserAuthInfo;
    }

    public PhoneNumberReq() {
    }

    public PhoneNumberReq(DeviceBaseInfo stDeviceBaseInfo, UserAuthInfo stUserAuthInfo) {
        this.stDeviceBaseInfo = stDeviceBaseInfo;
        this.stUserAuthInfo = stUserAuthInfo;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PhoneNumberReq t = (PhoneNumberReq) o;
        if (JceUtil.equals(this.stDeviceBaseInfo, t.stDeviceBaseInfo) && JceUtil.equals(this.stUserAuthInfo, t.stUserAuthInfo)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone copies field references only, so the clone shares the same DeviceBaseInfo and
     * UserAuthInfo objects with the original.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Null fields are left out of the output. Tags 0 and 1 here must match the tags readFrom
        // reads, or the fields decode into the wrong slots.
        if (null != this.stDeviceBaseInfo) {
            _os.write(this.stDeviceBaseInfo, 0);
        }
        if (null != this.stUserAuthInfo) {
            _os.write(this.stUserAuthInfo, 1);
        }
    }

    static DeviceBaseInfo cache_stDeviceBaseInfo;
    static UserAuthInfo cache_stUserAuthInfo;

    public void readFrom(JceInputStream _is) {
        // The prototype is created lazily on the first decode and then reused by every later call
        // on any instance. The stream uses it to know which struct type to decode for tag 0.
        if (cache_stDeviceBaseInfo == null) {
            cache_stDeviceBaseInfo = new DeviceBaseInfo();
        }
        // Passing false reads the tag as not required, so a stream without tag 0 does not stop the
        // decode.
        this.stDeviceBaseInfo = (DeviceBaseInfo) _is.read(cache_stDeviceBaseInfo, 0, false);
        if (cache_stUserAuthInfo == null) {
            cache_stUserAuthInfo = new UserAuthInfo();
        }
        this.stUserAuthInfo = (UserAuthInfo) _is.read(cache_stUserAuthInfo, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stDeviceBaseInfo, "stDeviceBaseInfo");
        _ds.display(this.stUserAuthInfo, "stUserAuthInfo");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Every field except the last passes true for the flag.
        _ds.displaySimple(this.stDeviceBaseInfo, true);
        _ds.displaySimple(this.stUserAuthInfo, false);
    }
}
