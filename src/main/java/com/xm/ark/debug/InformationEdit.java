package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit;

/**
 * 调试面板：信息编辑（写 androidId/文本到日志文件、数盟设置、加密产品 id、内购用户 id、版本号）
 */
public class InformationEdit {

    public static DebugModel create() {
        return new DebugModel(StringDecoder.decode(""))
                .addItem(DebugModelItemEditFac.create(new LogTextEdit(StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""))))
                .addItem(DebugModelItemEditFac.create(new LogTextOrTimeEdit(StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""))))
                .addItem(DebugModelItemEditFac.create(new ShumengSettingEdit()))
                .addItem(DebugModelItemEditFac.create(new EncryptProductIdEdit()))
                .addItem(DebugModelItemEditFac.create(new InnerBuyUserIdEdit()))
                .addItem(DebugModelItemEditFac.create(new VersionCodeEdit()));
    }

    static class LogTextEdit extends DebugModelItemEdit.JumpTestISettingEdit {

        LogTextEdit(String str, String str2, String str3, String str4) {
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

    static class LogTextOrTimeEdit extends DebugModelItemEdit.JumpTestISettingEdit {

        LogTextOrTimeEdit(String str, String str2, String str3, String str4) {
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

    static class ShumengSettingEdit implements DebugModelItemEdit.ISettingEdit {

        ShumengSettingEdit() {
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
            for (int i = 0; i < 10; i++) {
            }
            return decode;
        }

        @Override
        public boolean onChangeValue(Context context, String str) {
            try {
                Integer.parseInt(str);
                if (!TextUtils.isEmpty(str)) {
                    if (StringDecoder.decode("").equals(str)) {
                        str = "";
                    }
                    DebugSettings.getInstance().setString(StringDecoder.decode(""), str);
                    ToastUtils.showShort(StringDecoder.decode(""));
                } else {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return false;
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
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
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return decode;
        }

        @Override
        public String defaultValue() {
            String numberSetting = AdCoreConfig.getNumberSetting();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return numberSetting;
        }
    }

    static class EncryptProductIdEdit implements DebugModelItemEdit.ISettingEdit {

        EncryptProductIdEdit() {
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

    static class InnerBuyUserIdEdit implements DebugModelItemEdit.ISettingEdit {

        InnerBuyUserIdEdit() {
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

    static class VersionCodeEdit implements DebugModelItemEdit.ISettingEdit {

        VersionCodeEdit() {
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
}
