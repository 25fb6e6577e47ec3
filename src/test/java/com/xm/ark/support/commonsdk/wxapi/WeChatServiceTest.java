package com.xm.ark.support.commonsdk.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** WeChat sign-in and pay through the SDK's WeChat service, as the app's module service hands it out. */
@RunWith(RobolectricTestRunner.class)
public class WeChatServiceTest {

    @Test
    public void signInAnswerThatWeChatSendsToTheEntryScreenReachesTheWebCallback() {
        IWeChatService service = ModuleService.getService(IWeChatService.class);
        List<WxLoginResult> results = new ArrayList<>();
        service.setWebWxLoginCallback(results::add);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);

        assertEquals(1, results.size());
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, results.get(0).getResultCode());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void payWithoutWeChatInstalledFailsWithCode2() {
        List<Integer> codes = new ArrayList<>();
        ModuleService.getService(IWeChatService.class).pay(RuntimeEnvironment.getApplication(),
                "{\"appid\":\"wx1\",\"prepayId\":\"p1\"}", new IWXPayCallBack() {
                    @Override
                    public void paySuccess() {
                        codes.add(0);
                    }

                    @Override
                    public void payFail(int code, String msg) {
                        codes.add(code);
                    }
                });
        assertEquals(List.of(2), codes);
    }
}
