package com.quavafen.callmodule.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.telecom.PhoneAccountHandle;
import android.telecom.VideoProfile;

import androidx.annotation.RequiresApi;

import com.quavafen.callmodule.ui.activity.CallActivity;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 当前通话：包装系统（InCallService）交给应用的 telecom {@link Call}。
 * 提供状态、号码、接听、拒接、挂断、免提、选卡与通知栏操作；
 * 通话状态变化时打开通话页（{@link CallActivity}）并通过 EventBus 通知它（8 号码更新，3 通话结束）。
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class CallManager {

    /** 消息：号码更新 */
    public static final int EVENT_NUMBER = 8;
    /** 消息：通话结束 */
    public static final int EVENT_END = 3;

    private static volatile CallManager instance;

    private Context appContext;
    private InCallService service;
    private Call call;
    private boolean voiceEnabled;
    private final PhoneAccountHelper phoneAccountHelper = new PhoneAccountHelper();

    private final Call.Callback callback = new Call.Callback() {
        @Override
        public void onStateChanged(Call changed, int state) {
            onCallStateChanged(changed, state);
        }
    };

    public static CallManager getInstance() {
        if (instance == null) {
            synchronized (CallManager.class) {
                if (instance == null) {
                    instance = new CallManager();
                }
            }
        }
        return instance;
    }

    /** 应用作为默认拨号应用时，系统绑定的通话服务 */
    void attachService(InCallService inCallService) {
        service = inCallService;
        appContext = inCallService.getApplicationContext();
    }

    void detachService() {
        service = null;
    }

    /** 系统交来一通新通话（来电或去电） */
    void onCallAdded(Call added) {
        if (call != null) {
            call.unregisterCallback(callback);
        }
        call = added;
        added.registerCallback(callback);
        onCallStateChanged(added, added.getState());
    }

    /** 通话从系统移除 */
    void onCallRemoved(Call removed) {
        removed.unregisterCallback(callback);
        if (removed == call) {
            call = null;
            voiceEnabled = false;
            EventBus.getDefault().post(new MessageEvent(EVENT_END));
        }
    }

    private void onCallStateChanged(Call changed, int state) {
        if (changed != call) {
            return;
        }
        switch (state) {
            case Call.STATE_RINGING:
            case Call.STATE_DIALING:
            case Call.STATE_CONNECTING:
            case Call.STATE_SELECT_PHONE_ACCOUNT:
            case Call.STATE_ACTIVE:
                openCallScreen(state);
                EventBus.getDefault().post(new MessageEvent(EVENT_NUMBER, getPhoneNumber()));
                break;
            case Call.STATE_DISCONNECTED:
                EventBus.getDefault().post(new MessageEvent(EVENT_END));
                break;
            default:
                break;
        }
    }

    /** 打开（或更新）通话页，附带当前通话状态 */
    private void openCallScreen(int state) {
        Context context = appContext;
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(StringDecoder.decode(""), state);
        context.startActivity(intent);
    }

    /** 当前通话状态（{@link Call} 的 STATE_*），没有通话时为 STATE_DISCONNECTED */
    public int getCallState() {
        return call == null ? Call.STATE_DISCONNECTED : call.getState();
    }

    /** 当前通话的对方号码 */
    public String getPhoneNumber() {
        if (call == null || call.getDetails() == null) {
            return "";
        }
        Uri handle = call.getDetails().getHandle();
        return handle == null ? "" : handle.getSchemeSpecificPart();
    }

    public Call getCall() {
        return call;
    }

    /** 接听 */
    public void acceptCall(Activity activity) {
        if (call != null && call.getState() == Call.STATE_RINGING) {
            call.answer(VideoProfile.STATE_AUDIO_ONLY);
        }
    }

    /** 拒接（来电）或取消（去电） */
    public void rejectCall() {
        if (call == null) {
            return;
        }
        if (call.getState() == Call.STATE_RINGING) {
            call.reject(false, null);
        } else {
            call.disconnect();
        }
    }

    /** 挂断：响铃中拒接，否则断开 */
    public void hangUp() {
        rejectCall();
    }

    /** 免提是否打开 */
    public boolean isVoiceEnabled() {
        if (service != null && service.getCallAudioState() != null) {
            return service.getCallAudioState().getRoute() == CallAudioState.ROUTE_SPEAKER;
        }
        return voiceEnabled;
    }

    public boolean isVoiceOn() {
        return isVoiceEnabled();
    }

    /** 打开或关闭免提 */
    public void setVoiceEnabled(Boolean enabled) {
        voiceEnabled = enabled != null && enabled;
        if (service != null) {
            service.setAudioRoute(voiceEnabled ? CallAudioState.ROUTE_SPEAKER : CallAudioState.ROUTE_WIRED_OR_EARPIECE);
        }
    }

    /** 通知栏上的挂断操作 */
    public void handleNotificationAction() {
        hangUp();
    }

    public PhoneAccountHelper getPhoneAccountHelper() {
        return phoneAccountHelper;
    }

    /** 去电选卡：把用户选的 SIM 卡交给等待选卡的通话 */
    public class PhoneAccountHelper {
        public void phoneAccountSelected(PhoneAccountHandle handle, boolean setDefault) {
            if (call != null && handle != null) {
                call.phoneAccountSelected(handle, setDefault);
            }
        }
    }
}
