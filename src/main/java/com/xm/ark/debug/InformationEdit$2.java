package com.xm.ark.debug;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit;

class  InformationEdit$2 extends DebugModelItemEdit.JumpTestISettingEdit {

		InformationEdit$2(String str, String str2, String str3, String str4) {
			super(str, str2, str3, str4);
		}

		@Override
		public boolean onChangeValue(Context context, String str) {
			if (StringDecoder.decode("").equals(str)) {
				DebugLogWriter.appendLog(Machine.getDeviceAndroidId(context));
			} else if (TextUtils.isEmpty(str)) {
				DebugLogWriter.appendLog(StringDecoder.decode("") + System.currentTimeMillis());
			} else {
				DebugLogWriter.appendLog(str);
			}
			ToastUtils.showShort(StringDecoder.decode(""));
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return true;
		}
	}
