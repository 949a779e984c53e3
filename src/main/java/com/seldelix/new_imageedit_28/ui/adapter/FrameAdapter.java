/*
 * Lists frame images by drawable resource id, binding each into its row and marking one row as
 * selected; setSelectedIndex only stores the index, so rows must be rebound for the mark to move.
 */
package com.seldelix.new_imageedit_28.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

public class FrameAdapter extends BaseRecylerAdapter<Integer> {

    /**
     * Starts at 0, so the first row is marked until the index changes.
     */
    private int selectedIndex;

    public FrameAdapter(Context context, List<Integer> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void onBind(View itemView, int position, Integer item) {
        ((ImageView) itemView).setImageResource(item);
        // Only the row whose position equals selectedIndex is selected; the cast above needs the
        // item layout's root to be an ImageView.
        itemView.setSelected(position == selectedIndex);
    }
}
