// Stand-in for Shumeng's id callback (cn.shuzilm.core:du is not served here).
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
