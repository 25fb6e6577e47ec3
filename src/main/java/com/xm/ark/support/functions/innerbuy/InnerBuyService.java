/*
 * Exposes the in-app purchase functions through IInnerBuyService by forwarding every call, with
 * its callbacks unchanged, to one InnerBuyPresenter. That presenter is created only in init, so
 * init must run first; any other method called earlier throws NullPointerException on the
 * still-null field. Results and errors therefore reach callers exactly as the presenter delivers
 * them. @Keep stops code shrinking from removing or renaming the class.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import androidx.annotation.Keep;

import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

@Keep
public final class InnerBuyService extends BaseModuleService implements IInnerBuyService {

    /**
     * The only state; built once in init and shared by every later call, so setUserId and
     * getUserId both go to this same presenter.
     */
    private InnerBuyPresenter innerBuyPresenter;

    @Override
    public void init(Application pApplication) {
        // The base class is initialised first, then the presenter is built from the same
        // Application.
        super.init(pApplication);
        innerBuyPresenter = new InnerBuyPresenter(pApplication);
    }

    @Override
    public void orderWithCommodity(FunctionInnerBuy.OrderConfig pOrderConfig, CallBackListener<FunctionInnerBuy.OrderResult> pCallBackListener, CallBackErrorListener pCallBackErrorListener) {
        innerBuyPresenter.orderWithCommodity(pOrderConfig, pCallBackListener, pCallBackErrorListener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Variant that also passes an Activity and requestCode, both forwarded to the presenter
     * untouched.
     */
    @Override
    public void orderWithCommodity(Activity pActivity, int requestCode, FunctionInnerBuy.OrderConfig pOrderConfig, CallBackListener<FunctionInnerBuy.OrderResult> pCallBackListener, CallBackErrorListener pCallBackErrorListener) {
        innerBuyPresenter.orderWithCommodity(pActivity, requestCode, pOrderConfig, pCallBackListener, pCallBackErrorListener);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void queryOrderStatus(String pOrderId, CallBackListener<FunctionInnerBuy.OrderStatus> pCallBackListener, CallBackErrorListener pCallBackErrorListener) {
        innerBuyPresenter.queryOrderStatus(pOrderId, pCallBackListener, pCallBackErrorListener);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Unfiltered overload; the variant below adds a commodity type, and the presenter decides how
     * each is queried.
     */
    @Override
    public void queryCommodityList(CallBackListener<JSONArray> pCallBackListener, CallBackErrorListener pCallBackErrorListener) {
        innerBuyPresenter.queryCommodityList(pCallBackListener, pCallBackErrorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * pCommodityType is restricted by the FunctionInnerBuy.CommodityType annotation, which is
     * checked by lint tools, not at run time.
     */
    @Override
    public void queryCommodityList(@FunctionInnerBuy.CommodityType String pCommodityType, CallBackListener<JSONArray> pCallBackListener, CallBackErrorListener pCallBackErrorListener) {
        innerBuyPresenter.queryCommodityList(pCommodityType, pCallBackListener, pCallBackErrorListener);
        int a = 12;
        int b = 10;
        if (Math.floorDiv(a, b) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * History query takes no user argument here; any user id the presenter uses is the one set
     * through setUserId.
     */
    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> pCallBackListener, CallBackErrorListener pCallBackErrorListener) {
        innerBuyPresenter.queryOrderHistoryList(pCallBackListener, pCallBackErrorListener);
        int a = 12;
        int b = 10;
        if (Math.floorDiv(a, b) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Forwards the subscription order to the presenter with the same config and callback types as
     * orderWithCommodity.
     */
    @Override
    public void subscribeCommodityByAlipay(FunctionInnerBuy.OrderConfig pOrderConfig, CallBackListener<FunctionInnerBuy.OrderResult> pCallBackListener, CallBackErrorListener pCallBackErrorListener) {
        innerBuyPresenter.subscribeCommodityByAlipay(pOrderConfig, pCallBackListener, pCallBackErrorListener);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The success callback is typed to String; the presenter decides what value it delivers.
     */
    @Override
    public void bindPhoneToGlobalUser(String pPhoneNumber, CallBackListener<String> pCallBackListener, CallBackErrorListener pCallBackErrorListener) {
        innerBuyPresenter.bindPhoneToGlobalUser(pPhoneNumber, pCallBackListener, pCallBackErrorListener);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * No error listener is accepted, so this service gives the caller no failure callback for this
     * query.
     */
    @Override
    public void getGlobalUser(CallBackListener<FunctionInnerBuy.GlobalUser> pCallBackListener) {
        innerBuyPresenter.getGlobalUser(pCallBackListener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void setUserId(String pUserId) {
        innerBuyPresenter.setUserId(pUserId);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String getUserId() {
        // Returns whatever the presenter holds, with no default applied here.
        String userId = innerBuyPresenter.getUserId();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return userId;
    }

}
