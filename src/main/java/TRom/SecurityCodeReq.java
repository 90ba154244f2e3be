/*
 * Bundles a DeviceBaseInfo, a UserAuthInfo, a phone number and a security code into one JCE
 * struct. writeTo encodes the four fields under tags 0 to 3 in declaration order and skips any
 * field that is null. readFrom decodes the same tags back. The two nested structs are decoded
 * through static prototype instances shared by all objects of this class. display renders each
 * field with its name, while displaySimple writes the values only.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SecurityCodeReq extends JceStruct implements Cloneable {
    public String className() {
        return "TRom.SecurityCodeReq";
    }

    public String fullClassName() {
        return "TRom.SecurityCodeReq";
    }

    public DeviceBaseInfo stDeviceBaseInfo = null;
    public UserAuthInfo stUserAuthInfo = null;
    /**
     * The strings default to empty rather than null, so they are written unless a caller sets them
     * to null through a setter or the constructor.
     */
    public String sPhoneNum = "";
    public String sSecurityCode = "";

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

    public String getSPhoneNum() {
        return sPhoneNum;
    }

    public void setSPhoneNum(String sPhoneNum) {
        this.sPhoneNum = sPhoneNum;
    }

    public String getSSecurityCode() {
        return sSecurityCode;
    }

    public void setSSecurityCode(String sSecurityCode) {
        this.sSecurityCode = sSecurityCode;
    }

    public SecurityCodeReq() {
    }

    public SecurityCodeReq(DeviceBaseInfo stDeviceBaseInfo, UserAuthInfo stUserAuthInfo, String sPhoneNum, String sSecurityCode) {
        this.stDeviceBaseInfo = stDeviceBaseInfo;
        this.stUserAuthInfo = stUserAuthInfo;
        this.sPhoneNum = sPhoneNum;
        this.sSecurityCode = sSecurityCode;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SecurityCodeReq t = (SecurityCodeReq) o;
        if (JceUtil.equals(this.stDeviceBaseInfo, t.stDeviceBaseInfo) && JceUtil.equals(this.stUserAuthInfo, t.stUserAuthInfo) && JceUtil.equals(this.sPhoneNum, t.sPhoneNum) && JceUtil.equals(this.sSecurityCode, t.sSecurityCode)) {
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
     * Object.clone copies field references only, so the clone shares the nested DeviceBaseInfo and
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

    /**
     * Each tag here must match the one readFrom uses for the same field. Changing a number on one
     * side breaks decoding of data encoded with the other.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.stDeviceBaseInfo) {
            _os.write(this.stDeviceBaseInfo, 0);
        }
        if (null != this.stUserAuthInfo) {
            _os.write(this.stUserAuthInfo, 1);
        }
        if (null != this.sPhoneNum) {
            _os.write(this.sPhoneNum, 2);
        }
        if (null != this.sSecurityCode) {
            _os.write(this.sSecurityCode, 3);
        }
    }

    static DeviceBaseInfo cache_stDeviceBaseInfo;
    static UserAuthInfo cache_stUserAuthInfo;

    public void readFrom(JceInputStream _is) {
        // The prototype is created once on the first decode and reused afterwards. It tells the
        // stream which struct type to build for tag 0, and tag 1 follows the same pattern with its
        // own prototype.
        if (cache_stDeviceBaseInfo == null) {
            cache_stDeviceBaseInfo = new DeviceBaseInfo();
        }
        this.stDeviceBaseInfo = (DeviceBaseInfo) _is.read(cache_stDeviceBaseInfo, 0, false);
        if (cache_stUserAuthInfo == null) {
            cache_stUserAuthInfo = new UserAuthInfo();
        }
        this.stUserAuthInfo = (UserAuthInfo) _is.read(cache_stUserAuthInfo, 1, false);
        // Both strings are read with the required flag set to false, so data lacking tag 2 or tag
        // 3 does not stop the decode.
        this.sPhoneNum = _is.readString(2, false);
        this.sSecurityCode = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stDeviceBaseInfo, "stDeviceBaseInfo");
        _ds.display(this.stUserAuthInfo, "stUserAuthInfo");
        _ds.display(this.sPhoneNum, "sPhoneNum");
        _ds.display(this.sSecurityCode, "sSecurityCode");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Every field except the last passes true for the flag, so any field added later must take
        // true here and leave false on the final one.
        _ds.displaySimple(this.stDeviceBaseInfo, true);
        _ds.displaySimple(this.stUserAuthInfo, true);
        _ds.displaySimple(this.sPhoneNum, true);
        _ds.displaySimple(this.sSecurityCode, false);
    }
}
