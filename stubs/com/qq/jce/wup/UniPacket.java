// Stand-in for the packet class of the JCE request library, which cannot be had here.
// A packet carries a servant name, a function name, a request id and named values (each JCE-encoded
// at tag 0). Encoded: the form (2 or 3), the servant, function and request id, the count of values,
// then each value's name, in the older form 2 its type name (a struct's className(), "int32" for
// an int), and its bytes. The V3 form keeps no type, so its values are read with getByClass.
package com.qq.jce.wup;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class UniPacket {
    private static final String INT_TYPE = "int32";

    private boolean mUseVersion3;
    private String mServantName = "";
    private String mFuncName = "";
    private int mRequestId;
    private final Map<String, byte[]> mValues = new LinkedHashMap<String, byte[]>();
    private final Map<String, String> mTypes = new LinkedHashMap<String, String>();

    public boolean isUseVersion3() {
        return mUseVersion3;
    }

    public void setUseVersion3(boolean useVersion3) {
        mUseVersion3 = useVersion3;
    }

    public String getServantName() {
        return mServantName;
    }

    public void setServantName(String servantName) {
        mServantName = servantName;
    }

    public String getFuncName() {
        return mFuncName;
    }

    public void setFuncName(String funcName) {
        mFuncName = funcName;
    }

    public int getRequestId() {
        return mRequestId;
    }

    public void setRequestId(int requestId) {
        mRequestId = requestId;
    }

    /** Puts an Integer or a JceStruct under name. */
    public void put(String name, Object value) {
        JceOutputStream os = new JceOutputStream();
        if (value instanceof Integer) {
            os.write((Integer) value, 0);
            mTypes.put(name, INT_TYPE);
        } else if (value instanceof JceStruct) {
            os.write((JceStruct) value, 0);
            mTypes.put(name, ((JceStruct) value).className());
        } else {
            throw new IllegalArgumentException("cannot put " + value + " under " + name);
        }
        mValues.put(name, os.toByteArray());
    }

    /** The value under name, decoded by the type name the older form keeps; null when absent. */
    public Object get(String name) {
        String type = mTypes.get(name);
        if (type == null) {
            return null;
        }
        if (INT_TYPE.equals(type)) {
            return getByClass(name, 0);
        }
        try {
            return getByClass(name, Class.forName(type).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("unknown type " + type + " under " + name, e);
        }
    }

    /**
     * The value under name, decoded as the prototype's type: an Integer for an Integer, a new
     * struct of the prototype's class for a JceStruct; null when absent.
     */
    public Object getByClass(String name, Object prototype) {
        byte[] bytes = mValues.get(name);
        if (bytes == null) {
            return null;
        }
        JceInputStream is = new JceInputStream(bytes);
        if (prototype instanceof Integer) {
            return is.read(0, 0, true);
        }
        if (prototype instanceof JceStruct) {
            return is.read((JceStruct) prototype, 0, true);
        }
        throw new IllegalArgumentException("cannot get " + name + " as " + prototype);
    }

    public byte[] encode() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeByte(mUseVersion3 ? 3 : 2);
            out.writeUTF(mServantName);
            out.writeUTF(mFuncName);
            out.writeInt(mRequestId);
            out.writeInt(mValues.size());
            for (Map.Entry<String, byte[]> value : mValues.entrySet()) {
                out.writeUTF(value.getKey());
                if (!mUseVersion3) {
                    out.writeUTF(mTypes.get(value.getKey()));
                }
                out.writeInt(value.getValue().length);
                out.write(value.getValue());
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Replaces this packet's contents, form included, by the encoded packet. */
    public void decode(byte[] encoded) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(encoded));
        int version = in.readByte();
        if (version != 2 && version != 3) {
            throw new IOException("unknown packet form " + version);
        }
        mUseVersion3 = version == 3;
        mServantName = in.readUTF();
        mFuncName = in.readUTF();
        mRequestId = in.readInt();
        mValues.clear();
        mTypes.clear();
        for (int count = in.readInt(); count > 0; count--) {
            String name = in.readUTF();
            if (!mUseVersion3) {
                mTypes.put(name, in.readUTF());
            }
            byte[] bytes = new byte[in.readInt()];
            in.readFully(bytes);
            mValues.put(name, bytes);
        }
    }
}
