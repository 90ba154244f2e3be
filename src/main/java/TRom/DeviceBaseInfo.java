/*
 * A one-field JCE struct nested in SecurityCodeReq and PhoneNumberReq. writeTo and readFrom carry
 * the id, and display and displaySimple feed the nested text output of the enclosing request.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * The device a request comes from: its id at tag 0.
 */
public final class DeviceBaseInfo extends JceStruct implements Cloneable {
    public String className() {
        return "TRom.DeviceBaseInfo";
    }

    public String fullClassName() {
        return "TRom.DeviceBaseInfo";
    }

    /**
     * Starts empty, but a decode of data without tag 0 sets it to null.
     */
    public String sDeviceId = "";

    public String getSDeviceId() {
        return sDeviceId;
    }

    public void setSDeviceId(String sDeviceId) {
        this.sDeviceId = sDeviceId;
    }

    public DeviceBaseInfo() {
    }

    public DeviceBaseInfo(String sDeviceId) {
        this.sDeviceId = sDeviceId;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Equality compares only the id.
        DeviceBaseInfo t = (DeviceBaseInfo) o;
        if (JceUtil.equals(this.sDeviceId, t.sDeviceId)) {
            return true;
        }
        return false;
    }

    /**
     * Always returns 0, after printing the stack trace of an exception it throws and catches
     * itself.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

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
        // A null id is left out of the output, so a reader finds tag 0 absent.
        if (null != this.sDeviceId) {
            _os.write(this.sDeviceId, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Optional: an absent tag gives null.
        this.sDeviceId = _is.readString(0, false);
    }

    public void display(StringBuilder _os, int _level) {
        // The level sets the indentation when this struct is nested in another.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sDeviceId, "sDeviceId");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sDeviceId, false);
    }
}
