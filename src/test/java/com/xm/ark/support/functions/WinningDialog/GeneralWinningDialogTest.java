package com.xm.ark.support.functions.WinningDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.escalate.enmity.LottiePlaceholder;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import com.xm.ark.adcore.core.AdCoreConfig;

/** The reward dialog that the support service starts shows the reward data it was given. */
@RunWith(RobolectricTestRunner.class)
public class GeneralWinningDialogTest {

    @Test
    public void showsTheRewardTipAndNewUserTag() {
        // the SDK starts once a JVM and keeps that test\'s Application; this test runs in its own
        ReflectionHelpers.setStaticField(AdCoreConfig.class, "application", RuntimeEnvironment.getApplication());
        LottiePlaceholder.install();
        GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
        bean.setReward(88);
        bean.setShowTip("Lucky draw");
        bean.setNewUser(1);
        bean.setCloseType(0);
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(bean, new SceneAdPath());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GeneralWinningDialog.class.getName(), started.getComponent().getClassName());

        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class, started).setup().get();

        assertFalse(dialog.isFinishing());
        TextView tip = dialog.findViewById(R.id.sceneadsdk_show_tip);
        assertEquals("Lucky draw", tip.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.sceneAdSdk_newUser).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.sceneAdSdk_close).getVisibility());
    }
}
