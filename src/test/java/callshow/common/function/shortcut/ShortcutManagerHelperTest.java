package callshow.common.function.shortcut;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import com.quavafen.callshow.module.launch.LaunchActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launch screen registers the app shortcut, which opens the launch screen as a shortcut entry. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutManagerHelperTest {

    @Test
    public void theAppShortcutOpensTheLaunchScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShortcutManagerHelper.setup(activity);
        List<ShortcutInfoCompat> shortcuts = ShortcutManagerCompat.getDynamicShortcuts(activity);
        assertEquals(1, shortcuts.size());
        Intent intent = shortcuts.get(0).getIntent();
        assertEquals(LaunchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ShortcutType.APP_SHORTCUT.name(), intent.getStringExtra("shortcut_type"));
    }
}
