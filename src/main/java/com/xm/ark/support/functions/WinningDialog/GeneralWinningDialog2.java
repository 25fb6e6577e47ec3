package com.xm.ark.support.functions.WinningDialog;

/**
 * 通用奖励弹窗的第二种样式（dialogModelId 为 2 时打开），与 GeneralWinningDialog 读取相同的参数并用同一套页面
 */
public class GeneralWinningDialog2 extends GeneralWinningDialog {
}
