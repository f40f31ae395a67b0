// Stand-in for the vendor retrofit fork's TypedByteArray: a byte array with its mime type, sent as a
// request body or handed back as a response body.
package com.bytedance.retrofit2.mime;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class TypedByteArray implements TypedInput {
    private final String mimeType;
    private final byte[] bytes;

    public TypedByteArray(String mimeType, byte[] bytes) {
        this.mimeType = mimeType == null ? "application/unknown" : mimeType;
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public String mimeType() {
        return mimeType;
    }

    @Override
    public InputStream in() {
        return new ByteArrayInputStream(bytes);
    }
}
