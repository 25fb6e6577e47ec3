package com.xm.ark.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.xm.ark.debugtools.model.DebugModelItem;

/**
 * 复制条目：显示一个值，点击复制到剪贴板
 */
public class DebugModelItemCopyFac {

    public static DebugModelItemCopy create(DebugModelItemCopy.ISettingCopy settingCopy) {
        return new DebugModelItemCopy(settingCopy);
    }

    public static class DebugModelItemCopy extends DebugModelItem {

        private final ISettingCopy settingCopy;

        DebugModelItemCopy(ISettingCopy settingCopy) {
            this.settingCopy = settingCopy;
        }

        public ISettingCopy getSettingCopy() {
            return settingCopy;
        }

        @Override
        public String getTitle() {
            return settingCopy.showTitle();
        }

        /**
         * 把值复制到剪贴板
         */
        public void copy(Context context) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText(settingCopy.showTitle(), settingCopy.defaultValue()));
            }
        }

        public interface ISettingCopy {

            String showTitle();

            String defaultValue();
        }
    }
}
