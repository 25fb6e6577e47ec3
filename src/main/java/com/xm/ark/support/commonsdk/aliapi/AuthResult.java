/*
 * Parses the raw Alipay auth result map into named fields. The constructor takes three top-level
 * entries by decoded keys and splits the result string into pieces. It reads four values from
 * pieces that start with known prefixes, and can optionally strip a leading and trailing marker
 * from each. A null map leaves every field null. The getters return the parsed values, and
 * toString shows only part of them.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.Map;

import unnamed.ErrorFormatter;

public class AuthResult {
  private String resultStatus;
  private String result;
  private String authCode;
  private String alipayOpenId;
  private String memo;
  private String resultCode;
  private String userId;

  /**
   * A non-null map without the entry that fills result leaves result null, and result.split then
   * throws NullPointerException.
   */
  public AuthResult(Map<String, String> rawResult, boolean bRemoveBrackets){
    if(rawResult == null){
      return;
    }

    // Keys other than the three decoded ones are ignored.
    for(String key : rawResult.keySet()){
      if(TextUtils.equals(key, StringDecoder.decode(""))){
        resultStatus = rawResult.get(key);
      }else if(TextUtils.equals(key, StringDecoder.decode(""))){
        result = rawResult.get(key);
      }else if(TextUtils.equals(key, StringDecoder.decode(""))){
        memo = rawResult.get(key);
      }
    }
    // String.split treats the decoded separator as a regular expression.
    String[] resultValue = result.split(StringDecoder.decode(""));
    for(String value : resultValue){
      // The first matching prefix wins for each piece. Pieces that match no prefix are ignored,
      // and a repeated prefix overwrites the earlier value.
      if(value.startsWith(StringDecoder.decode(""))){
        alipayOpenId = removeBrackets(getValue(StringDecoder.decode(""), value), bRemoveBrackets);
      }else if(value.startsWith(StringDecoder.decode(""))){
        userId = removeBrackets(getValue(StringDecoder.decode(""), value), bRemoveBrackets);
      }else if(value.startsWith(StringDecoder.decode(""))){
        authCode = removeBrackets(getValue(StringDecoder.decode(""), value), bRemoveBrackets);
      }else if(value.startsWith(StringDecoder.decode(""))){
        resultCode = removeBrackets(getValue(StringDecoder.decode(""), value), bRemoveBrackets);
      }
    }
  }

  /**
   * Returns everything after the tag and assumes record starts with it. Example: a 3-character tag
   * on a 10-character record yields characters 3 to 9.
   */
  private String getValue(String tag, String record){
    String value = record.substring(tag.length(), record.length());
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return value;
  }

  /**
   * Returns the value unchanged when stripping is off or the value is null or empty.
   */
  private String removeBrackets(String value, boolean bRemoveBrackets){
    if(!bRemoveBrackets || TextUtils.isEmpty(value)){
      return value;
    }

    if(value.startsWith(StringDecoder.decode(""))){
      // replaceFirst also treats the decoded marker as a regular expression.
      value = value.replaceFirst(StringDecoder.decode(""), "");
    }
    if(value.endsWith(StringDecoder.decode(""))){
      value = ErrorFormatter.trimTail(value, -1, 0);
    }

    for (int i = 0; i < 10; i++) {}
    return value;
  }

  public String getAlipayOpenId(){
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return this.alipayOpenId;
  }

  public String getAuthCode(){
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return this.authCode;
  }

  public String getMemo(){
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return this.memo;
  }

  public String getResult(){
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return this.result;
  }

  public String getResultCode(){
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return this.resultCode;
  }

  public String getResultStatus(){
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return this.resultStatus;
  }

  public String getUserId(){
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return this.userId;
  }

  /**
   * Only authCode, resultStatus, memo and the raw result appear here. userId, alipayOpenId and
   * resultCode are left out.
   */
  @Override public String toString(){
    StringBuilder sb = new StringBuilder();
    sb.append(StringDecoder.decode(""));
    ErrorFormatter.appendField(sb, this.authCode, "");
    ErrorFormatter.appendField(sb, this.resultStatus, "");
    ErrorFormatter.appendField(sb, this.memo, "");
    sb.append(this.result).append(StringDecoder.decode(""));
    return sb.toString();
  }
}
