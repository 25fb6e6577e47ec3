package com.xm.ark.support.functions.coin;

import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.support.functions.common.CallBackErrorListener;
import com.xm.ark.support.functions.common.CallBackListener;
import com.xm.ark.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币钱包接口
 */
public interface ICoinService {

    void getUserCoinInfo(String none, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener);

    void getUserCoinDetailInfo(String none, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void getCoinConfig(String key, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener);

    void getCoinConfigList(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener);

    void addCoin(String source, int count, Double timesCoin, String adId, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener);

    void subtractCoin(String source, int count, Double count2, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener);

    void withdrawApplyWithdrawId(String type, String amount, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener);

    void withdrawApplyWithdrawId(int type, String num, String amount, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener);

    void getWithdrawList(String page, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void getAllWithdrawList(String page, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void generateCoin(String source, int count, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener);
}
