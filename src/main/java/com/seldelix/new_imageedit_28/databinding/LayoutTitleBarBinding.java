/*
 * Holds the title bar's three text views; setTitleStr writes the centre title, and one listener
 * serves both the back and right-hand views, so it must tell them apart by view.
 */
package com.seldelix.new_imageedit_28.databinding;

import android.view.View;
import android.widget.TextView;

public class LayoutTitleBarBinding {

    public TextView ivTitleBack;
    public TextView tvTitle;
    public TextView tvTitleRight;

    public void setTitleStr(String title) {
        tvTitle.setText(title);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        ivTitleBack.setOnClickListener(listener);
        tvTitleRight.setOnClickListener(listener);
    }
}
