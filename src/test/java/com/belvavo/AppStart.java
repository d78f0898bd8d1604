/*
 * Resolves this app's launcher activity through the package manager and starts it under
 * Robolectric with native graphics. It then lays the window out at a fixed 1080 by 1920 pixels, so
 * the text dump and the PNG both come from a measured layout. start drives the whole run, and
 * printTexts walks the laid-out view tree.
 */
package com.belvavo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher would, under Robolectric: the activity that the manifest names
 * MAIN/LAUNCHER. Prints the texts on its screen and saves the screen as target/screen.png.
 * Run by the README's start command, not by the test command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Limiting the intent to this package makes resolveActivity return this app's own launcher
        // entry. If the manifest declares none, launcher is null and the next line throws a
        // NullPointerException.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // The class is loaded by its manifest name, so no particular activity is linked at compile
        // time. setup() runs create, start and resume, and passing launch makes getIntent() return
        // the launcher intent.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // Runs whatever the activity posted to the main looper during startup, so views filled in
        // later are present before printing and drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // EXACTLY specs force the window to this size whatever its views ask for. Both measure and
        // layout must run before draw, or the views keep zero size.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        System.out.println("Started " + launcher.activityInfo.name + "; its texts:");
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so the target folder must
        // already exist there or FileOutputStream throws.
        File png = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * Depth-first, parent before children. A visible TextView, including subclasses such as
     * EditText and Button, prints its text, or its hint in brackets when the text is empty: an
     * empty box with hint Search prints [Search]. Only the view's own visibility is checked, so a
     * visible TextView inside a hidden parent still prints.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
