package com.xm.ark.encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signature of a request header (NetRequest.request and requestOpen), through EncodeUtils' native library. */
@RunWith(RobolectricTestRunner.class)
public class EncodeUtilsTest {

    @Test
    public void aHeadersSignatureFollowsItAndTheOpenSignatureDiffers() throws Exception {
        // the header's fields are hidden names, i.e. the empty key; here its time stamp
        JSONObject head = new JSONObject().put("", 1000L);
        String sign = EncodeUtils.signJson(head);
        assertFalse(sign.isEmpty());
        assertEquals(sign, EncodeUtils.signJson(new JSONObject().put("", 1000L)));
        assertNotEquals(sign, EncodeUtils.signJson(new JSONObject().put("", 2000L)));
        assertNotEquals(sign, EncodeUtils.openSignJson(head));
    }
}
