/*
 * Carries a code and message pair describing a failed ad operation. It can be built empty and
 * filled through the setters, or given both values at once in the constructor. toString starts a
 * builder with a decoded prefix and appends the code through ErrorFormatter.appendInt. It then
 * passes the message with a single-quote and a closing-brace character to
 * ErrorFormatter.appendAndBuild, which returns the finished string.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;

import unnamed.ErrorFormatter;

/**
 * Ark广告返回错误信息类
 */
@Keep
public class ErrorInfo {
    @Keep
    private int code;
    @Keep
    private String message;

    /**
     * Leaves code at 0 and message at null until the setters run.
     */
    public ErrorInfo() {
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * 获得code
     *
     * @return int
     */
    @Keep
    public int getCode() {
        int code = this.code;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return code;
    }

    /**
     * 获得message
     *
     * @return String
     */
    @Keep
    public String getMessage() {
        String message = this.message;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return message;
    }




    /**
     * 设置code
     *
     * @param code code
     */
    @Keep
    public void setCode(int code) {
        this.code = code;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置message
     *
     * @param message message
     */
    @Keep
    public void setMessage(String message) {
        this.message = message;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decrypt(""));
        // Adds the code to the same builder. The three calls fix the output order as prefix, code,
        // then message.
        ErrorFormatter.appendInt(sb, code, "");
        return ErrorFormatter.appendAndBuild(sb, message, '\'', '}');
    }
}
