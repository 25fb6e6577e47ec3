/*
 * Static entry points for coin and withdrawal operations, which pass their arguments to the
 * CoinProvider singleton. Results reach the caller through the supplied success and error
 * listeners, not through return values. addCoin and subtractCoin first turn a zero amount into
 * null before delegating. The two launch methods instead build a nested JSON payload around an
 * address formed from NetSeverUtils.getHost2(), a fixed segment and the caller's extra, and hand
 * its string form to AdCoreConfig.startLaunch.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.coin.CoinProvider;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.support.functions.common.CallBackErrorListener;
import com.xm.ark.support.functions.common.CallBackListener;
import com.xm.ark.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FunctionCoin {

    /**
     * 生成金币
     *
     * @param userKey
     * @param actionAlias
     * @param callBackListener
     * @param callBackErrorListener
     */
    public static void generateCoin(String userKey, int actionAlias, CallBackListener<JSONObject> callBackListener, CallBackErrorListener callBackErrorListener){
        // Delegates unchanged; the result arrives as a raw JSONObject, so the caller reads its
        // fields itself.
        CoinProvider.getInstance().generateCoin(userKey, actionAlias, callBackListener, callBackErrorListener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 增加金币
     * @param userKey
     * @param actionAlias
     * @param callBackListener
     * @param callBackErrorListener
     */
    public static void addCoin(String userKey, int actionAlias, double coins, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener){
        // Delegates with extract set to null, so a zero coins value still goes through the
        // zero-to-null rule in the overload below.
        addCoin(userKey, actionAlias, coins, null, callBackListener, callBackErrorListener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void addCoin(String userKey, int actionAlias, double coins, String extract, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener){
        // Only an exact 0 (including -0.0, since 0.0 == -0.0) is passed to CoinProvider as null;
        // any other value, for example 5.0, is passed as is, and NaN is not equal to 0, so it
        // passes through unchanged.
        if(coins == 0){
            CoinProvider.getInstance().addCoin(userKey, actionAlias, null, extract, callBackListener, callBackErrorListener);
        }else{
            CoinProvider.getInstance().addCoin(userKey, actionAlias, coins, extract, callBackListener, callBackErrorListener);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 减少金币
     * @param userKey
     * @param actionAlias
     * @param coins
     * @param callBackListener
     * @param callBackErrorListener
     */
    public static void subtractCoin(String userKey, int actionAlias, double coins,
                                    CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener){
        // Same zero-to-null rule as addCoin, but this path takes no extract argument.
        if(coins == 0){
            CoinProvider.getInstance().subtractCoin(userKey, actionAlias, null, callBackListener, callBackErrorListener);
        }else{
            CoinProvider.getInstance().subtractCoin(userKey, actionAlias, coins, callBackListener, callBackErrorListener);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取金币配置
     */
    public static void getCoinConfig(String userKey, CallBackListener<CoinConfig> callBackListener, CallBackErrorListener callBackErrorListener){
        // Per-user configuration; getCoinConfigList below takes no userKey and delivers a list of
        // configs.
        CoinProvider.getInstance().getCoinConfig(userKey, callBackListener, callBackErrorListener);
        for (int i = 0; i < 10; i++) {}
    }

    public static void getCoinConfigList(CallBackListener<List<CoinConfig>> callBackListener, CallBackErrorListener callBackErrorListener){
        CoinProvider.getInstance().getCoinConfigList(callBackListener, callBackErrorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 获取用户金币信息
     * @param userKey
     * @param callBackListener
     * @param callBackErrorListener
     */
    public static void getUserCoinInfo(String userKey, CallBackListener<UserCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener){
        // Delegates unchanged; the user's coin information arrives as a typed UserCoinInfo.
        CoinProvider.getInstance().getUserCoinInfo(userKey, callBackListener, callBackErrorListener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取用户金币及提现明细
     * @param userKey
     * @param callBackListener
     * @param callBackErrorListener
     */
    public static void getUserCoinDetailInfo(String userKey, CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener){
        // Detail records arrive as an untyped JSONArray, so the caller parses each entry itself.
        CoinProvider.getInstance().getUserCoinDetailInfo(userKey, callBackListener, callBackErrorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取用户提现方式
     * @param userKey
     * @param callBackListener
     * @param callBackErrorListener
     */
    public static void getWithdrawList(String userKey, CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener){
        // Also delivers a raw JSONArray; the same userKey is expected by getAllWithdrawList and
        // the apply methods.
        CoinProvider.getInstance().getWithdrawList(userKey, callBackListener, callBackErrorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 查询对应提现方式提现选项
     */
    public static void getAllWithdrawList(String userKey, CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener){
        CoinProvider.getInstance().getAllWithdrawList(userKey, callBackListener, callBackErrorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 申请对应提现方式提现
     * @param userKey
     * @param withdrawId
     * @param callBackListener
     * @param callBackErrorListener
     */
    public static void withdrawApplyWithdrawId(String userKey, String withdrawId, CallBackListener<CommonResp> callBackListener, CallBackErrorListener callBackErrorListener){
        // This overload has no withdrawWay; the one below passes withdrawWay to the provider's
        // matching overload.
        CoinProvider.getInstance().withdrawApplyWithdrawId(userKey, withdrawId, callBackListener, callBackErrorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 申请提现
     * @param withdrawWay   提现方式
     * @param userKey       用户标识
     * @param withdrawId    提现对应id
     * @param callBackListener
     * @param callBackErrorListener
     */
    public  static void withdrawApplyWithdrawId(int withdrawWay, String userKey,
                                                String withdrawId, CallBackListener<CommonResp> callBackListener,
                                                CallBackErrorListener callBackErrorListener){
        // Delegates unchanged, with withdrawWay first, to CoinProvider's five-argument overload.
        CoinProvider.getInstance().withdrawApplyWithdrawId(withdrawWay, userKey, withdrawId, callBackListener, callBackErrorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void launchWithDrawDialog(Context context, String extra) {

        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject data = new JSONObject();
            // Builds a top-level object with one fixed key/value pair plus a nested data object.
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // data is attached before it is filled; JSONObject keeps the reference, so the puts
            // that follow still appear in the serialized string.
            jsonObject.put(StringDecoder.decode(""), data);
            // extra is appended verbatim after getHost2() and the fixed segment, with no encoding;
            // a null extra becomes the text "null" through string concatenation.
            data.put(StringDecoder.decode(""), NetSeverUtils.getHost2() + StringDecoder.decode("") + extra);
            // This entry is the integer 1, where launchWithDrawActivity puts the boolean true.
            data.put(StringDecoder.decode(""), 1);
            AdCoreConfig.startLaunch(context, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Same payload shape and address as launchWithDrawDialog, except that the last data entry is
     * the boolean true instead of the integer 1.
     */
    public static void launchWithDrawActivity(Context context, String extra) {

        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject data = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), data);
            data.put(StringDecoder.decode(""), NetSeverUtils.getHost2() + StringDecoder.decode("") + extra);
            data.put(StringDecoder.decode(""), true);
            AdCoreConfig.startLaunch(context, jsonObject.toString());
        } catch (Exception e) {
            // As in the dialog variant, the error is only printed and the caller is not told that
            // the launch failed.
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
