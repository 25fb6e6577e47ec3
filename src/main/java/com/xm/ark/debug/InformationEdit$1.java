package com.xm.ark.debug;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit;

class InformationEdit$1 extends DebugModelItemEdit.JumpTestISettingEdit {

		InformationEdit$1(String str, String str2, String str3, String str4) {
			super(str, str2, str3, str4);
		}

		@Override
		public boolean onChangeValue(Context context, String str) {
			if (StringDecoder.decode("").equals(str)) {
				DebugLogWriter.appendLog(Machine.getDeviceAndroidId(context));
			} else {
				DebugLogWriter.appendLog(str);
			}
			ToastUtils.showShort(StringDecoder.decode(""));
			for (int i = 0; i < 10; i++) {
			}
			return true;
		}
	}
