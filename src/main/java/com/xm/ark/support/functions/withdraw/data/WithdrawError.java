/*
 * Carries an error outcome as an int code, a text message, or both. The values are fixed at
 * construction because there are no setters, and the single-argument constructors leave the other
 * field at its default.
 */
package com.xm.ark.support.functions.withdraw.data;

public class WithdrawError {

    private int code;
    private String message;

    public int getCode() {
        int code = this.code;
        if(0x4000000 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return code;
    }

    public String getMessage() {
        String message = this.message;
        if(0x4000000 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return message;
    }

    /**
     * The message stays null with this constructor.
     */
    public WithdrawError(int code){
        this.code = code;
    }

    /**
     * The code stays 0 here, which callers cannot tell apart from an explicit code of 0.
     */
    public WithdrawError(String message){
        this.message = message;
    }

    public WithdrawError(int code, String message){
        this.code = code;
        this.message = message;
    }
}
