package com.seldelix.new_imageedit_28.databinding;

import android.view.View;
import android.widget.TextView;

import com.dybzkm.lf.R;

/** Views of layout_title_bar, written by hand in place of generated data binding. */
public class LayoutTitleBarBinding {

    public final TextView ivTitleBack;
    public final TextView tvTitle;
    public final TextView tvTitleRight;

    public LayoutTitleBarBinding(View root) {
        ivTitleBack = root.findViewById(R.id.iv_title_back);
        tvTitle = root.findViewById(R.id.tv_title);
        tvTitleRight = root.findViewById(R.id.tv_title_right);
    }

    public void setTitleStr(String title) {
        tvTitle.setText(title);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        ivTitleBack.setOnClickListener(listener);
        tvTitleRight.setOnClickListener(listener);
    }
}
