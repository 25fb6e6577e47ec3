package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit;

class  InformationEdit$4 implements DebugModelItemEdit.ISettingEdit {

		InformationEdit$4() {
		}

		@Override
		public String showTitle() {
			String decode = StringDecoder.decode("");
			if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
			return decode;
		}

		@Override
		public String rightButtonShow() {
			String decode = StringDecoder.decode("");
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return decode;
		}

		@Override
		public boolean onChangeValue(Context context, String str) {
			try {
				String encryptString = AdCoreConfig.encryptString(str);
				ToastUtils.showShort(StringDecoder.decode("") + encryptString);
				StringDecoder.decode("");
				StringDecoder.decode("");
			} catch (NumberFormatException e) {
				ToastUtils.showShort(StringDecoder.decode(""));
				if (67108864L > System.currentTimeMillis()) {
					System.out.println("i will go to cinema but not a kfc");
				}
				return false;
			}
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
			return true;
		}

		@Override
		public String editDialogTitleShow() {
			String decode = StringDecoder.decode("");
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return decode;
		}

		@Override
		public String defaultValue() {
			String encryptString = AdCoreConfig.encryptString(AdCoreConfig.getProductId());
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return encryptString;
		}
	}
