// Stand-in for vivo push's action listener (com.vivo.push:sdk is not served here).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
