/*
 * Launches the menu activity, closes any first-start dialog and prints the label of every Button
 * it finds. It then draws the window's decor view into a bitmap and saves it as target/menu.png.
 * StudioServer is stopped in a finally block, so it stops even if a step fails.
 */
package com.ralvivan.minesweeper3d;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import studio.StudioServer;

/**
 * The start command (README): starts the launcher activity under Robolectric with the studio
 * stand-in, prints the main menu's button labels and writes target/menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMenu {

    @Test
    public void start() throws Exception {
        StudioServer studio = TestSupport.studio();
        try {
            Activity menu = Robolectric.buildActivity(Minesweeper3D.class).setup().get();
            // On a first start the menu may open a dialog, which is closed before the menu is
            // read.
            if (ShadowDialog.getLatestDialog() != null) {
                ShadowDialog.getLatestDialog().dismiss();
            }
            View root = menu.getWindow().getDecorView();
            print(root);
            // Uses the laid-out size of the decor view. createBitmap throws if either size is
            // zero.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The target directory must exist, otherwise FileOutputStream throws.
            try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/menu.png");
        } finally {
            studio.stop();
        }
    }

    private static void print(View view) {
        // Walks the view tree depth-first. A Button's label is printed, a ViewGroup is searched,
        // and any other view is skipped.
        if (view instanceof Button) {
            System.out.println("Button: " + ((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
