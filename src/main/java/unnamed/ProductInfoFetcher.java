/*
 * Builds a request URL from a resolved host, the client info encrypted with AesCipher's default
 * keys, and the product id from RouterServices. It then executes the request asynchronously
 * through the network helper. Failures while building or sending the request are printed and not
 * passed back to the caller.
 */
package unnamed;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.NetworkHelper;
import com.obraren.tool.network.request.RequestBuilder;
import com.obraren.tool.network.request.RequestBuilderImpl;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.RouterServices;
import com.obraren.tool.utils.AesCipher;

public class ProductInfoFetcher {

    private final Context appContext;

    /**
     * Created on the first getInstance call; context arguments passed to later calls are ignored.
     */
    private static ProductInfoFetcher instance = null;


    public static ProductInfoFetcher getInstance(Context context) {

        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ProductInfoFetcher.class) {
                if (instance == null) {
                    instance = new ProductInfoFetcher(context);
                }
            }
        }

        return instance;
    }

    private ProductInfoFetcher(Context context) {
        // The application context is kept so the long-lived singleton does not hold a
        // shorter-lived context such as an Activity.
        appContext = context.getApplicationContext();
    }


    /**
     * 拼接加密参数与产品 id 并发起网络请求
     */
    public void requestData() {
        try {
            String host = NetworkHelper.buildUrl(
                    StringDecoder.decode(""));
            // URL layout: host, a fixed segment, the encrypted client info, another fixed segment,
            // then the product id.
            String url = host + StringDecoder.decode("")
                    + AesCipher.getInstance()
                    .encryptWithDefaultKeys(AdConfigHelper.getClientInfo(appContext), StringDecoder.decode(""))
                    + StringDecoder.decode("")
                    + RouterServices.getInstance().getPdProvider().getPrdId();


            RequestBuilder requestBuilder = NetworkHelper.newRequestWithUrl(url);
            IResponse iResponse = new IResponse<Object>() {
                @Override
                public void onSuccess(Object o) {
                    StringDecoder.decode("");


                }

                @Override
                public void onFailure(String code, String msg) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            };
            ((RequestBuilderImpl) requestBuilder).execute(iResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
