package com.obraren.tool.utils;

import static org.junit.Assert.assertEquals;

import java.security.MessageDigest;

import org.junit.Test;

public class HexUtilsTest {

    @Test
    public void digestBecomesLowerCaseHexTwoDigitsPerByte() throws Exception {
        assertEquals("00017f80ff", HexUtils.toHexString(new byte[]{0, 1, 127, -128, -1}));
        byte[] md5 = MessageDigest.getInstance("MD5").digest("abc".getBytes("UTF-8"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HexUtils.toHexString(md5));
    }
}
