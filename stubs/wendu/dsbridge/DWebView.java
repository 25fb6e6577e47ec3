// Stand-in for DSBridge's DWebView (com.github.wendux:DSBridge-Android is not served here).
// A WebView whose page can call the methods of registered Java objects by name: a method taking
// (JSONObject, CompletionHandler) answers through the handler, which calls the page's callback
// function with the result as JSON.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    private static final String BRIDGE_NAME = "_dsbridge";

    /** The old (before Android 5) file-chooser calls a chrome client may take. */
    public interface FileChooser {
        void openFileChooser(ValueCallback valueCallback, String acceptType);

        void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture);
    }

    private final Map<String, Object> objects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        setup();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Registers an object whose methods the page may call, under a namespace (null for none). */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            objects.put(namespace == null ? "" : namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        objects.remove(namespace == null ? "" : namespace);
    }

    /** Whether a registered object has the method ("namespace.method" or "method"). */
    public boolean checkMethod(String name) {
        if (name == null) {
            return false;
        }
        String namespace = "";
        String method = name;
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            namespace = name.substring(0, dot);
            method = name.substring(dot + 1);
        }
        Object target = objects.get(namespace);
        if (target == null) {
            return false;
        }
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                return true;
            }
        }
        return false;
    }

    /** Calls a function of the page with the arguments as JSON. */
    public void callHandler(String function, Object[] args) {
        StringBuilder js = new StringBuilder(function).append('(');
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    js.append(',');
                }
                js.append(JSONObject.wrap(args[i]) instanceof String
                        ? JSONObject.quote((String) args[i]) : String.valueOf(JSONObject.wrap(args[i])));
            }
        }
        evaluate(js.append(')').toString());
    }

    private void evaluate(final String script) {
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    private final class Bridge {

        /**
         * Runs {@code name} ("namespace.method" or "method") with {@code args}, a JSON object whose
         * "data" is the argument and "callback" the page function to answer.
         */
        @JavascriptInterface
        public String call(String name, String args) {
            String namespace = "";
            String method = name == null ? "" : name;
            int dot = method.lastIndexOf('.');
            if (dot >= 0) {
                namespace = method.substring(0, dot);
                method = method.substring(dot + 1);
            }
            Object target = objects.get(namespace);
            if (target == null) {
                return "";
            }
            JSONObject data;
            final String callback;
            try {
                JSONObject json = new JSONObject(args == null ? "{}" : args);
                data = json.optJSONObject("data");
                callback = json.optString("callback", null);
            } catch (Exception e) {
                return "";
            }
            if (data == null) {
                data = new JSONObject();
            }
            try {
                Method m = target.getClass().getMethod(method, JSONObject.class, CompletionHandler.class);
                m.setAccessible(true);
                m.invoke(target, data, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        answer(retValue, true);
                    }

                    @Override
                    public void complete() {
                        answer(null, true);
                    }

                    @Override
                    public void setProgressData(Object value) {
                        answer(value, false);
                    }

                    private void answer(Object value, boolean last) {
                        if (callback != null && !callback.isEmpty()) {
                            callHandler(callback, new Object[]{value, last});
                        }
                    }
                });
                return "";
            } catch (NoSuchMethodException e) {
                try {
                    Method m = target.getClass().getMethod(method, JSONObject.class);
                    m.setAccessible(true);
                    Object ret = m.invoke(target, data);
                    return ret == null ? "" : String.valueOf(ret);
                } catch (Exception ignored) {
                    return "";
                }
            } catch (Exception e) {
                return "";
            }
        }
    }
}
