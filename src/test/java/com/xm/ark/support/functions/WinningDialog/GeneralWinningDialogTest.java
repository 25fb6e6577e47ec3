package com.xm.ark.support.functions.WinningDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.escalate.enmity.LottiePlaceholder;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import com.xm.ark.adcore.core.AdCoreConfig;

/**
 * The support service starts the reward dialog with its reward data and ad path under the one hidden (empty) key:
 * the path, put last, leaves the dialog no data, so it closes as it opens. A sign-in ad to show closes it when it has no
 * close ad.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralWinningDialogTest {

    @Test
    public void theDialogGetsNoRewardDataAndCloses() {
        // the SDK starts once a JVM and keeps that test\'s Application; this test runs in its own
        ReflectionHelpers.setStaticField(AdCoreConfig.class, "application", RuntimeEnvironment.getApplication());
        LottiePlaceholder.install();
        GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
        bean.setReward(88);
        bean.setShowTip("Lucky draw");
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(bean, new SceneAdPath());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GeneralWinningDialog.class.getName(), started.getComponent().getClassName());

        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class, started).setup().get();

        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aSignInAdToShowWithNoCloseAdClosesTheDialog() {
        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class).get();
        SignInShowAdEvent.ShowAdData data = new SignInShowAdEvent.ShowAdData();
        data.setIsShow(1);

        dialog.showCloseAdEvent(new SignInShowAdEvent(SignInShowAdEvent.RESULT, data));

        assertTrue(dialog.isFinishing());
    }
}
