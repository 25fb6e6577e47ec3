/*
 * A network controller for web-view requests that inherits all request handling from
 * BaseNetController and supplies only the function name the base class asks for.
 */
package com.xm.ark.adcore.web.net;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

public class WebViewNetController extends BaseNetController {

    @Override
    protected String getFunName() {
        // The name comes from StringDecoder rather than from a literal.
        String funName = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funName;
    }

    public WebViewNetController(Context context) {
        super(context);
    }
}
