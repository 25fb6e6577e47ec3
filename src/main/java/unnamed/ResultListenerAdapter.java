package unnamed;

import com.quavafen.callshow.StringDecoder;

import java.math.BigDecimal;

/**
 * Adapts a rate callback to a string result callback: onValue converts the BigDecimal to its
 * toString form and passes it to the stored listener. The key is stored but not read here.
 */
public final class ResultListenerAdapter implements EcpmTracker.ValueCallback2
{
    public final AdRequester.ResultCallback listener;

    public final String key;

    @Override
    public final void onValue(BigDecimal rate)
    {
        AdRequester.ResultCallback resultCallback = this.listener;
        StringDecoder.decode("");
        StringDecoder.decode("");
        rate.toString();
        // toString can produce scientific notation; for example, a value with unscaled 1 and scale
        // -3 becomes "1E+3".
        String formattedRate = rate.toString();
        resultCallback.onResult(formattedRate);
        if ((long)67108864 > System.currentTimeMillis())
        {
            System.out.println("");
        }
    }

    public ResultListenerAdapter(String paramString, AdRequester.ResultCallback paramResultCallback) {
        this.key = paramString;
        this.listener = paramResultCallback;
    }
}
