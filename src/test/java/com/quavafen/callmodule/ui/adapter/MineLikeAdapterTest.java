package com.quavafen.callmodule.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.ui.activity.MineLikeActivity;
import com.quavafen.callmodule.ui.activity.ThemeDetailAct;
import com.quavafen.callmodule.ui.activity.ThemeDetailActTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "My likes": a tap opens the theme in the detail page at its place, the delete button drops the like. */
@RunWith(RobolectricTestRunner.class)
public class MineLikeAdapterTest {

    @Test
    public void aLikeOpensOrIsDropped() throws Exception {
        ObjectBox.init(RuntimeEnvironment.getApplication());
        ThemeDao.INSTANCE.getThemeDataBox().removeAll();
        for (String id : new String[] {"61", "62"}) {
            ThemeData theme = ThemeDetailActTest.theme(id);
            theme.setLike(true);
            ThemeDao.INSTANCE.put(theme);
        }
        MineLikeActivity activity = Robolectric.buildActivity(MineLikeActivity.class).setup().get();
        ThemeDetailActTest.run(500);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeDetailAct.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("", -1));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        ThemeDetailActTest.run(500);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, ThemeDao.INSTANCE.getThemeDataBox().query().equal(
                com.quavafen.callmodule.data.model.ThemeData_.isLike, true).build().count());
    }
}
