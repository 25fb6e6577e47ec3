/*
 * Callback that receives the result of the operation-notice and cancellation check.
 */
package com.xm.ark.deviceActivate.operation;

/**
 * 运营弹窗 / 注销状态检查结果回调
 */
public interface OperationCallback {

	void onDismissed();

	void onResult(boolean result);
}
