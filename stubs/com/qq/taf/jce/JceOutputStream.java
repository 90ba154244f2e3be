// Stand-in for the JCE codec library, which cannot be had here: writes tagged fields.
// Each field is a head (a type byte, then a tag byte) and its value: an int in 4 bytes, a string
// as its UTF-8 length in 4 bytes and its bytes, a struct as its fields between a begin head and an
// end head.
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class JceOutputStream {
    static final int INT = 0;
    static final int STRING = 1;
    static final int STRUCT_BEGIN = 2;
    static final int STRUCT_END = 3;

    private final ByteArrayOutputStream mBytes = new ByteArrayOutputStream();
    private final DataOutputStream mOut = new DataOutputStream(mBytes);

    public void write(int value, int tag) {
        try {
            writeHead(INT, tag);
            mOut.writeInt(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void write(String value, int tag) {
        try {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            writeHead(STRING, tag);
            mOut.writeInt(bytes.length);
            mOut.write(bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void write(JceStruct value, int tag) {
        try {
            writeHead(STRUCT_BEGIN, tag);
            value.writeTo(this);
            writeHead(STRUCT_END, 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public byte[] toByteArray() {
        return mBytes.toByteArray();
    }

    private void writeHead(int type, int tag) throws IOException {
        mOut.writeByte(type);
        mOut.writeByte(tag);
    }
}
