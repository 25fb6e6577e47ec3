package com.zx.a.dispatcher;

/** A request body held in a byte array. */
public class BufferBody extends ByteSource {

    public final MediaType contentType;
    public final int length;
    public final byte[] bytes;
    public final int offset;

    public BufferBody(MediaType contentType, int length, byte[] bytes, int offset) {
        this.contentType = contentType;
        this.length = length;
        this.bytes = bytes;
        this.offset = offset;
    }
}
