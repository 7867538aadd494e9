package com.jalnono.citizencardapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): the stand-in server, then the launcher under Robolectric on a phone-sized screen, its main
 * looper run through the start flow as a new user goes on (privacy terms agreed, first-run guide left), following each
 * screen it starts; prints what the last screen shows and saves a PNG of it.
 * Not a test of its own (its name does not end in Test): run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        stubserver.StubServer.start();
        Activity screen = Robolectric.buildActivity(JalnonoAppActivity.class).setup().get();
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            userGoesOn(screen);
            Intent next = null;
            for (int wait = 0; wait < 50 && next == null; wait++) { // the launcher goes on from a thread of its own
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                next = shadowOf(screen).getNextStartedActivity();
                Thread.sleep(100);
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next);
            screen = controller.setup().get();
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        System.out.println("== " + screen.getClass().getName() + " : " + screen.getTitle());
        View root = screen.getWindow().getDecorView();
        print(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        save(root, dialog);
    }

    /** What a new user does to go on: agrees to the privacy terms, leaves the first-run guide from its last page. */
    private static void userGoesOn(Activity screen) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_privacy_agree) != null) {
            dialog.findViewById(R.id.tv_privacy_agree).performClick();
        }
        if (screen instanceof SplashActivity) {
            ViewPager guide = screen.findViewById(R.id.MyviewPager);
            int last = guide.getAdapter().getCount() - 1;
            guide.setCurrentItem(last);
            guide.getChildAt(last).performClick();
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = view instanceof EditText ? ((EditText) view).getHint() : ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                String kind = view instanceof Button ? "[button] " : view instanceof EditText ? "[input] " : "";
                System.out.println(indent + kind + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void save(View root, Dialog dialog) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View decor = dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
        }
        File file = new File("target/screenshots/start.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + file.getAbsolutePath());
    }
}
