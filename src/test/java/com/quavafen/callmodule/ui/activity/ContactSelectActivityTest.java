package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ContactInfo;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.ui.adapter.ContactAdapter;

import java.util.ArrayList;
import java.util.Arrays;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Picking contacts: a tapped contact is selected and Submit hands the selection back, or applies the theme given to
 * each selected number. (The phone-book query names its columns by hidden strings, so it finds no rows at run time:
 * the test puts the contacts into the list the query fills.) A modify list made meanwhile leaves this list's rows
 * as they are.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSelectActivityTest {

    private ContactSelectActivity openWith(Intent intent, boolean modifyListMeanwhile) throws Exception {
        ContactSelectActivity activity = Robolectric.buildActivity(ContactSelectActivity.class, intent).setup().get();
        ThemeDetailActTest.run(300);
        if (modifyListMeanwhile) ContactAdapter.Companion.newInstance(new ArrayList<>(), ContactAdapter.Type.MODIFY, activity);
        RecyclerView list = activity.getBinding().recyclerView;
        ((ContactAdapter) list.getAdapter()).setNewData(new ArrayList<>(Arrays.asList(
                new ContactInfo("1", "Ann", "5550101", "", 0, false, "A", ""),
                new ContactInfo("2", "Bob", "5550102", "", 0, false, "B", ""))));
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.getBinding().tvSubmit.performClick();
        ThemeDetailActTest.run(500);
        return activity;
    }

    @Test
    public void theTappedContactIsHandedBack() throws Exception {
        ContactSelectActivity activity = openWith(new Intent(RuntimeEnvironment.getApplication(), ContactSelectActivity.class), false);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<ContactInfo> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("");
        assertEquals(1, picked.size());
        assertEquals("5550102", picked.get(0).getPhoneNum());
    }

    @Test
    public void aGivenThemeIsSetForTheTappedContact() throws Exception {
        ObjectBox.init(RuntimeEnvironment.getApplication());
        ThemeData theme = new ThemeData();
        theme.setId("51");
        Bundle bundle = new Bundle();
        bundle.putParcelable("", theme);
        ContactSelectActivity activity = openWith(new Intent(RuntimeEnvironment.getApplication(), ContactSelectActivity.class)
                .putExtra("", bundle), false);
        assertTrue(activity.isFinishing());
        assertEquals("51", ThemeDao.INSTANCE.getSingleContactTheme("5550102").getId());
        assertEquals(null, ThemeDao.INSTANCE.getSingleContactTheme("5550101"));
    }

    @Test
    public void aModifyListMadeMeanwhileLeavesThisListPicking() throws Exception {
        ContactSelectActivity activity = openWith(new Intent(RuntimeEnvironment.getApplication(), ContactSelectActivity.class), true);
        ArrayList<ContactInfo> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("");
        assertEquals("5550102", picked.get(0).getPhoneNum());
    }
}
