// Stand-in for the JCE codec library, which cannot be had here: writes tagged fields.
// Each field is a head (a type byte, then a tag byte) and its value: an int in 4 bytes, a string
// as its UTF-8 length in 4 bytes and its bytes, a struct as its fields between a begin head and an
// end head.
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class JceOutputStream {
    static final int INT = 0;
    static final int STRING = 1;
    static final int STRUCT_BEGIN = 2;
    static final int STRUCT_END = 3;

    private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();

    public void write(int value, int tag) {
        writeHead(INT, tag);
        writeInt(value);
    }

    public void write(String value, int tag) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeHead(STRING, tag);
        writeInt(bytes.length);
        mOut.write(bytes, 0, bytes.length);
    }

    public void write(JceStruct value, int tag) {
        writeHead(STRUCT_BEGIN, tag);
        value.writeTo(this);
        writeHead(STRUCT_END, 0);
    }

    public byte[] toByteArray() {
        return mOut.toByteArray();
    }

    private void writeHead(int type, int tag) {
        mOut.write(type);
        mOut.write(tag);
    }

    /** Big-endian, as JceInputStream reads it. */
    private void writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            mOut.write(value >>> shift);
        }
    }
}
