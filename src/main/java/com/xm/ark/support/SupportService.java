/*
 * Implements the support module's service interface by turning each call into the launch of a
 * dialog-style activity, a page opened through FunctionEntrance, or a call on the extra-reward
 * controller. Most methods build an Intent aimed at one activity class, attach the caller's
 * payload and the SceneAdPath as extras, set FLAG_ACTIVITY_NEW_TASK and start it. Some start
 * through the caller's Context via AppUtils.startActivitySafely, others directly through the
 * Application returned by AdCoreConfig. The two methods that take a JSON string parse it first,
 * and a parse error is printed and opens nothing. The class keeps no state of its own.
 */
package com.xm.ark.support;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog2;
import com.xm.ark.support.functions.extra_reward.controller.ExtraRewardController;
import com.xm.ark.support.functions.jddFirstDialog.JddFirstDialog;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;
import com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;
import com.xm.ark.support.views.others.AddCoinDialog;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SupportService extends BaseModuleService implements ISupportService {

    /**
     * Shared launcher for activities opened with the caller's Context: a null data Intent is
     * replaced by an empty one, so callers may pass extras or nothing. setClass overwrites any
     * target already set in data, and setFlags replaces every existing flag with NEW_TASK, which a
     * non-Activity Context needs in order to start an activity.
     */
    private void startActivityCommon(Context context, Class<?> clazz, Intent data) {
        if (data == null) {
            data = new Intent();
        }
        data.setClass(context, clazz);
        data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        AppUtils.startActivitySafely(context, data);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void LaunchGeneralDialog(Context context, int dialogModelId, String text, SceneAdPath sceneAdPath) {
        Intent intent = new Intent();
        if (dialogModelId == 2) {
            intent.setClass(context, GeneralWinningDialog2.class);
        } else {
            intent.setClass(context, GeneralWinningDialog.class);
        }

        // The extra keys come from StringDecoder, and the dialog must read them back with the same
        // keys.
        intent.putExtra(StringDecoder.decode(""), text);
        intent.putExtra(StringDecoder.decode(""),sceneAdPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike most show methods below, this one starts through the passed Context rather than
        // the Application.
        AppUtils.startActivitySafely(context, intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void launchAgreementPage(Context context) {
        // Delegates entirely to FunctionEntrance; no Intent is built here.
        FunctionEntrance.launchAgreementPage(context);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void launchPolicyPage(Context context) {
        FunctionEntrance.launchPolicyPage(context);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void launchWithdrawActivity(Context context) {
        // Passing null means WithdrawActivity opens with no extras.
        startActivityCommon(context, WithdrawActivity.class, null);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean needShowPlayEndDialog(AdModuleExcitationBean adModuleExcitationBean) {
        // The controller singleton is obtained with the Application from AdCoreConfig, so no
        // Context parameter is needed; the decision is returned unchanged.
        boolean res = ExtraRewardController.getIns(AdCoreConfig.getApplication()).needShowPlayEndDialog(adModuleExcitationBean);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return res;
    }

    @Override
    public void openAddCoinDialog(Context context, JSONObject jddParameter) {
        // The JSON is handed to AddCoinDialog as is; nothing is parsed here.
        AddCoinDialog.open(context, jddParameter);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void openJddDialog(Context context, int show_type, long duration, SceneAdPath sceneAdPath) {
        // All four arguments pass straight through to JddFirstDialog.open.
        JddFirstDialog.open(context, show_type, duration, sceneAdPath);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void openSignFuliActivity(Context context, Intent data) {
        // A caller-supplied Intent keeps its extras, but startActivityCommon replaces its target
        // class and flags.
        startActivityCommon(context, SceneSdkSignFuliActivity.class, data);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void recordLastAutoShowRewardDialogTime(String extR) {
        // extR is only forwarded; this class stores nothing itself.
        ExtraRewardController.getIns(AdCoreConfig.getApplication()).recordLastAutoShowRewardDialogTime(extR);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showGeneralWinningDialog(String jddParameter, @NonNull SceneAdPath sceneAdPath) {
        try {
            // Malformed text throws JSONException, caught below, so no dialog opens. optString
            // returns an empty string when the key is absent, so the dialog then still opens with
            // empty text.
            JSONObject jsonObject = new JSONObject(jddParameter);
            String s = jsonObject.optString(StringDecoder.decode(""));
            Intent intent = new Intent(AdCoreConfig.getApplication(), GeneralWinningDialog.class);
            intent.putExtra(StringDecoder.decode(""), s);
            intent.putExtra(StringDecoder.decode(""), sceneAdPath);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Started straight through the Application, which is why NEW_TASK is set above.
            AdCoreConfig.getApplication().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void showGeneralWinningDialog2(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath sceneAdPath) {
        // The bean is sent whole as one extra; the dialog takes its fields from it.
        Intent intent = new Intent(AdCoreConfig.getApplication(), GeneralWinningDialog2.class);
        intent.putExtra(StringDecoder.decode(""), generalWinningDialogBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), sceneAdPath);
        AdCoreConfig.getApplication().startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showQzxSignInDialog(QzxSignInDialogBean qzxSignInDialogBean, SceneAdPath sceneAdPath) {
        // Same pattern as the winning dialogs: bean and path extras, NEW_TASK, started through the
        // Application.
        Intent intent = new Intent(AdCoreConfig.getApplication(), QzxSignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), qzxSignInDialogBean);
        intent.putExtra(StringDecoder.decode(""), sceneAdPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdCoreConfig.getApplication().startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showSignInDialog(String reward, SceneAdPath sceneAdPath) {
        try {
            JSONObject jsonObject = new JSONObject(reward);
            // optInt returns 0 when the key is missing or not a number, so only a value of exactly
            // 1 selects ZjtxSignInDialog; 0, 2 or a missing flag all lead to SignInDialog. Both
            // branches send the same coin string and path.
            String reward_coin = jsonObject.optString(StringDecoder.decode(""));
            if(jsonObject.optInt(StringDecoder.decode("")) == 1){
                //Zjtx 签到弹窗
                Intent intent = new Intent(AdCoreConfig.getApplication(), ZjtxSignInDialog.class);
                intent.putExtra(StringDecoder.decode(""), reward_coin);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), sceneAdPath);
                AdCoreConfig.getApplication().startActivity(intent);
            }else{
                //默认签到弹窗
                Intent intent = new Intent(AdCoreConfig.getApplication(), SignInDialog.class);
                intent.putExtra(StringDecoder.decode(""), reward_coin);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), sceneAdPath);
                AdCoreConfig.getApplication().startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void showZjtxNewUserDialog(String rewardNum) {
        // This one goes through AppUtils.startActivitySafely with the Application, unlike the
        // neighbouring show methods that call startActivity directly.
        Intent intent = new Intent();
        intent.setClass(AdCoreConfig.getApplication(), ZjtxNewUserDialog.class);
        intent.putExtra(StringDecoder.decode(""), rewardNum);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(AdCoreConfig.getApplication(), intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showGeneralWinningDialog(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath sceneAdPath) {
        // Overload taking a ready bean instead of a JSON string, so there is no parsing and no
        // catch.
        Intent intent = new Intent(AdCoreConfig.getApplication(), GeneralWinningDialog.class);
        intent.putExtra(StringDecoder.decode(""), generalWinningDialogBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), sceneAdPath);
        AdCoreConfig.getApplication().startActivity(intent);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void showSignInDialog(SignInDialogBean signInDialogBean, SceneAdPath sceneAdPath) {
        // Bean-based overload of the sign-in dialog; it always opens SignInDialog, with no Zjtx
        // branch.
        Intent intent = new Intent(AdCoreConfig.getApplication(), SignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), signInDialogBean);
        intent.putExtra(StringDecoder.decode(""), sceneAdPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdCoreConfig.getApplication().startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
