/*
 * Turns a JSON object response from Volley into a JSONArray callback. onResponse reads an array
 * under a decoded key and passes it to the success listener. When no array is found, it reports a
 * CommonResp with code -1 and a decoded message to the error listener instead.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonArrayCallbackListener implements Response.Listener<JSONObject> {

    /**
     * Raw types let any CallBackListener be passed; onSuccess receives a JSONArray regardless of
     * the listener's declared type.
     */
    public final CallBackListener successListener;
    public final CallBackErrorListener errorListener;

    public JsonArrayCallbackListener(CallBackListener pCallBackListener, CallBackErrorListener pErrorListener){
        this.successListener = pCallBackListener;
        this.errorListener = pErrorListener;
    }

    @Override
    public void onResponse(JSONObject pObj) {
        int a = InnerBuyPresenter.DEFAULT_FLAG;
        // optJSONArray yields null both when the key is missing and when its value is not an
        // array, so both cases take the error branch; a null pObj throws here.
        JSONArray array = pObj.optJSONArray(StringDecoder.decode(""));
        if (array != null) {
            successListener.onSuccess(array);
        } else {
            String deErrMsg = StringDecoder.decode("");
            errorListener.onError(new CommonResp(-1, deErrMsg));
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
