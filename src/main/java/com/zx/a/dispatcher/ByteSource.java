/*
 * Builds ByteSource bodies from a String or from a byte array. Both paths end in wrap, which
 * checks the range and creates a BufferBody over the whole array.
 */
package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class ByteSource {

    public static ByteSource fromString(MediaType contentType, String content) {
        // the charset the content is encoded with below (its hidden name is empty, which no charset has)
        Charset charset = StandardCharsets.UTF_8;
        // Only a content type that has no charset of its own is changed: the charset variable is
        // replaced and text is appended to the media type before it is parsed again. A null
        // content type skips this branch.
        if (contentType != null && contentType.charset() == null) {
            charset = Charset.forName(StringDecoder.decode(""));
            contentType = MediaType.parseOrNull(contentType + StringDecoder.decode(""));
        }

        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        return wrap(contentType, bytes);
    }

    public static ByteSource wrap(MediaType mediaType2, byte[] bytes) {
        // The whole array is always wrapped, so the offset is 0 and the count equals the length.
        int offset = 0;
        int byteCount = bytes.length;

        checkOffsetAndCount(bytes.length, offset, byteCount);

        return new BufferBody(mediaType2, byteCount, bytes, offset);
    }

    private static void checkOffsetAndCount(long arrayLength, long offset, long count) {
        // OR-ing offset and count is negative when either one is negative, because it tests the
        // sign bit. For example, arrayLength 10, offset 4 and count 7 fail here, since 10 - 4 = 6
        // < 7.
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
    }
}
