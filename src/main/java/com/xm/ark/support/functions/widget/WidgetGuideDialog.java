/*
 * Shows a dialog that guides the user to add the home-screen widget. Callers describe the image
 * and texts through Builder, and show turns that into a serializable DialogBean kept in the
 * fragment arguments; onViewCreated reads it back and fills only the views whose values are set.
 * Both the main button and the close icon end in dismiss, so onDismiss is where the checkbox state
 * is saved to WidgetSpUtil and the caller's callback runs.
 */
package com.xm.ark.support.functions.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.support.R;

import java.io.Serializable;

/**
 * 【桌面插件】的引导弹窗
 */
public class WidgetGuideDialog extends BaseDialog {

    /**
     * Set by show and then replaced by the copy read from the arguments in onViewCreated.
     */
    private DialogBean mDialogBean;
    private CheckBox mCheckBox;
    /**
     * Set only by show and not stored in the arguments, so a dialog the system recreates has no
     * callback.
     */
    private DialogInterface.OnDismissListener mOnDismissListener;

    /**
     * Serializable so it can travel in the arguments Bundle; the private constructor leaves
     * Builder and show as the only places that create it.
     */
    public static class DialogBean implements Serializable {

        private int mImgRes;
        private String mTitle; // 标题
        private String mDesc; // 描述
        private String mBtnText;
        private String mCheckBoxText;

        public String getBtnText() {
            return mBtnText;
        }

        public String getCheckBoxText() {
            return mCheckBoxText;
        }

        public String getDesc() {
            return mDesc;
        }

        public int getImgRes() {
            return mImgRes;
        }

        public String getTitle() {
            return mTitle;
        }

        private DialogBean() {
        }
    }

    public static final class Builder {

        private int imgRes;
        private String title;
        private String desc;
        private String btnText;
        private String checkBoxText;

        /**
         * Copies the current values into a new bean, so later setter calls don't change beans
         * already built; unset fields stay 0 or null.
         */
        public DialogBean build() {
            DialogBean bean = new DialogBean();
            bean.mImgRes = imgRes;
            bean.mTitle = title;
            bean.mDesc = desc;
            bean.mBtnText = btnText;
            bean.mCheckBoxText = checkBoxText;

            return bean;
        }

        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setImgRes(int imgRes) {
            this.imgRes = imgRes;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCornerBkgEnable();

        return inflater.inflate(R.layout.dialog_widget_guide, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
        // A checked box turns on auto-show in WidgetSpUtil; this runs whether the dialog closed
        // through the button, the close icon or any other dismiss.
        if (mCheckBox.isChecked()) {
            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
            WidgetSpUtil.getInstance(getContext()).enableAutoShow();
        }

        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A clickable content view consumes taps on itself, so they don't reach the views behind
        // it.
        view.findViewById(R.id.content_view).setClickable(true);

        // the arguments keep the bean when the system recreates the dialog
        mDialogBean = (DialogBean) requireArguments().getSerializable(DialogBean.class.getName());
        int imgRes = mDialogBean.getImgRes();
        // 0, the value when setImgRes was never called, keeps the layout's own image.
        if (imgRes > 0) {
            ((ImageView) view.findViewById(R.id.iv_img)).setImageResource(imgRes);
        }

        mCheckBox = view.findViewById(R.id.checkbox);

        TextView btn = view.findViewById(R.id.tv_btn);

        setTextIfNotEmpty(mDialogBean.getTitle(), view.findViewById(R.id.tv_title));
        setTextIfNotEmpty(mDialogBean.getDesc(), view.findViewById(R.id.tv_desc));
        setTextIfNotEmpty(mDialogBean.getBtnText(), btn);

        // 复选框
        setTextIfNotEmpty(mDialogBean.getCheckBoxText(), mCheckBox);

        // The button listener reports the click, adds the widget shortcut and then dismisses this
        // dialog.
        btn.setOnClickListener(new WidgetGuideClickListener(this));
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Null or empty text leaves the view's layout text in place, e.g. a bean built without
     * setTitle keeps the default title.
     */
    private void setTextIfNotEmpty(String content, TextView tv) {
        if (!TextUtils.isEmpty(content)) {
            tv.setText(content);
        }
    }

    /**
     * 展示一个弹窗
     */
    public static void show(FragmentManager manager, Builder objBuilder, WidgetApi.CheckCallback listener) {
        WidgetGuideDialog dialog = new WidgetGuideDialog();
        // A null builder gives an empty bean, so every view keeps its layout default.
        dialog.mDialogBean = objBuilder == null ? new DialogBean() : objBuilder.build();
        Bundle arguments = new Bundle();
        // The class name is the same key onViewCreated uses to read the bean back.
        arguments.putSerializable(DialogBean.class.getName(), dialog.mDialogBean);
        dialog.setArguments(arguments);
        dialog.mOnDismissListener = listener;
        dialog.show(manager, WidgetGuideDialog.class.getSimpleName());
    }
}
