/*
 * Renders one screen outside the suite: it opens it through ScreensTest.open with system-property
 * arguments, prints its title and saves a PNG of the whole window.
 */
package com.seldelix.new_imageedit_28.ui.mime.main.one.wallpaper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.dybzkm.lf.R;
import com.huantansheng.easyphotos.utils.bitmap.BitmapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: opens -Dscreen on -Dphoto as a caller would, writes target/SCREEN.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Only edit picks ImageEditActivity; any other value, including the default frame, opens
        // FrameActivity. photo has no default; type defaults to ch.
        String screen = System.getProperty("screen", "frame");
        Activity a = ScreensTest.open(screen.equals("edit") ? ImageEditActivity.class : FrameActivity.class,
                System.getProperty("photo"), System.getProperty("type", "ch"));
        System.out.println("Title: " + ((TextView) a.findViewById(R.id.tv_title)).getText());
        // The file takes the screen value's name, e.g. target/frame.png; the target folder must
        // already exist.
        BitmapUtils.createBitmapFromView(a.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/" + screen + ".png"));
    }
}
