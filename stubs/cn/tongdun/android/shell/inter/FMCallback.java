// Stand-in for Tongdun's fingerprint callback (cn.tongdun.android:fraudmetrix is not served here).
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
