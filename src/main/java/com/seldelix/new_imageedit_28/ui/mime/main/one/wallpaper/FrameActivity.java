/*
 * Shows a photo inside a decorative frame picked from a horizontal strip of thumbnails, then saves
 * the combined result to the gallery. The "type" extra picks one of three thumbnail lists and its
 * matching list of full-size frames, and the "path" extra names the photo file. Tapping a
 * thumbnail marks it selected in the adapter and loads the frame at the same index from the
 * matching full-size list. Saving asks for storage permission first, then for confirmation. It
 * then renders the conOne container to a bitmap, writes it to the gallery and returns the saved
 * file path to the caller under the "image" extra.
 */
package com.seldelix.new_imageedit_28.ui.mime.main.one.wallpaper;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dybzkm.lf.R;
import com.huantansheng.easyphotos.utils.bitmap.BitmapUtils;
import com.seldelix.new_imageedit_28.databinding.ActivityFrameBinding;
import com.seldelix.new_imageedit_28.ui.adapter.FrameAdapter;
import com.seldelix.new_imageedit_28.utils.VTBStringUtils;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.VtbFileUtil;
import com.viterbi.common.utils.XXPermissionManager;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;

import java.util.Arrays;
import java.util.List;

public class FrameActivity extends BaseActivity<ActivityFrameBinding, BasePresenter> {

    /**
     * Thumbnail ids shown in the strip for type "ch". Each entry must line up by index with
     * ch_big, because a tapped position is used directly as an index into ch_big. Both lists hold
     * eight ids, so valid positions are 0 to 7.
     */
    private List<Integer> ch = Arrays.asList(R.mipmap.ic_ch1,
            R.mipmap.ic_ch2, R.mipmap.ic_ch3, R.mipmap.ic_ch4, R.mipmap.ic_ch5,
            R.mipmap.ic_ch6, R.mipmap.ic_ch7, R.mipmap.ic_ch8);
    private List<Integer> jy = Arrays.asList(R.mipmap.ic_jy1,
            R.mipmap.ic_jy2, R.mipmap.ic_jy3, R.mipmap.ic_jy4, R.mipmap.ic_jy5,
            R.mipmap.ic_jy6, R.mipmap.ic_jy7, R.mipmap.ic_jy8);
    private List<Integer> fg = Arrays.asList(R.mipmap.ic_fg1,
            R.mipmap.ic_fg2, R.mipmap.ic_fg3, R.mipmap.ic_fg4, R.mipmap.ic_fg5,
            R.mipmap.ic_fg6, R.mipmap.ic_fg7, R.mipmap.ic_fg8);
    /**
     * Full-size frame ids drawn with the photo. Index i here belongs to thumbnail i in the
     * matching small list (ch with ch_big, jy with jy_big, fg with fg_big). A thumbnail added
     * without its full-size entry would make a tap on it throw IndexOutOfBoundsException.
     */
    private List<Integer> ch_big = Arrays.asList(R.mipmap.ic_ch1_big,
            R.mipmap.ic_ch2_big, R.mipmap.ic_ch3_big, R.mipmap.ic_ch4_big, R.mipmap.ic_ch5_big,
            R.mipmap.ic_ch6_big, R.mipmap.ic_ch7_big, R.mipmap.ic_ch8_big);
    private List<Integer> jy_big = Arrays.asList(R.mipmap.ic_jy1_big,
            R.mipmap.ic_jy2_big, R.mipmap.ic_jy3_big, R.mipmap.ic_jy4_big, R.mipmap.ic_jy5_big,
            R.mipmap.ic_jy6_big, R.mipmap.ic_jy7_big, R.mipmap.ic_jy8_big);
    private List<Integer> fg_big = Arrays.asList(R.mipmap.ic_fg1_big,
            R.mipmap.ic_fg2_big, R.mipmap.ic_fg3_big, R.mipmap.ic_fg4_big, R.mipmap.ic_fg5_big,
            R.mipmap.ic_fg6_big, R.mipmap.ic_fg7_big, R.mipmap.ic_fg8_big);
    /**
     * Read once in initView from the launching intent. "ch" and "jy" pick their own lists, and any
     * other value falls through to the fg lists.
     */
    private String type;
    /**
     * File path of the photo, decoded with ImageUtils.getBitmap before the frame screen is filled
     * in.
     */
    private String path;
    private FrameAdapter frameAdapter;

    @Override
    public void initView() {
        // Reveals the title bar's right-hand view, which onClickCallback treats as the save
        // action.
        binding.includeTitle.tvTitleRight.setVisibility(View.VISIBLE);

        type = getIntent().getStringExtra("type");
        path = getIntent().getStringExtra("path");
        // Decoded right away on the calling thread, but only handed to the view inside the delayed
        // runnable below.
        Bitmap bitmap = ImageUtils.getBitmap(path);
        binding.imgPic.getIvAvatar().setShape(1);
        // Wait for layout so the frame image already has its height
        binding.imgPic.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.imgPic.getIvAvatar().setBitmap(bitmap);
                // Caps the conOne container at the frame image's measured height, which also
                // bounds the area that save() later renders to a bitmap.
                binding.conOne.setMaxHeight(binding.image.getHeight());
            }
        }, 50);
        // The three branches differ only in title text and in which pair of lists they use. Each
        // first loads the full-size frame at index 0, so a frame is visible before any tap.
        if (type.equals("ch")) {
            binding.includeTitle.setTitleStr("卡通插画");
            binding.recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            frameAdapter = new FrameAdapter(mContext, ch, R.layout.rec_item_frame);
            binding.recycler.setAdapter(frameAdapter);
            frameAdapter.notifyDataSetChanged();
            // DiskCacheStrategy.ALL keeps both the source and the transformed resource in Glide's
            // disk cache, so reloading a frame already seen can be served from disk.
            Glide.with(mContext)
                    .load(ch_big.get(0))
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.image);
            frameAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position, Object data) {
                    // Setting the index and then calling notifyDataSetChanged redraws every row so
                    // the adapter can show the new selection. The full-size load uses the same
                    // position, e.g. tapping the third thumbnail (position 2) loads ch_big.get(2).
                    frameAdapter.setSelectedIndex(position);
                    frameAdapter.notifyDataSetChanged();
                    Glide.with(mContext)
                            .load(ch_big.get(position))
                            .priority(Priority.HIGH)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(binding.image);
                }
            });
        } else if (type.equals("jy")) {
            binding.includeTitle.setTitleStr("清新简约");
            binding.recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            frameAdapter = new FrameAdapter(mContext, jy, R.layout.rec_item_frame);
            binding.recycler.setAdapter(frameAdapter);
            frameAdapter.notifyDataSetChanged();
            Glide.with(mContext)
                    .load(jy_big.get(0))
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.image);
            frameAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position, Object data) {
                    frameAdapter.setSelectedIndex(position);
                    frameAdapter.notifyDataSetChanged();
                    Glide.with(mContext)
                            .load(jy_big.get(position))
                            .priority(Priority.HIGH)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(binding.image);
                }
            });
        } else {
            // Fallback branch, taken for "fg" and for any other non-null type value.
            binding.includeTitle.setTitleStr("胶片复古");
            binding.recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            frameAdapter = new FrameAdapter(mContext, fg, R.layout.rec_item_frame);
            binding.recycler.setAdapter(frameAdapter);
            frameAdapter.notifyDataSetChanged();
            Glide.with(mContext)
                    .load(fg_big.get(0))
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.image);
            frameAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position, Object data) {
                    frameAdapter.setSelectedIndex(position);
                    frameAdapter.notifyDataSetChanged();
                    Glide.with(mContext)
                            .load(fg_big.get(position))
                            .priority(Priority.HIGH)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(binding.image);
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the data-binding layout that backs the binding field used by initView and
        // bindEvent.
        setDataBindingLayout(R.layout.activity_frame);
    }

    @Override
    public void bindEvent() {
        // A single listener serves every clickable view bound in the layout, and onClickCallback
        // branches on the view id.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.iv_title_back) {
            finish();
        } else if (id == R.id.tv_title_right) {
            // Asks for read and write storage permission behind a prompt. save() runs only when
            // allSuccess is true, so a partial or denied grant does nothing.
            XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(
                    mContext, true, true,
                    "", "当前功能需要使用存储权限,点击确定获取", true,
                    VTBStringUtils.getPersmissionsPrompt(mContext),
                    new XXPermissionManager.PermissionListener() {
                        @Override
                        public void requestResult(boolean allSuccess) {
                            if (allSuccess) {
                                save();
                            }
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * The capture and the write happen only in confirm(); cancel leaves the screen unchanged.
     */
    private void save() {
        DialogUtil.showConfirmRreceiptDialog(
                mContext, "", "点击确定开始保存", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        // Renders conOne as currently laid out. A null bitmap skips saving
                        // entirely.
                        Bitmap b = BitmapUtils.createBitmapFromView(binding.conOne);
                        if (b != null) {
                            // The file name is the current time in milliseconds plus ".jpg", e.g.
                            // a value of 123456 gives 123456.jpg. A null or empty return means
                            // nothing was saved, and the activity stays open with no result set.
                            String saveDir = VtbFileUtil.saveImageToGalleryJPG(mContext, b, "dearxy", TimeUtils.getNowMills() + ".jpg", true);
                            if (!StringUtils.isEmpty(saveDir)) {
                                ToastUtils.showToastOnUiThread(mContext, "保存成功");

                                // The caller gets the saved path under the "image" key with
                                // RESULT_OK. finish() runs only on this success path.
                                Intent i = new Intent();
                                i.putExtra("image", saveDir);
                                setResult(RESULT_OK, i);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }
}
