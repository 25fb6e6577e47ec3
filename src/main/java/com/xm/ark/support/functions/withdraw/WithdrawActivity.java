package com.xm.ark.support.functions.withdraw;

import android.app.Activity;
import android.os.Bundle;

import com.xm.ark.support.functions.FunctionEntrance;

/**
 * 提现入口：打开提现网页后关闭自己
 */
public class WithdrawActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FunctionEntrance.launchWithDrawActivity(this);
        finish();
    }
}
