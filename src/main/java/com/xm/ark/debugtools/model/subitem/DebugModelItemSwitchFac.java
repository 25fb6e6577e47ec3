package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

import com.xm.ark.debugtools.model.DebugModelItem;

/**
 * 开关条目：显示当前开关状态，切换后交给 onChangeValue 处理
 */
public class DebugModelItemSwitchFac {

    public static DebugModelItemSwitch create(DebugModelItemSwitch.ISettingSwitch settingSwitch) {
        return new DebugModelItemSwitch(settingSwitch);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {

        private final ISettingSwitch settingSwitch;

        DebugModelItemSwitch(ISettingSwitch settingSwitch) {
            this.settingSwitch = settingSwitch;
        }

        public ISettingSwitch getSettingSwitch() {
            return settingSwitch;
        }

        @Override
        public String getTitle() {
            return settingSwitch.showTitle();
        }

        /**
         * 切换开关（不可点击时忽略）
         */
        public void toggle(Context context, boolean value) {
            if (settingSwitch.canClick()) {
                settingSwitch.onChangeValue(context, value);
            }
        }

        public interface ISettingSwitch {

            String showTitle();

            boolean defaultValue();

            void onChangeValue(Context context, boolean value);

            boolean canClick();
        }
    }
}
