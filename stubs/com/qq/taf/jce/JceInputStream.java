// Stand-in for the JCE codec library, which cannot be had here: reads what JceOutputStream
// writes. Fields come in ascending tag order: one before the asked tag is skipped, one after it
// (or the end of the struct or of the data) means the asked tag is absent and is left unread.
package com.qq.taf.jce;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class JceInputStream {
    private final ByteBuffer mBuf;

    public JceInputStream(byte[] bytes) {
        mBuf = ByteBuffer.wrap(bytes);
    }

    /** The int at tag, or defaultValue when the tag is absent. */
    public int read(int defaultValue, int tag, boolean isRequire) {
        if (!skipToField(JceOutputStream.INT, tag, isRequire)) {
            return defaultValue;
        }
        return mBuf.getInt();
    }

    /** The string at tag, or null when the tag is absent. */
    public String readString(int tag, boolean isRequire) {
        if (!skipToField(JceOutputStream.STRING, tag, isRequire)) {
            return null;
        }
        byte[] bytes = new byte[mBuf.getInt()];
        mBuf.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * A new instance of prototype's class, filled from the struct at tag, or null when the tag is
     * absent. The prototype itself is left untouched.
     */
    public JceStruct read(JceStruct prototype, int tag, boolean isRequire) {
        if (!skipToField(JceOutputStream.STRUCT_BEGIN, tag, isRequire)) {
            return null;
        }
        JceStruct value;
        try {
            value = prototype.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + prototype.getClass().getName(), e);
        }
        value.readFrom(this);
        skipToStructEnd();
        return value;
    }

    /**
     * Skips the fields before tag. True when the field at tag follows (its head consumed), false
     * when the tag is absent; an absent required tag or a field of another type throws.
     */
    private boolean skipToField(int type, int tag, boolean isRequire) {
        while (mBuf.hasRemaining()) {
            int fieldType = mBuf.get(mBuf.position());
            int fieldTag = mBuf.get(mBuf.position() + 1) & 0xFF;
            if (fieldType == JceOutputStream.STRUCT_END || fieldTag > tag) {
                break;
            }
            mBuf.position(mBuf.position() + 2);
            if (fieldTag == tag) {
                if (fieldType != type) {
                    throw new IllegalStateException("type mismatch at tag " + tag + ": " + fieldType + " instead of " + type);
                }
                return true;
            }
            skipValue(fieldType);
        }
        if (isRequire) {
            throw new IllegalStateException("required tag " + tag + " is absent");
        }
        return false;
    }

    /** Skips the rest of the current struct, its end head included. */
    private void skipToStructEnd() {
        while (true) {
            int fieldType = mBuf.get();
            mBuf.get();
            if (fieldType == JceOutputStream.STRUCT_END) {
                return;
            }
            skipValue(fieldType);
        }
    }

    private void skipValue(int type) {
        switch (type) {
            case JceOutputStream.INT:
                mBuf.getInt();
                break;
            case JceOutputStream.STRING:
                mBuf.position(mBuf.position() + mBuf.getInt());
                break;
            case JceOutputStream.STRUCT_BEGIN:
                skipToStructEnd();
                break;
            default:
                throw new IllegalStateException("unknown field type " + type);
        }
    }
}
