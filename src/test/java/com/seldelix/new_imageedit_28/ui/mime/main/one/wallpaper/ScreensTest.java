package com.seldelix.new_imageedit_28.ui.mime.main.one.wallpaper;

import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    private static final int BLUE = 0xFF0000FF;
    private Activity a;
    private float x, y;

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** Opens the screen as its caller does and waits for the picture in view `loaded`. */
    static Activity open(Class<? extends Activity> screen, String photo, String type, int loaded) throws Exception {
        Activity a = Robolectric.buildActivity(screen, new Intent().putExtra("path", photo).putExtra("type", type)).setup().get();
        await(a.findViewById(loaded));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    private static void await(ImageView view) throws Exception {
        for (int i = 0; i < 300 && view.getDrawable() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The frame screen for a type, the edit screen for null. */
    private void open(String type) throws Exception {
        Bitmap.createBitmap(new int[]{BLUE}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, new FileOutputStream("target/p.png"));
        a = open(type == null ? ImageEditActivity.class : FrameActivity.class, "target/p.png", type, type == null ? R.id.iv_img : R.id.image);
        x = a.getWindow().getDecorView().getWidth() / 2f;
        y = type == null ? v(R.id.stickers_layout).getHeight() / 2f : 0;
    }

    private View v(int id) {
        return a.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private View child(int id, int index) {
        return ((ViewGroup) v(id)).getChildAt(index);
    }

    private int pixel(View view) {
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().getPixel(0, 0);
    }

    private boolean shows(int mipmap) {
        return pixel(v(R.id.image)) == BitmapFactory.decodeResource(a.getResources(), mipmap).getPixel(0, 0);
    }

    /** Taps 保存 and 确定 (or 取消) in the dialog that shows; returns its message. */
    private String save(boolean confirm) {
        v(R.id.tv_title_right).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(confirm ? -1 : -2).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private String save() {
        shadowOf(a.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        assertEquals("点击确定开始保存", save(false));
        assertFalse(a.isFinishing());
        save(true);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String path = shadowOf(a).getResultIntent().getStringExtra("image");
        assertTrue(a.isFinishing() && path.matches(".*/Pictures/dearxy/\\d+\\.jpg"));
        return path;
    }

    private void touch(int action, float x, float y) {
        v(R.id.stickers_layout).dispatchTouchEvent(obtain(0, 0, action, x, y, 0));
    }

    private void tap(float x, float y) {
        touch(ACTION_DOWN, x, y);
        touch(ACTION_UP, x, y);
    }

    private void type(String text) {
        ((TextView) v(R.id.et_text)).setText(text);
        v(R.id.btn_confirm).performClick();
    }

    private int stickers() {
        return ((StickerView) v(R.id.stickers_layout)).getStickerCount();
    }

    @Test
    public void frameOpensUnderTheTypesFirstFrame() throws Exception {
        String[] types = {"ch", "卡通插画", "jy", "清新简约", "other", "胶片复古"};
        int[] first = {R.mipmap.ic_ch1_big, R.mipmap.ic_jy1_big, R.mipmap.ic_fg1_big};
        for (int i = 0; i < 3; i++) {
            open(types[2 * i]);
            assertEquals(types[2 * i + 1], text(R.id.tv_title));
            assertTrue(shows(first[i]) && child(R.id.recycler, 0).isSelected() && v(R.id.tv_title_right).isShown());
            assertEquals(BLUE, pixel(child(R.id.img_pic, 0)));
        }
    }

    @Test
    public void tappedThumbnailIsMarkedAndShown() throws Exception {
        open("jy");
        child(R.id.recycler, 2).performClick();
        await(a.findViewById(R.id.image));
        assertTrue(shows(R.mipmap.ic_jy3_big) && child(R.id.recycler, 2).isSelected() && !child(R.id.recycler, 0).isSelected());
    }

    @Test
    public void frameSavesAfterConfirm() throws Exception {
        open("ch");
        save();
    }

    @Test
    public void storageIsAskedForFirst() throws Exception {
        open("ch");
        assertEquals("当前功能需要使用存储权限,点击确定获取", save(false));
        assertNull(shadowOf(a).getLastRequestedPermission());
        save(true);
        a.onRequestPermissionsResult(1, null, new int[]{0, -1});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("没有存储权限") && !a.isFinishing());
        open("ch");
        save(true);
        a.onRequestPermissionsResult(1, null, new int[]{0, 0});
        assertEquals("点击确定开始保存", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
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
    public void editOpensWithThePhoto() throws Exception {
        open(null);
        assertEquals("文本", text(R.id.tv_title));
        assertEquals(-1, ((TextView) v(R.id.tv_title)).getCurrentTextColor());
        assertEquals(BLUE, pixel(v(R.id.iv_img)));
    }

    @Test
    public void textStickerNeedsText() throws Exception {
        open(null);
        type("");
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stickers());
        type("你好");
        assertEquals("双击文字标签再次编辑", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stickers());
    }

    @Test
    public void doubleTapReeditsTheSameSticker() throws Exception {
        open(null);
        for (String text : new String[]{"A", "B"}) {
            type(text);
            tap(x, y);
            tap(x, y);
            assertEquals(text, text(R.id.et_text));
        }
        assertEquals(1, stickers());
        tap(1, 1);
        type("C");
        assertEquals(2, stickers());
    }

    @Test
    public void pictureStickerIsDraggedAndDeleted() throws Exception {
        open(null);
        child(R.id.ll_stickers, 0).performClick();
        tap(x, y);
        tap(x, y);
        assertEquals("", text(R.id.et_text));
        touch(ACTION_DOWN, x, y);
        touch(ACTION_MOVE, x + 100, y);
        tap(x - 32, y - 32);
        tap(x + 100, y);
        assertEquals(1, stickers());
        tap(x + 68, y - 32);
        assertEquals(0, stickers());
    }

    @Test
    public void editSavesThePhotoWithStickersAndNoIcons() throws Exception {
        open(null);
        save();
        open(null);
        child(R.id.ll_stickers, 0).performClick();
        Bitmap saved = BitmapFactory.decodeFile(save());
        assertEquals(233, saved.getPixel((int) x, (int) y) >> 16 & 255, 20);
        assertEquals(0, saved.getPixel((int) x - 32, (int) y - 32) >> 16 & 255, 20);
    }
}
