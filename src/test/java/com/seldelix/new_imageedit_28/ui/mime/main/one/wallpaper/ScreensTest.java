/*
 * Drives FrameActivity and ImageEditActivity under Robolectric as a user would: open starts a
 * screen with path and type extras and waits for its main image, and helpers click views, answer
 * the latest dialog, touch around the sticker canvas centre and compare pixels. Each test reopens
 * a screen into the field a, so helpers act on the latest one; Launch reuses the static open.
 */
package com.seldelix.new_imageedit_28.ui.mime.main.one.wallpaper;

import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dybzkm.lf.R;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    private Activity a;

    @After
    public void tearDown() {
        // Resets Glide so loads from one test do not reach the next.
        Glide.tearDown();
    }

    static Activity open(Class<? extends Activity> screen, String photo, String type) throws Exception {
        Activity a = Robolectric.buildActivity(screen, new Intent().putExtra("path", photo).putExtra("type", type)).setup().get();
        // The frame screen waits on its large frame image, the edit screen on the photo.
        await(a.findViewById(screen == FrameActivity.class ? R.id.image : R.id.iv_img));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    private static void await(ImageView view) throws Exception {
        // Polls at most 300 times at 10 ms, about 3 s, then returns quietly; later checks fail
        // instead.
        for (int i = 0; i < 300 && view.getDrawable() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void open(String type) throws Exception {
        // Writes a 1×1 PNG whose single pixel is the value shows() expects for mipmap 0.
        Bitmap.createBitmap(new int[]{-16776961}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, new FileOutputStream("target/p.png"));
        // A null type opens the edit screen; any other opens the frame screen with it.
        a = open(type == null ? ImageEditActivity.class : FrameActivity.class, "target/p.png", type);
    }

    private View v(int id) {
        return a.findViewById(id);
    }

    private boolean marked(int thumbnail) {
        return ((ViewGroup) v(R.id.recycler)).getChildAt(thumbnail).isSelected();
    }

    private boolean shows(View view, int mipmap) {
        int color = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().getPixel(0, 0);
        // Compares top-left pixels only; mipmap 0 means the test photo, any other id that decoded
        // resource.
        return color == (mipmap == 0 ? -16776961 : BitmapFactory.decodeResource(a.getResources(), mipmap).getPixel(0, 0));
    }

    private String press(boolean confirm) {
        String message = shadowOf(getLatestAlertDialog()).getMessage().toString();
        // -1 and -2 are AlertDialog's positive and negative buttons, confirm and cancel here.
        getLatestAlertDialog().getButton(confirm ? -1 : -2).performClick();
        shadowOf(getMainLooper()).idle();
        return message;
    }

    private String save(boolean confirm) {
        v(R.id.tv_title_right).performClick();
        return press(confirm);
    }

    private String save() {
        // With both permissions held the prompt is skipped, so the first dialog is the save
        // confirmation.
        shadowOf(a.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        assertEquals("点击确定开始保存", save(true));
        assertEquals("保存成功", getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String path = shadowOf(a).getResultIntent().getStringExtra("image");
        // The file must match Pictures/dearxy/<digits>.jpg and come back under image as the
        // activity finishes.
        assertTrue(a.isFinishing() && path.matches(".*/Pictures/dearxy/\\d+\\.jpg"));
        return path;
    }

    private void touch(float dx, float dy, int... actions) {
        View canvas = v(R.id.stickers_layout);
        for (int action : actions) {
            // Every event has time 0, so in the sticker view stub each up falls within the
            // double-tap timeout of the last.
            canvas.dispatchTouchEvent(obtain(0, 0, action, canvas.getWidth() / 2f + dx, canvas.getHeight() / 2f + dy, 0));
        }
    }

    private int add(String text) {
        ((TextView) v(R.id.et_text)).setText(text);
        v(R.id.btn_confirm).performClick();
        // An unchanged count means the input was refused or edited a sticker in place.
        return ((StickerView) v(R.id.stickers_layout)).getStickerCount();
    }

    @Test
    public void frameOpensUnderTheTypesFirstFrame() throws Exception {
        String[] titles = {"ch", "卡通插画", "jy", "清新简约", "other", "胶片复古"};
        int[] first = {R.mipmap.ic_ch1_big, R.mipmap.ic_jy1_big, R.mipmap.ic_fg1_big};
        for (int i = 0; i < 3; i++) {
            open(titles[2 * i]);
            assertEquals(titles[2 * i + 1], ((TextView) v(R.id.tv_title)).getText());
            // Each type opens on its first large frame, thumbnail 0 marked and the avatar showing
            // the photo.
            assertTrue(shows(v(R.id.image), first[i]) && marked(0) && shows(v(R.id.img_pic), 0));
        }
    }

    @Test
    public void tappedThumbnailIsMarkedAndShown() throws Exception {
        open("jy");
        ((ViewGroup) v(R.id.recycler)).getChildAt(2).performClick();
        await(a.findViewById(R.id.image));
        assertTrue(shows(v(R.id.image), R.mipmap.ic_jy3_big) && marked(2) && !marked(0));
    }

    @Test
    public void frameSavesOnlyWithStorageAndConfirm() throws Exception {
        open("ch");
        // Without permission the first dialog is the prompt; cancelling it requests nothing.
        assertEquals("当前功能需要使用存储权限,点击确定获取", save(false));
        assertNull(shadowOf(a).getLastRequestedPermission());
        save(true);
        // One denial of two shows the denied toast and keeps the screen open.
        a.onRequestPermissionsResult(1, null, new int[]{0, -1});
        assertTrue(getTextOfLatestToast().startsWith("没有存储权限") && !a.isFinishing());
        open("ch");
        save(true);
        // Both granted, the save confirmation follows; cancelling it keeps the screen open.
        a.onRequestPermissionsResult(1, null, new int[]{0, 0});
        assertEquals("点击确定开始保存", press(false));
        assertFalse(a.isFinishing());
        save();
    }

    @Test
    public void backClosesWithNoResult() throws Exception {
        for (String type : new String[]{"ch", null}) {
            open(type);
            v(R.id.iv_title_back).performClick();
            assertTrue(a.isFinishing() && shadowOf(a).getResultIntent() == null);
        }
    }

    @Test
    public void editOpensWithThePhotoAndAddsTextStickers() throws Exception {
        open(null);
        assertEquals("文本", ((TextView) v(R.id.tv_title)).getText());
        assertTrue(shows(v(R.id.iv_img), 0));
        // Empty text adds nothing; real text adds one sticker and shows the re-edit hint.
        assertEquals(0, add(""));
        assertEquals(1, add("你好"));
        assertEquals("双击文字标签再次编辑", getTextOfLatestToast());
    }

    @Test
    public void doubleTapReeditsTheSameSticker() throws Exception {
        open(null);
        for (String text : new String[]{"A", "B"}) {
            assertEquals(1, add(text));
            // A double tap refills the input with the sticker's text, and the next confirm edits
            // it, so the count stays 1.
            touch(0, 0, ACTION_DOWN, ACTION_UP, ACTION_DOWN, ACTION_UP);
            assertEquals(text, ((TextView) v(R.id.et_text)).getText().toString());
        }
        // A press away from every sticker clears the selection, so the next confirm adds instead
        // of editing.
        touch(-200, -200, ACTION_DOWN);
        assertEquals(2, add("C"));
    }

    @Test
    public void pictureStickerIsDraggedAndDeleted() throws Exception {
        open(null);
        ((ViewGroup) v(R.id.ll_stickers)).getChildAt(0).performClick();
        // The press selects the new picture sticker; the move at the same point shifts nothing,
        // the next drags it 100 px right.
        touch(0, 0, ACTION_DOWN, ACTION_MOVE);
        touch(100, 0, ACTION_MOVE);
        // After the drag nothing lies under -32, -32; the press at 100, 0 reselects the sticker,
        // and empty text keeps the count at 1.
        touch(-32, -32, ACTION_DOWN);
        touch(100, 0, ACTION_DOWN);
        assertEquals(1, add(""));
        // 68, -32 is -32, -32 moved by the 100 px drag; pressing the moved sticker's delete dot
        // removes it.
        touch(68, -32, ACTION_DOWN);
        assertEquals(0, add(""));
    }

    @Test
    public void editSavesThePhotoWithStickersAndNoIcons() throws Exception {
        open(null);
        save();
        open(null);
        ((ViewGroup) v(R.id.ll_stickers)).getChildAt(0).performClick();
        Bitmap saved = BitmapFactory.decodeFile(save());
        int x = saved.getWidth() / 2, y = saved.getHeight() / 2;
        // >> 16 & 255 takes the red channel: near 233 where the sticker covers the centre, near 0
        // where no red delete dot may appear.
        assertEquals(233, saved.getPixel(x, y) >> 16 & 255, 20);
        assertEquals(0, saved.getPixel(x - 32, y - 32) >> 16 & 255, 20);
    }
}
