package com.xm.ark.adcore.core.managers;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's going to the foreground and back is told to the dispatcher's listeners. */
@RunWith(RobolectricTestRunner.class)
public class AppLifecycleDispatcherTest {

    @Test
    public void foregroundAndBackgroundAreTold() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.setCurrentState(Lifecycle.State.CREATED);
        AppLifecycleDispatcher.register();
        List<Boolean> told = new ArrayList<>();
        AppLifecycleDispatcher dispatcher = (AppLifecycleDispatcher) AppLifecycleDispatcher.getInstance();
        unnamed.ResultCallback listener = told::add;
        dispatcher.addListener(listener);

        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        dispatcher.removeListener(listener);
        assertEquals(Arrays.asList(true, false), told);
    }
}
