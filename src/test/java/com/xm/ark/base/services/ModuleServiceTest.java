package com.xm.ark.base.services;

import static org.junit.Assert.assertTrue;

import com.xm.ark.adcore.core.SceneAdModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's services after the app's start: the registered implementation, else the interface's EmptyService. */
@RunWith(RobolectricTestRunner.class)
public class ModuleServiceTest {

    @Test
    public void aRegisteredServiceIsFoundAndAnUnregisteredOneIsItsEmptyService() {
        assertTrue(ModuleService.getService(IModuleSceneAdService.class) instanceof SceneAdModuleService);
        assertTrue(ModuleService.getService(ISdkConfigService.class) instanceof ISdkConfigService.EmptyService);
    }
}
