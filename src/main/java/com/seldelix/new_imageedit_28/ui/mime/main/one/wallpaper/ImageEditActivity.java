/*
 * Lets the user place text and drawable stickers over a photo and save the combined picture to the
 * gallery. The photo named by the "path" extra is loaded asynchronously by Glide into ivImg. A
 * TextStickerPresenter drives text editing and calls back into this activity through
 * StickerCallback to add or replace stickers on stickersLayout. Sticker events keep the
 * presenter's editing sticker in step with the selection: double-tapping a text sticker hands it
 * to the editor, and deleting or deselecting clears it. Saving asks for storage permission, asks
 * for confirmation, captures the view and returns the saved path as the "image" result.
 */
package com.seldelix.new_imageedit_28.ui.mime.main.one.wallpaper;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dybzkm.lf.R;
import com.huantansheng.easyphotos.utils.bitmap.BitmapUtils;
import com.seldelix.new_imageedit_28.databinding.ActivityImageEditBinding;
import com.seldelix.new_imageedit_28.ui.mime.main.one.image.presenter.StickerCallback;
import com.seldelix.new_imageedit_28.ui.mime.main.one.image.presenter.TextStickerPresenter;
import com.seldelix.new_imageedit_28.utils.VTBStringUtils;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.VtbFileUtil;
import com.viterbi.common.utils.XXPermissionManager;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

public class ImageEditActivity extends BaseActivity<ActivityImageEditBinding, BasePresenter> implements StickerCallback {

    /**
     * Log tag for the sticker listener's debug output.
     */
    private static final String TAG = "ImageEditActivity";
    String path;
    /**
     * Set only when Glide delivers the decoded photo, so it stays null until loading finishes.
     */
    private Bitmap srcBitmap;
    /**
     * Created by initPresenter from initView. The sticker listener registered in bindEvent calls
     * it without a null check.
     */
    TextStickerPresenter textStickerPresenter;

    @Override
    public void initView() {
        binding.include6.tvTitleRight.setVisibility(View.VISIBLE);
        binding.include6.tvTitle.setTextColor(getColor(com.kwad.sdk.R.color.white));
        path = getIntent().getStringExtra("path");
        // CustomTarget takes the decoded Bitmap directly instead of binding Glide to the
        // ImageView. ivImg stays empty until onResourceReady runs.
        Glide.with(this)
                .asBitmap()
                .load(path)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        srcBitmap = resource;
                        binding.ivImg.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

        initPresenter();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_image_edit);

        // setStatusBarColor exists only from API 21, which is why the version check is needed. The
        // layout flags let content draw beneath the now transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void initPresenter() {
        // This activity is passed twice: once as the context and once as the StickerCallback that
        // receives add and replace requests. The presenter is also given the layoutTextStickerAdd
        // view.
        textStickerPresenter = new TextStickerPresenter(this, binding.layoutTextStickerAdd, this);
    }

    @Override
    public void onAddTextSticker(String text, @ColorInt int textColor) {
        TextSticker sticker = new TextSticker(ImageEditActivity.this);
        sticker.setText(text);
        sticker.setTextColor(textColor);
        // resizeText runs after the text and color are set, so the sticker's size matches the
        // final text before it is added.
        sticker.resizeText();
        binding.stickersLayout.addSticker(sticker);
        ToastUtils.showShort("双击文字标签再次编辑");
    }

    @Override
    public void onReplaceTextSticker(TextSticker sticker) {
        // StickerView.replace swaps the sticker it is currently handling for the edited one. This
        // is how a text sticker that was double-tapped and edited returns to the view.
        binding.stickersLayout.replace(sticker);
    }

    @Override
    public void onAddBitmapSticker(int resId) {
        // ResourcesCompat.getDrawable is called with no theme and throws
        // Resources.NotFoundException for an unknown id.
        DrawableSticker sticker = new DrawableSticker(
                ResourcesCompat.getDrawable(getResources(), resId, null));
        binding.stickersLayout.addSticker(sticker);
    }

    @Override
    public void onFilter(int res, String name) {
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.include6.setTitleStr("文本");

        binding.stickersLayout.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded: ");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerClicked: ");
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDeleted: ");
                // Clearing the editing sticker stops a deleted sticker from staying the target of
                // a later edit.
                textStickerPresenter.setEditingSticker(null);
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDoubleTapped: ");
                // Only text stickers open the editor, so double-tapping a DrawableSticker does
                // nothing beyond the log line.
                if (sticker instanceof TextSticker) {
                    textStickerPresenter.setEditingSticker((TextSticker) sticker);
                    textStickerPresenter.showEditor();
                }
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished: ");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerFlipped: ");
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerTouchedDown: ");
            }

            @Override
            public void onStickerUnselected() {
                // Deselecting, e.g. touching outside every sticker, ends editing the same way a
                // deletion does.
                textStickerPresenter.setEditingSticker(null);
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished: ");
            }
        });

    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.iv_title_back) {
            finish();
        } else if (id == R.id.tv_title_right) {
            // save() runs only when every requested storage permission is granted. Any denial
            // leaves the screen as it was.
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

    private void save() {
        DialogUtil.showConfirmRreceiptDialog(
                mContext, "", "点击确定开始保存", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        // Hides the sticker handle icons before capture so they are not drawn into
                        // the saved image. Nothing in this code turns them back on.
                        binding.stickersLayout.setShowIcons(false);
                        Bitmap b = null;
                        // With no stickers and no background only the image itself is saved
                        if (binding.stickersLayout.getStickerCount() > 0 ||
                                binding.flCanvas.getBackground() != null) {
                            // Either condition is enough to take this branch. For example, zero
                            // stickers with a background set still captures flCanvas.
                            b = BitmapUtils.createBitmapFromView(binding.flCanvas);
                        } else {
                            b = BitmapUtils.createBitmapFromView(binding.ivImg);
                        }
                        if (b != null) {
                            // The file name is the current time in milliseconds plus ".jpg". A
                            // null or empty return leaves the activity open with no result set.
                            String saveDir = VtbFileUtil.saveImageToGalleryJPG(mContext, b, "dearxy", TimeUtils.getNowMills() + ".jpg", true);
                            if (!StringUtils.isEmpty(saveDir)) {
                                ToastUtils.showToastOnUiThread(mContext, "保存成功");

                                // Hands the saved path back under "image" with RESULT_OK before
                                // finishing. finish() is reached only on success.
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
