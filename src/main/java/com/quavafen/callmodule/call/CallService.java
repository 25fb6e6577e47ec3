package com.quavafen.callmodule.call;

import android.os.Build;
import android.telecom.Call;
import android.telecom.InCallService;

import androidx.annotation.RequiresApi;

/**
 * 应用设为默认拨号应用后，系统绑定的通话服务：把每通来电 / 去电交给 {@link CallManager}，
 * 由它打开通话页。清单中声明 BIND_INCOMING_CALL_SERVICE 权限与 android.telecom.InCallService 过滤器。
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class CallService extends InCallService {

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        CallManager.getInstance().attachService(this);
        CallManager.getInstance().onCallAdded(call);
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        CallManager.getInstance().onCallRemoved(call);
    }

    @Override
    public void onDestroy() {
        CallManager.getInstance().detachService();
        super.onDestroy();
    }
}
