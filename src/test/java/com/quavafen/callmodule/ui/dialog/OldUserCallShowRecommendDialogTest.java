package com.quavafen.callmodule.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.escalate.enmity.LottiePlaceholder;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.ui.activity.ThemeDetailAct;
import com.quavafen.callmodule.ui.activity.ThemeDetailActTest;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old-user carousel: its themes sit in the discrete scroll view, a tapped one opens the theme page, "reload" asks for more and the carousel takes them. */
@RunWith(RobolectricTestRunner.class)
public class OldUserCallShowRecommendDialogTest {

    @Test
    public void aThemeInTheCarouselOpensItsPage() throws Exception {
        LottiePlaceholder.install();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<ThemeData> themes = Arrays.asList(ThemeDetailActTest.theme("81"), ThemeDetailActTest.theme("82"));
        AtomicInteger reloads = new AtomicInteger();
        OldUserCallShowRecommendDialog dialog = new OldUserCallShowRecommendDialog(themes, activity, reloads::incrementAndGet);
        dialog.show("recommend");
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.requireView();
        RecyclerView carousel = root.findViewById(R.id.item_picker);
        carousel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        carousel.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder first = carousel.findViewHolderForLayoutPosition(0);
        if (first == null) first = carousel.getChildViewHolder(carousel.getChildAt(0));
        first.itemView.findViewById(R.id.btn_dialog_old_user_call_show_recommend_ok).performClick();
        assertEquals(ThemeDetailAct.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        root.findViewById(R.id.tv_dialog_old_user_call_show_recommend_reload).performClick();
        assertEquals(1, reloads.get());
        dialog.updateAdapter(Arrays.asList(ThemeDetailActTest.theme("83"), ThemeDetailActTest.theme("84"), ThemeDetailActTest.theme("85")));
        assertEquals(3, ((InfiniteScrollAdapter<?>) carousel.getAdapter()).getRealItemCount());
    }
}
