package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit;

class  InformationEdit$6 implements DebugModelItemEdit.ISettingEdit {

		InformationEdit$6() {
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
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return decode;
		}

		@Override
		public boolean onChangeValue(Context context, String str) {
			try {
				Integer.parseInt(str);
				if (!TextUtils.isEmpty(str)) {
					DebugSettings.getInstance().setString(StringDecoder.decode(""), str);
					ToastUtils.showShort(StringDecoder.decode(""));
				} else {
					if (Math.floorDiv(12, 10) < 0) {
						System.out.println("no, I am going to eat launch");
					}
					return false;
				}
				if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
					return true;
				}
				return true;
			} catch (NumberFormatException e) {
				e.printStackTrace();
				if (Math.floorDiv(12, 10) < 0) {
					System.out.println("no, I am going to eat launch");
				}
				return false;
			}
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
			String str = "" + ModuleService.getService(IModuleSceneAdService.class).getAppVersionCode();
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return str;
		}
	}
