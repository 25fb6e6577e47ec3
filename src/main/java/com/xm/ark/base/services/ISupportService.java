/*
 * Declares the support module service that opens policy, agreement, withdraw and sign-in pages and
 * shows coin, reward, winning, sign-in and new-user dialogs, each keyed by a context or a
 * SceneAdPath. The nested EmptyService is the fallback implementation. It opens no screen, shows
 * no dialog and records nothing. needShowPlayEndDialog is its only method with a result, and that
 * result is false. Callers relying on the fallback see calls succeed silently with no visible
 * effect.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

import org.json.JSONObject;

/**
 * 该服务支撑相关的业务开放提供的服务
 */
@Keep
public interface ISupportService extends IModuleService {

    /**
     * Opens the privacy policy page from the given context.
     */
    void launchPolicyPage(Context context);

    /**
     * Opens the user agreement page from the given context.
     */
    void launchAgreementPage(Context context);

    /**
     * Stores the time the reward dialog was last shown automatically, as a string.
     */
    void recordLastAutoShowRewardDialogTime(String time);

    /**
     * Decides from adModuleExcitationBean whether a dialog follows ad playback.
     */
    boolean needShowPlayEndDialog(AdModuleExcitationBean adModuleExcitationBean);

    /**
     * The Intent carries the extras for the sign-in benefits screen.
     */
    void openSignFuliActivity(Context context, Intent bundle);

    /**
     * The coin-adding dialog is built from the supplied JSON.
     */
    void openAddCoinDialog(Context context, JSONObject json);

    /**
     * rewardType selects the reward, and hereCoin is the coin amount passed as a long.
     */
    void openJddDialog(Context context, int rewardType, long hereCoin, SceneAdPath path);

    /**
     * dialogType picks the dialog, dialogJson holds its content, and sceneAdPath tags its ad
     * scene.
     */
    void LaunchGeneralDialog(Context context, int dialogType, String dialogJson, SceneAdPath sceneAdPath);


    void launchWithdrawActivity(Context context);

    /**
     * JSON-string variant; showGeneralWinningDialog also has a bean overload, and
     * showGeneralWinningDialog2 is a second bean entry point.
     */
    void showGeneralWinningDialog(String jsonObject, @NonNull SceneAdPath sceneAdPath);

    void showGeneralWinningDialog(GeneralWinningDialogBean bean, @NonNull SceneAdPath sceneAdPath);

    void showGeneralWinningDialog2(GeneralWinningDialogBean bean, @NonNull SceneAdPath sceneAdPath);

    /**
     * Bean overload of the sign-in dialog; the String overload below takes raw JSON.
     */
    void showSignInDialog(SignInDialogBean sceneAdPath, SceneAdPath sceneAdPath1);

    void showSignInDialog(String jsonObject, SceneAdPath sceneAdPath);

    void showZjtxNewUserDialog(String jsonObject);

    /**
     * Sign-in dialog driven by a QzxSignInDialogBean instead of SignInDialogBean.
     */
    void showQzxSignInDialog(QzxSignInDialogBean sceneAdPath, SceneAdPath sceneAdPath1);

    @Keep
    final class EmptyService extends BaseModuleService implements ISupportService {

        /**
         * Not read by any method in this class; kept as a public constant.
         */
        public static final String ERROR_MSG = StringDecoder.decode("");


        @Override
        public void launchPolicyPage(Context context) {
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
            }
        }

        @Override
        public void launchAgreementPage(Context context) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void recordLastAutoShowRewardDialogTime(String type) {
            if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public boolean needShowPlayEndDialog(AdModuleExcitationBean adModuleExcitationBean) {
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return false;
        }

        @Override
        public void openSignFuliActivity(Context context, Intent bundle) {
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        }

        @Override
        public void openAddCoinDialog(Context context, JSONObject json) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void openJddDialog(Context context, int rewardType, long hereCoin, SceneAdPath path) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void LaunchGeneralDialog(Context context, int dialogType, String dialogJson, SceneAdPath sceneAdPath) {
            if(Math.floorDiv(12,10)<0){
                System.out.println("no, I am going to eat launch");
            }
        }


        @Override
        public void launchWithdrawActivity(Context context) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * This overload and the bean one at the end of the class both ignore their arguments.
         */
        @Override
        public void showGeneralWinningDialog(String jsonObject, @NonNull SceneAdPath sceneAdPath) {
            if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void showGeneralWinningDialog2(GeneralWinningDialogBean bean, @NonNull SceneAdPath sceneAdPath) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void showSignInDialog(SignInDialogBean signInDialogBean, SceneAdPath path) {
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        }

        @Override
        public void showSignInDialog(String jsonObject, SceneAdPath sceneAdPath) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void showZjtxNewUserDialog(String jsonObject) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void showGeneralWinningDialog(GeneralWinningDialogBean bean, @NonNull SceneAdPath sceneAdPath) {
            if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void showQzxSignInDialog(QzxSignInDialogBean json, SceneAdPath sceneAdPath) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
