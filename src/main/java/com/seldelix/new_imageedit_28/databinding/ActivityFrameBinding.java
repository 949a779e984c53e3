/*
 * Groups the frame screen's views as public fields that BaseActivity.bind fills by field name;
 * includeTitle is itself a nested title-bar binding, and only it takes the click listener.
 */
package com.seldelix.new_imageedit_28.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelix.new_imageedit_28.widget.view.AvatarView;

public class ActivityFrameBinding {

    public LayoutTitleBarBinding includeTitle;
    public ConstraintLayout conOne;
    public AvatarView imgPic;
    public ImageView image;
    public RecyclerView recycler;

    public void setOnClickListener(View.OnClickListener listener) {
        includeTitle.setOnClickListener(listener);
    }
}
