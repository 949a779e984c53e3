package com.seldelix.new_imageedit_28.ui.mime.main.one.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.dybzkm.lf.R;
import com.huantansheng.easyphotos.Iu4e28iL.I1I.IL1Iii_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, not a test: -Dscreen=frame|edit -Dphoto=FILE [-Dtype=ch|jy|fg] opens that screen
 * on the photo as its caller would, and writes the window to target/SCREEN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        String screen = System.getProperty("screen", "frame");
        Intent intent = new Intent().putExtra("path", System.getProperty("photo"))
                .putExtra("type", System.getProperty("type", "ch"));
        Class<? extends Activity> type = screen.equals("edit") ? ImageEditActivity.class : FrameActivity.class;
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.tv_title)).getText());
        try (FileOutputStream out = new FileOutputStream("target/" + screen + ".png")) {
            IL1Iii_2.I1I(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
