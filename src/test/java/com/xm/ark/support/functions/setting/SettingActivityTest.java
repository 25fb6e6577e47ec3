package com.xm.ark.support.functions.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.escalate.enmity.BackendRule;
import com.xm.ark.support.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SDK settings screen shows the panels its bean asks for, and a panel opens its web page on the backend. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void showsTheChosenPanelsAndOpensTheSdkListPage() throws Exception {
        String host = server.url;
        SettingBean bean = new SettingBean();
        bean.setShowPrivacy(false);
        bean.setShowPushMessage(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
                .putExtra(SettingActivity.SETTING_CONFIG, bean);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.privacy_panel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.notification_panel).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sdk_list_panel).getVisibility());

        activity.findViewById(R.id.sdk_list_panel).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        if (page == null) {
            page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(page);
        String opened = page.getDataString() + " " + (page.getExtras() == null ? "" : page.getExtras().size() + " " + page.getExtras());
        assertTrue(opened, opened.contains(host));

        activity.findViewById(R.id.setting_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
