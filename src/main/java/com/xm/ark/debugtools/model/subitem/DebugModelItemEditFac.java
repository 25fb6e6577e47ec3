package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

import com.xm.ark.debugtools.model.DebugModelItem;

/**
 * 可编辑条目：显示当前值，点右侧按钮弹出输入框，输入后交给 onChangeValue 处理
 */
public class DebugModelItemEditFac {

    public static DebugModelItemEdit create(DebugModelItemEdit.ISettingEdit settingEdit) {
        return new DebugModelItemEdit(settingEdit);
    }

    public static class DebugModelItemEdit extends DebugModelItem {

        private final ISettingEdit settingEdit;

        DebugModelItemEdit(ISettingEdit settingEdit) {
            this.settingEdit = settingEdit;
        }

        public ISettingEdit getSettingEdit() {
            return settingEdit;
        }

        @Override
        public String getTitle() {
            return settingEdit.showTitle();
        }

        /**
         * 提交输入
         *
         * @return 是否处理成功
         */
        public boolean submit(Context context, String value) {
            return settingEdit.onChangeValue(context, value);
        }

        public interface ISettingEdit {

            String showTitle();

            String rightButtonShow();

            boolean onChangeValue(Context context, String value);

            String editDialogTitleShow();

            String defaultValue();
        }

        /**
         * 只需给出标题、默认值与处理的编辑条目
         */
        public abstract static class ISettingEditAdapter implements ISettingEdit {

            @Override
            public String rightButtonShow() {
                return showTitle();
            }

            @Override
            public String editDialogTitleShow() {
                return showTitle();
            }
        }

        /**
         * 文案固定的编辑条目：标题、按钮、输入框标题、默认值
         */
        public static class JumpTestISettingEdit implements ISettingEdit {

            private final String title;
            private final String buttonText;
            private final String dialogTitle;
            private final String defaultValue;

            public JumpTestISettingEdit(String title, String buttonText, String dialogTitle, String defaultValue) {
                this.title = title;
                this.buttonText = buttonText;
                this.dialogTitle = dialogTitle;
                this.defaultValue = defaultValue;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String rightButtonShow() {
                return buttonText;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                return false;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }
        }
    }
}
