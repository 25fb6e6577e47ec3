/*
 * Single-method callback that is handed a PrejudgeNatureBean as its result.
 */
package com.xm.ark.deviceActivate;

public interface PrejudgeNatureListener {
    void onResult(PrejudgeNatureBean bean);
}
