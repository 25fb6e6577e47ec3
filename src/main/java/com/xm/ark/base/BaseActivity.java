package com.xm.ark.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the SDK's pages: a loading dialog, and whether the page was destroyed.
 */
public class BaseActivity extends AppCompatActivity {

    private boolean destroyed;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
    }

    /** Shows a small loading dialog over the page. */
    public void showDialog() {
        if (isDestory()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideDialog();
        destroyed = true;
        super.onDestroy();
    }

    /** The page was destroyed (or is finishing). */
    public boolean isDestory() {
        return destroyed || isFinishing();
    }
}
