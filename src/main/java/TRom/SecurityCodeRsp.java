/*
 * A JCE struct holding the server's result code for both code calls; the stub tests read it from
 * the OutWrapper after each call and expect it to equal the call's own return value.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Response of getSecurityCode and sendSecurityCode: a result code at tag 0.
 */
public final class SecurityCodeRsp extends JceStruct implements Cloneable {
    public String className() {
        return "TRom.SecurityCodeRsp";
    }

    public String fullClassName() {
        return "TRom.SecurityCodeRsp";
    }

    /**
     * 0 is success; other values are error codes such as the tests' RET_WRONG_CODE.
     */
    public int iRet = 0;

    public int getIRet() {
        return iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public SecurityCodeRsp() {
    }

    public SecurityCodeRsp(int iRet) {
        this.iRet = iRet;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SecurityCodeRsp t = (SecurityCodeRsp) o;
        // Two responses are equal when their codes match.
        if (JceUtil.equals(this.iRet, t.iRet)) {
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
     * A shallow copy; the only field is a primitive.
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
        // Written unconditionally, since an int cannot be null.
        _os.write(this.iRet, 0);
    }

    public void readFrom(JceInputStream _is) {
        // Passing the current value as the default keeps it when tag 0 is absent, so a fresh
        // struct decoded from empty bytes stays 0.
        this.iRet = _is.read(this.iRet, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iRet, false);
    }
}
