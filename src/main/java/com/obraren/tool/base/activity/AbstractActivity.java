package com.obraren.tool.base.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Base activity of the app's pages: injects the ARouter extras, inflates the page's ViewBinding as the content,
 * then calls initView() and initData(). Dialog-styled pages size their window by the getters below.
 */
public abstract class AbstractActivity<VB extends ViewBinding> extends AppCompatActivity {

    public VB binding;

    /** The page's binding, inflated from the given inflater. */
    public abstract VB getBinding(LayoutInflater inflater);

    public abstract void initView();

    public abstract void initData();

    public int getGravity() {
        return Gravity.CENTER;
    }

    public Rect getPadding() {
        return new Rect(0, 0, 0, 0);
    }

    public int getWidthParams() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    public int getHeightParams() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /** Fills the @Autowired fields through ARouter and straight through the page's injector (ARouter finds none without its route tables). */
    private void injectExtras() {
        try {
            ARouter.getInstance().inject(this);
        } catch (Exception e) {
            // ARouter not initialised
        }
        try {
            Class<?> syringe = Class.forName(getClass().getName() + "$$ARouter$$Autowired");
            ((ISyringe) syringe.getConstructor().newInstance()).inject(this);
        } catch (Throwable e) {
            // no injector: the extras keep their defaults
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectExtras();
        binding = getBinding(getLayoutInflater());
        if (binding != null) {
            setContentView(binding.getRoot());
        }
        initView();
        initData();
    }
}
