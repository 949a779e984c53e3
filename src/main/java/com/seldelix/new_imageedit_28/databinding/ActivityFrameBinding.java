package com.seldelix.new_imageedit_28.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dybzkm.lf.R;
import com.seldelix.new_imageedit_28.widget.view.AvatarView;

/** Views of activity_frame, written by hand in place of generated data binding. */
public class ActivityFrameBinding {

    public final LayoutTitleBarBinding includeTitle;
    public final ConstraintLayout conOne;
    public final AvatarView imgPic;
    public final ImageView image;
    public final RecyclerView recycler;

    public ActivityFrameBinding(View root) {
        includeTitle = new LayoutTitleBarBinding(root.findViewById(R.id.include_title));
        conOne = root.findViewById(R.id.con_one);
        imgPic = root.findViewById(R.id.img_pic);
        image = root.findViewById(R.id.image);
        recycler = root.findViewById(R.id.recycler);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        includeTitle.setOnClickListener(listener);
    }
}
