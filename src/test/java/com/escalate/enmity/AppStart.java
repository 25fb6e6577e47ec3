package com.escalate.enmity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start command (see README): runs the app as Android would, under Robolectric. The manifest's
 * Application starts first, then the Activity, Service or BroadcastReceiver named by -Dstart (by
 * default the launcher Activity) with the extras of -Dextras=key=value,...; the views named by
 * -Dclick=id,... are clicked in turn, the main looper runs for -Dwait milliseconds after each step,
 * follows the screens that a finishing screen hands on to, then it prints what the screen shows and writes a PNG of it to -Dshot (target/screen.png).
 * With -Dbackend.data=FOLDER the backend stand-in answers from that folder, and the requests that
 * it received are printed at the end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        String data = System.getProperty("backend.data");
        if (data == null) return;
        backend = new BackendServer(new File(data).getAbsoluteFile());
        System.setProperty("backend", backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        if (backend == null) return;
        for (BackendServer.Request request : backend.getRequests()) System.out.println("backend got: " + request);
        backend.stop();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final long wait = Long.getLong("wait", 3000);

    @Test
    public void start() throws Exception {
        LottiePlaceholder.install();
        // Robolectric's MediaPlayer plays only a source it has media info for: every source gets 30 s, so songs and videos play
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        System.out.println("application: " + app.getClass().getName());
        String name = System.getProperty("start", "");
        Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        if (intent == null) throw new IllegalStateException("the manifest names no launcher Activity");
        for (String extra : System.getProperty("extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq > 0) intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
        }
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        System.out.println("start: " + cls.getName());
        if (Service.class.isAssignableFrom(cls)) {
            Robolectric.buildService(cls.asSubclass(Service.class), intent).create().startCommand(0, 1);
            idle();
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) return;
            cls = Class.forName(intent.getComponent().getClassName());
        } else if (BroadcastReceiver.class.isAssignableFrom(cls)) {
            ((BroadcastReceiver) cls.getDeclaredConstructor().newInstance()).onReceive(app, intent);
            idle();
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) return;
            cls = Class.forName(intent.getComponent().getClassName());
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup();
        idle();
        Activity activity = controller.get();
        for (Intent next; activity.isFinishing() && (next = shadowOf(app).getNextStartedActivity()) != null && next.getComponent() != null; ) {
            System.out.println("started: " + next.getComponent().getClassName());
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            idle();
        }
        for (String id : System.getProperty("click", "").split(",")) {
            if (id.isEmpty()) continue;
            View view = find(top(activity), id);
            System.out.println("click " + id + (view == null ? ": no such view shown" : ""));
            if (view != null) view.performClick();
            idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("started: " + next.getComponent().getClassName());
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                idle();
            }
        }
        System.out.println("screen of " + activity.getClass().getName() + ":");
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        View dialog = top(activity);
        if (dialog != root) {
            // a dialog shown over the screen: printed, and drawn centred over the dimmed screen
            System.out.println("dialog " + ShadowDialog.getLatestDialog().getClass().getName() + ":");
            print(dialog, "  ");
            WindowManager.LayoutParams attrs = ShadowDialog.getLatestDialog().getWindow().getAttributes();
            dialog.measure(View.MeasureSpec.makeMeasureSpec(720, attrs.width == WindowManager.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1280, attrs.height == WindowManager.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
            dialog.layout(0, 0, dialog.getMeasuredWidth(), dialog.getMeasuredHeight());
            canvas.drawColor(0x99000000);
            canvas.translate((720 - dialog.getWidth()) / 2f, (1280 - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        String shot = System.getProperty("shot", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + shot);
    }

    private void idle() throws InterruptedException {
        // in steps, in real time too, so that replies from other threads (the backend's) arrive within the wait
        for (int step = 0; step < 10; step++) {
            Thread.sleep(wait / 10);
            shadowOf(Looper.getMainLooper()).idleFor(wait / 10, TimeUnit.MILLISECONDS);
        }
    }

    /** The window on top: the latest dialog while it shows, else the screen. */
    private static View top(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() == 0) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static View find(View view, String id) {
        if (view.isShown() && id.equals(idName(view))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (id != null || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id == null ? "" : " #" + id) + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + (id != null || !text.isEmpty() ? "  " : ""));
        }
    }
}
