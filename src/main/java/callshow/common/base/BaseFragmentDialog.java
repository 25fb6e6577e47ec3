package callshow.common.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base dialog of the app: a DialogFragment whose content is the ViewBinding from getBinding(), placed in a
 * transparent window at getGravity() with getPadding(); then initView() and initData() run.
 */
public abstract class BaseFragmentDialog<VB extends ViewBinding> extends DialogFragment {

    public VB binding;

    public abstract VB getBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    public int getGravity() {
        return Gravity.CENTER;
    }

    public Rect getPadding() {
        return new Rect(0, 0, 0, 0);
    }

    /** Whether a touch outside (or Back) closes the dialog. */
    public boolean isCanceledOnTouchOutsize() {
        return true;
    }

    /** Applies isCanceledOnTouchOutsize() to the dialog. */
    public void notCanceledOnTouchOutsize() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(isCanceledOnTouchOutsize());
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutsize());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = getBinding(inflater, container);
        return binding == null ? super.onCreateView(inflater, container, savedInstanceState) : binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        notCanceledOnTouchOutsize();
        Window window = dialog.getWindow();
        if (window != null) {
            Rect padding = getPadding();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(padding.left, padding.top, padding.right, padding.bottom);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = getGravity();
            window.setAttributes(params);
        }
    }
}
