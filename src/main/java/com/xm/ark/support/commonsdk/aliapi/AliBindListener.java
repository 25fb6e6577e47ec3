/*
 * Handles a successful response to the Alipay bind request that AuthResultRunnable sends through
 * AliLoginNetController. On response it saves the Alipay user id to the account through
 * IUserService and hands the caller an AliLoginResult that carries that id. It then records a
 * successful binding event through the parent's AliSdkService. The four fields are fixed at
 * construction, so one listener serves exactly one bind request.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;

import java.util.Objects;

import org.json.JSONObject;

public final class AliBindListener implements Response.Listener {
    public final AuthResultRunnable parent;
    public final String userId;
    public final IAliCallback callback;
    public final String alipayOpenId;

    @Override
    public final void onResponse(final Object response) {
        final AuthResultRunnable authResultRunnable = this.parent;
        final String userId = this.userId;
        final IAliCallback callback = this.callback;
        final String alipayOpenId = this.alipayOpenId;
        // The cast throws ClassCastException if Volley delivers anything other than a JSONObject,
        // and that happens before any account or callback work.
        final JSONObject jsonObject = (JSONObject)response;
        // A null parent fails here, before the account is touched or the caller is notified.
        Objects.requireNonNull(authResultRunnable);
        final IUserService userService = ModuleService.getService(IUserService.class);
        // The account is updated before the caller hears of success.
        userService.saveAliInfoToAccount(userId);
        final AliLoginResult aliLoginResult = new AliLoginResult();
        aliLoginResult.setAliUserId(userId);
        callback.onLoginSuccessful(aliLoginResult);
        final String logMsg = StringDecoder.decode("");
        StringDecoder.decode("");
        // The binding event is tracked as successful with both the user id and open id, which the
        // tracker adds only when they are non-empty.
        authResultRunnable.service.bindingAliUserIdTrack(true, logMsg, userId, alipayOpenId);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

  public AliBindListener(final AuthResultRunnable parent, final String userId, final IAliCallback callback, final String alipayOpenId) {
    this.parent = parent;
      this.userId = userId;
      this.callback = callback;
      this.alipayOpenId = alipayOpenId;
  }
}
