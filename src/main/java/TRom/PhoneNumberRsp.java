/*
 * Holds an int result code and a phone-number string as a JCE struct. writeTo encodes them under
 * tags 0 and 1, and readFrom decodes them from the same tags. Instances built with the no-argument
 * constructor start with 0 and the empty string.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PhoneNumberRsp extends JceStruct implements Cloneable {
    public String className() {
        return "TRom.PhoneNumberRsp";
    }

    public String fullClassName() {
        return "TRom.PhoneNumberRsp";
    }

    public int iRet = 0;
    public String sPhoneNum = "";

    public int getIRet() {
        return iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public String getSPhoneNum() {
        return sPhoneNum;
    }

    public void setSPhoneNum(String sPhoneNum) {
        this.sPhoneNum = sPhoneNum;
    }

    public PhoneNumberRsp() {
    }

    public PhoneNumberRsp(int iRet, String sPhoneNum) {
        this.iRet = iRet;
        this.sPhoneNum = sPhoneNum;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PhoneNumberRsp t = (PhoneNumberRsp) o;
        if (JceUtil.equals(this.iRet, t.iRet) && JceUtil.equals(this.sPhoneNum, t.sPhoneNum)) {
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
     * Object.clone copies the fields directly. The fields are an int and an immutable String, so
     * later reassignment on either object does not affect the other.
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
        // iRet is a primitive and is always written. Only sPhoneNum is skipped, and only when it
        // is null.
        _os.write(this.iRet, 0);
        if (null != this.sPhoneNum) {
            _os.write(this.sPhoneNum, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The current iRet is passed so the stream picks the int overload. The tags read here must
        // stay equal to those written in writeTo.
        this.iRet = _is.read(this.iRet, 0, false);
        this.sPhoneNum = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.sPhoneNum, "sPhoneNum");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iRet, true);
        _ds.displaySimple(this.sPhoneNum, false);
    }
}
