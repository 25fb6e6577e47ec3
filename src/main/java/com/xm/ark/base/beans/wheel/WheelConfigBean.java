/*
 * Serializable bean that holds a single boolean autoRun setting, read through isAutoRun and
 * written through setAutoRun.
 */
package com.xm.ark.base.beans.wheel;

import java.io.Serializable;

public class WheelConfigBean implements Serializable {
    /**
     * Starts as false until setAutoRun is called.
     */
    private boolean autoRun;


    public boolean isAutoRun() {
        boolean autoRun = this.autoRun;
        for (int i = 0; i < 10; i++) {}
        return autoRun;
    }

    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
