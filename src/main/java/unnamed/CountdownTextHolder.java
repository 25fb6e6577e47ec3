/*
 * Abstract countdown listener that keeps its TextView only through a weak reference, so a pending
 * countdown does not keep the view alive.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 倒计时文本控件管理类
 *
 * 通过{@link #getTextView()}获取当前弱引用的TextView控件
 */
public abstract class CountdownTextHolder implements CountdownListener {

    /**
     * Stays null when the constructor got a null view, which getTextView treats the same as a
     * collected view.
     */
    private WeakReference<TextView> mCountdownTvRef;

    public CountdownTextHolder(TextView countdownTv) {
        if (countdownTv != null) {
            mCountdownTvRef = new WeakReference<TextView>(countdownTv);
        }
    }

    /**
     * 获取TextView控件对象
     *
     * @return 返回之前保存的TextView控件对象，可能为null(对象被回收或者之前传入的为null)
     */
    protected TextView getTextView() {
        return mCountdownTvRef == null ? null : mCountdownTvRef.get();
    }
}
