package com.seldelix.new_imageedit_28.ui.mime.main.one.wallpaper;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    private Activity a;

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private void open(Class<? extends Activity> type, String frames, int loaded) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(new int[]{0xFF0000FF}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a = Robolectric.buildActivity(type, new Intent().putExtra("path", photo.getPath()).putExtra("type", frames)).setup().get();
        for (int i = 0; i < 300 && ((ImageView) a.findViewById(loaded)).getDrawable() == null; i++) {
            idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    private String title() {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    private int shownFrame() {
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) a.findViewById(R.id.image)).getDrawable();
        return shown == null ? 0 : shown.getBitmap().getPixel(1, 1);
    }

    private int frame(int id) {
        return BitmapFactory.decodeResource(a.getResources(), id).getPixel(1, 1);
    }

    private View child(int list, int i) {
        return ((ViewGroup) a.findViewById(list)).getChildAt(i);
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog dialog(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private File save() {
        shadowOf(a.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        click(R.id.tv_title_right);
        assertEquals("点击确定开始保存", shadowOf(dialog(AlertDialog.BUTTON_POSITIVE)).getMessage());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        File file = new File(shadowOf(a).getResultIntent().getStringExtra("image"));
        assertTrue(file.getPath().matches(".*/Pictures/dearxy/\\d+\\.jpg") && file.length() > 0);
        return file;
    }

    private void touch(int action, float x, float y, long time) {
        a.findViewById(R.id.stickers_layout).dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y, SystemClock.uptimeMillis());
        touch(MotionEvent.ACTION_UP, x, y, SystemClock.uptimeMillis());
    }

    private void addText(String text) {
        ((TextView) a.findViewById(R.id.et_text)).setText(text);
        click(R.id.btn_confirm);
    }

    private int stickers() {
        return ((StickerView) a.findViewById(R.id.stickers_layout)).getStickerCount();
    }

    @Test
    public void frameOpensWithTheTypesFrames() throws Exception {
        String[][] cases = {{"ch", "卡通插画"}, {"jy", "清新简约"}, {"other", "胶片复古"}};
        int[] first = {R.mipmap.ic_ch1_big, R.mipmap.ic_jy1_big, R.mipmap.ic_fg1_big};
        for (int i = 0; i < 3; i++) {
            open(FrameActivity.class, cases[i][0], R.id.image);
            assertEquals(cases[i][1], title());
            assertEquals(frame(first[i]), shownFrame());
            assertEquals(8, ((androidx.recyclerview.widget.RecyclerView) a.findViewById(R.id.recycler)).getAdapter().getItemCount());
            assertTrue(child(R.id.recycler, 0).isSelected());
            assertEquals(View.VISIBLE, a.findViewById(R.id.tv_title_right).getVisibility());
            assertTrue(((ImageView) child(R.id.img_pic, 0)).getDrawable() != null);
        }
    }

    @Test
    public void tappedThumbnailIsHighlightedAndShown() throws Exception {
        open(FrameActivity.class, "jy", R.id.image);
        child(R.id.recycler, 2).performClick();
        for (int i = 0; i < 300 && shownFrame() != frame(R.mipmap.ic_jy3_big); i++) {
            idle();
        }
        assertEquals(frame(R.mipmap.ic_jy3_big), shownFrame());
        assertTrue(child(R.id.recycler, 2).isSelected());
        assertFalse(child(R.id.recycler, 0).isSelected());
    }

    @Test
    public void frameSavesAfterConfirmOnly() throws Exception {
        open(FrameActivity.class, "ch", R.id.image);
        shadowOf(a.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        click(R.id.tv_title_right);
        dialog(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        save();
        assertTrue(a.isFinishing());
    }

    @Test
    public void storagePermissionIsAskedFirst() throws Exception {
        open(FrameActivity.class, "ch", R.id.image);
        click(R.id.tv_title_right);
        assertEquals("当前功能需要使用存储权限,点击确定获取", shadowOf(dialog(AlertDialog.BUTTON_NEGATIVE)).getMessage());
        assertNull(shadowOf(a).getLastRequestedPermission());
        click(R.id.tv_title_right);
        dialog(AlertDialog.BUTTON_POSITIVE);
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        a.onRequestPermissionsResult(1, asked, new int[]{0, -1});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("没有存储权限"));
        assertFalse(a.isFinishing());
        open(FrameActivity.class, "ch", R.id.image);
        click(R.id.tv_title_right);
        dialog(AlertDialog.BUTTON_POSITIVE);
        a.onRequestPermissionsResult(1, asked, new int[]{0, 0});
        assertEquals("点击确定开始保存", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void backClosesWithoutResult() throws Exception {
        for (Class<? extends Activity> type : new Class[]{FrameActivity.class, ImageEditActivity.class}) {
            open(type, "ch", type == FrameActivity.class ? R.id.image : R.id.iv_img);
            click(R.id.iv_title_back);
            assertTrue(a.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        }
    }

    @Test
    public void editOpensWithThePhoto() throws Exception {
        open(ImageEditActivity.class, null, R.id.iv_img);
        assertEquals("文本", title());
        assertEquals(0xFFFFFFFF, ((TextView) a.findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals(0xFF0000FF, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_img)).getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void textStickerIsAddedOnlyWithText() throws Exception {
        open(ImageEditActivity.class, null, R.id.iv_img);
        addText("");
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stickers());
        addText("你好");
        assertEquals(1, stickers());
        assertEquals("双击文字标签再次编辑", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) a.findViewById(R.id.et_text)).getText().toString());
    }

    @Test
    public void doubleTapReeditsTheSameSticker() throws Exception {
        open(ImageEditActivity.class, null, R.id.iv_img);
        View canvas = a.findViewById(R.id.stickers_layout);
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f;
        addText("A");
        tap(x, y);
        tap(x, y);
        assertEquals("A", ((TextView) a.findViewById(R.id.et_text)).getText().toString());
        addText("B");
        assertEquals(1, stickers());
        tap(x, y);
        tap(x, y);
        assertEquals("B", ((TextView) a.findViewById(R.id.et_text)).getText().toString());
        tap(1, 1);
        addText("C");
        assertEquals(2, stickers());
    }

    @Test
    public void pictureAddsADrawableStickerThatDragsAndDeletes() throws Exception {
        open(ImageEditActivity.class, null, R.id.iv_img);
        View canvas = a.findViewById(R.id.stickers_layout);
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f;
        child(R.id.ll_stickers, 0).performClick();
        assertEquals(1, stickers());
        tap(x, y);
        tap(x, y);
        assertEquals("", ((TextView) a.findViewById(R.id.et_text)).getText().toString());
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y, t);
        touch(MotionEvent.ACTION_MOVE, x + 100, y, t);
        touch(MotionEvent.ACTION_UP, x + 100, y, t);
        tap(x - 32, y - 32);
        assertEquals(1, stickers());
        tap(x + 100, y);
        tap(x + 68, y - 32);
        assertEquals(0, stickers());
    }

    @Test
    public void editSavesThePhotoWithItsStickers() throws Exception {
        open(ImageEditActivity.class, null, R.id.iv_img);
        save();
        open(ImageEditActivity.class, null, R.id.iv_img);
        View canvas = a.findViewById(R.id.stickers_layout);
        child(R.id.ll_stickers, 0).performClick();
        Bitmap saved = BitmapFactory.decodeFile(save().getPath());
        assertTrue((saved.getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2) & 0xFF0000) > 0xC00000);
        assertTrue((saved.getPixel(canvas.getWidth() / 2 - 32, canvas.getHeight() / 2 - 32) & 0xFF0000) < 0x400000);
    }
}
