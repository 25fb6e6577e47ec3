package com.xm.ark.support.functions.innerbuy;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.escalate.enmity.BackendRule;
import com.escalate.enmity.MainLooperWait;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** In-app purchase: the backend places the order, Alipay (the stand-in) answers unpaid, the caller gets the error. */
@RunWith(RobolectricTestRunner.class)
public class InnerBuyServiceTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void orderPaidWithAlipayEndsUnpaid() throws Exception {
        // the order answer: its hidden keys are all empty, so one value stands for order id and the encrypted order sign
        JSONObject order = new JSONObject().put("", AESUtils.encrypt("alipay-order-sign"));
        String body = EncodeUtils.encryptText(new JSONObject().put("", order.toString()).toString());
        server.answer(body);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FunctionInnerBuy.OrderConfig config = new FunctionInnerBuy.OrderConfig();
        config.setCommodityID("vip-month");
        config.setCommodityNum(1);
        List<Integer> errors = new ArrayList<>();
        List<String> paid = new ArrayList<>();

        ModuleService.getService(IInnerBuyService.class).orderWithCommodity(activity, 2, config,
                result -> paid.add(result.getOrderId()), resp -> errors.add(resp.getCode()));

        assertTrue(MainLooperWait.until(() -> !errors.isEmpty() || !paid.isEmpty()));
        assertTrue(paid.isEmpty());
        // -1 would be a broken order answer; the stand-in's refusal comes back as Alipay's failure code
        assertNotEquals(Integer.valueOf(-1), errors.get(0));
        assertTrue(server.getRequests().stream().anyMatch(r -> r.method.equals("POST") && !r.body.isEmpty()));
    }
}
