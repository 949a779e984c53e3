// Stand-in for EasyPhotos' view capture: draws a view into a new bitmap.
package com.huantansheng.easyphotos.Iu4e28iL.I1I;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class IL1Iii_2 {

    public static Bitmap I1I(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
