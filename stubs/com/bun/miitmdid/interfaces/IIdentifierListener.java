// Stand-in for the MIIT mdid result listener (com.bun.miitmdid is not served here).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean supported, IdSupplier supplier);
}
