package com.xm.ark.base.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xm.ark.adcore.core.SceneAdModuleService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's services after the app's start: the registered implementation, else the interface's EmptyService. */
@RunWith(RobolectricTestRunner.class)
public class ModuleServiceTest {

    @Test
    public void aRegisteredServiceIsFoundAndAnUnregisteredOneIsItsEmptyService() {
        assertTrue(ModuleService.getService(IModuleSceneAdService.class) instanceof SceneAdModuleService);

        // no sign-in module is in the app: the auto-login gets an error, as for a user not signed in
        IUserService users = ModuleService.getService(IUserService.class);
        assertTrue(users instanceof IUserService.EmptyService);
        List<Object> answers = new ArrayList<>();
        users.loginByAdHead(answers::add, answers::add);
        assertEquals(1, answers.size());
        assertTrue(answers.get(0) instanceof com.android.volley.VolleyError);
    }
}
