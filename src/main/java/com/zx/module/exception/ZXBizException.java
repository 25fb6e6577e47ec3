/*
 * Carries a numeric code and a business message, and builds the superclass message by joining
 * decoded text, the code and the business message.
 */
package com.zx.module.exception;

import com.quavafen.callshow.StringDecoder;

public class ZXBizException extends ZXModuleException {

    private final int code;
    private final String bizMessage;

    public ZXBizException(int code,String bizMessage){
        super(StringDecoder.decode("")+code+StringDecoder.decode("")+bizMessage);
        this.code = code;
        this.bizMessage = bizMessage;
    }

    public String getBizMessage(){
        return this.bizMessage;
    }
    public int getCode(){
        return code;
    }
}
