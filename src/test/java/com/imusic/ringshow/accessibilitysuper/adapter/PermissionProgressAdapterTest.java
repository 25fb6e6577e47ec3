package com.imusic.ringshow.accessibilitysuper.adapter;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The repair progress pane's rows: a recycled row shows only its own permission's icon. */
@RunWith(RobolectricTestRunner.class)
public class PermissionProgressAdapterTest {

    @Test
    public void aRecycledRowDropsTheIconOfThePermissionBefore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoPermission withIcon = new AutoPermission(1);
        withIcon.setIconRes(R.mipmap.ic_radiobutton_check);
        PermissionProgressAdapter adapter = new PermissionProgressAdapter(List.of(withIcon, new AutoPermission(3)));
        PermissionProgressAdapter.Holder row = adapter.createViewHolder(new FrameLayout(activity), 0);

        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);

        assertNull(((ImageView) row.itemView.findViewById(R.id.permission_item_icon)).getDrawable());
    }
}
