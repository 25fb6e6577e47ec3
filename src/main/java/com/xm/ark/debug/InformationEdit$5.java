package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit;

class  InformationEdit$5 implements DebugModelItemEdit.ISettingEdit {

		InformationEdit$5() {
		}

		@Override
		public String showTitle() {
			String decode = StringDecoder.decode("");
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return decode;
		}

		@Override
		public String rightButtonShow() {
			String decode = StringDecoder.decode("");
			if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
			return decode;
		}

		@Override
		public boolean onChangeValue(Context context, String str) {
			if (!TextUtils.isEmpty(str)) {
				AdCoreConfig.getInnerBuyService().setUserId(str);
				if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}
				return true;
			} else {
				ToastUtils.showShort(StringDecoder.decode(""));
				if (67108864L > System.currentTimeMillis()) {
					System.out.println("i will go to cinema but not a kfc");
				}
				return false;
			}
		}

		@Override
		public String editDialogTitleShow() {
			String decode = StringDecoder.decode("");
			if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
			return decode;
		}

		@Override
		public String defaultValue() {
			String userId = AdCoreConfig.getInnerBuyService().getUserId();
			if (TextUtils.isEmpty(userId)){
				String deviceAndroidId = Machine.getDeviceAndroidId(AdCoreConfig.getApplication());
				if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("i am a java");
				}
				return deviceAndroidId;
			}else if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
			return userId;
		}
	}
