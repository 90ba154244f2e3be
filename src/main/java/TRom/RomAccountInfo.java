/*
 * A one-field JCE struct carrying the account id, nested inside UserAuthInfo; its codec, equality
 * and text output follow the same pattern as DeviceBaseInfo's.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * The user's account: its id at tag 0, by which the server knows the user.
 */
public final class RomAccountInfo extends JceStruct implements Cloneable {
    public String className() {
        return "TRom.RomAccountInfo";
    }

    public String fullClassName() {
        return "TRom.RomAccountInfo";
    }

    /**
     * Defaults to empty; a decode where tag 0 is missing leaves it null.
     */
    public String sAccountId = "";

    public String getSAccountId() {
        return sAccountId;
    }

    public void setSAccountId(String sAccountId) {
        this.sAccountId = sAccountId;
    }

    public RomAccountInfo() {
    }

    public RomAccountInfo(String sAccountId) {
        this.sAccountId = sAccountId;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Only the account id is compared, so structs for acc-1 and acc-2 are unequal.
        RomAccountInfo t = (RomAccountInfo) o;
        if (JceUtil.equals(this.sAccountId, t.sAccountId)) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 for every instance once the trace of the thrown-and-caught exception is printed.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone copies the one String reference, which is enough since strings are immutable.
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
        // Skipping a null id means it decodes back as null rather than empty.
        if (null != this.sAccountId) {
            _os.write(this.sAccountId, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        // readString with isRequire false returns null instead of throwing when tag 0 is absent.
        this.sAccountId = _is.readString(0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sAccountId, "sAccountId");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sAccountId, false);
    }
}
