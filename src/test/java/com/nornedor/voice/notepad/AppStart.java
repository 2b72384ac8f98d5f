/*
 * Drives the real start-up sequence and dumps each screen. The splash is idled in half-second
 * steps until its start button is visible, the intent its click records is replayed into a new
 * MainActivity, and show prints the visible text tree and renders the decor view to a PNG. Native
 * graphics mode makes the drawing produce real pixels in the bitmap.
 */
package com.nornedor.voice.notepad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornedor.voice.notepad.activities.MainActivity;
import com.nornedor.voice.notepad.activities.SplashActivity;

import app.notes.ui.NotesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app on the Robolectric host: the splash until its start button shows, a tap on it, and
 * the main screen. Prints what each screen shows and writes its PNG under target/screens/. As a test,
 * it checks that the start button shows and leads to the Cornell notes list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main-looper clock 500 ms at a time with no upper bound, so the loop ends
        // only when the button becomes visible.
        while (splash.startButton.getVisibility() != View.VISIBLE) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        show("splash", splash);

        splash.startButton.performClick();
        // Robolectric only records started activities, so the recorded intent is taken and
        // launched by hand, carrying its extras into MainActivity.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show("main", main);
        assertTrue(main.fragmentManager.findFragmentById(R.id.container) instanceof NotesFragment);
    }

    private static void show(String name, Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + activity.getTitle());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // try-with-resources closes the stream even when compress or the write fails.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   -> target/screens/" + name + ".png");
    }

    private static void printTexts(View view) {
        // Invisible or gone views are skipped together with their whole subtree, so only what a
        // user could see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews, including blank buttons and inputs, print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
