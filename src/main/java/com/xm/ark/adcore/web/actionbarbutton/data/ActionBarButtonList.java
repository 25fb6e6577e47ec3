package com.xm.ark.adcore.web.actionbarbutton.data;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The buttons that a page puts on its action bar (the page's JSON, read with fastjson).
 */
@Keep
public class ActionBarButtonList {
    private List<ActionBarButton> buttons;

    public List<ActionBarButton> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButton> buttons) {
        this.buttons = buttons;
    }

    /** One button: an icon or a text; a tap opens a launch protocol or calls the page's script. */
    @Keep
    public static class ActionBarButton {
        private String icon;
        private String text;
        private String launch;
        private String callback;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getLaunch() {
            return launch;
        }

        public void setLaunch(String launch) {
            this.launch = launch;
        }

        public String getCallback() {
            return callback;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }
    }
}
