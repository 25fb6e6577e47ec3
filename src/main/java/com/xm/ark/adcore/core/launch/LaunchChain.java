/*
 * Builds a chain of responsibility once at class load, in the order WithdrawJumpHandler,
 * LaunchDialogHandler, WebSchemeHandler, SchemeHandler. dispatch gives the context and JSON to the
 * head of the chain and returns the head's result.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import unnamed.ChainHandler;
import unnamed.LaunchDialogHandler;
import unnamed.SchemeHandler;
import unnamed.WebSchemeHandler;
import unnamed.WithdrawJumpHandler;

/**
 * 唤起责任链条
 */
class LaunchChain {

    private static ChainHandler handlerChain = new WithdrawJumpHandler();

    static {
        ChainHandler dialogHandler = new LaunchDialogHandler();
        handlerChain.setNext(dialogHandler);
        ChainHandler webHandler = new WebSchemeHandler();
        dialogHandler.setNext(webHandler);
        webHandler.setNext(new SchemeHandler());
    }

    public static boolean dispatch(Context context, String json) {
        boolean handled = handlerChain.handle(context, json);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return handled;
    }

}
