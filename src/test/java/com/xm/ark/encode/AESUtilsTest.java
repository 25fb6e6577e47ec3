package com.xm.ark.encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's request encryption (as CoinNetController and WeChatPayTask use it), through EncodeUtils' native library. */
@RunWith(RobolectricTestRunner.class)
public class AESUtilsTest {

    @Test
    public void encryptedTextDecryptsBackAndEmptyStaysEmpty() throws Exception {
        String body = "{\"coin\":100,\"name\":\"张三\"}";
        String cipher = AESUtils.encrypt(body);
        assertNotEquals(body, cipher);
        assertEquals(body, AESUtils.decrypt(cipher));
        assertEquals("", AESUtils.encrypt(""));
        assertEquals("", AESUtils.decrypt(null));
    }

    @Test
    public void signatureDependsOnEveryInput() {
        String sign = EncodeUtils.doSign("/api/a", "body", 1L);
        assertEquals(sign, EncodeUtils.doSign("/api/a", "body", 1L));
        assertNotEquals(sign, EncodeUtils.doSign("/api/b", "body", 1L));
        assertNotEquals(sign, EncodeUtils.doSign("/api/a", "body2", 1L));
        assertNotEquals(sign, EncodeUtils.doSign("/api/a", "body", 2L));
    }
}
