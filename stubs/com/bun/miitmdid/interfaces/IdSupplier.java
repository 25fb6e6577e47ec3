// Stand-in for the MIIT mdid OAID supplier (com.bun.miitmdid is not served here).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
