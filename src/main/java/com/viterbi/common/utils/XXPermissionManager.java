package com.viterbi.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;

/**
 * Asks for permissions: a confirm popup first, then the system request, whose answer the base
 * activity hands to onRequestPermissionsResult. The three flags are the callers'; this version
 * always prompts and always shows the denied prompt.
 */
public class XXPermissionManager {

    private static PermissionListener pendingListener;
    private static String pendingDeniedPrompt;

    public static void requestPersmissionsOnConfirmPopupPrompt(Context context, boolean flag1, boolean flag2,
            String title, String content, boolean flag3, String deniedPrompt,
            PermissionListener listener, String... permissions) {
        if (allGranted(context, permissions)) {
            listener.requestResult(true);
            return;
        }
        DialogUtil.showConfirmRreceiptDialog(context, title, content, new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                pendingListener = listener;
                pendingDeniedPrompt = deniedPrompt;
                ((Activity) context).requestPermissions(permissions, 1);
            }

            @Override
            public void cancel() {
                listener.requestResult(false);
            }
        });
    }

    public static void onRequestPermissionsResult(int[] grantResults) {
        PermissionListener listener = pendingListener;
        if (listener == null) {
            return;
        }
        pendingListener = null;
        boolean allSuccess = grantResults.length > 0;
        for (int result : grantResults) {
            allSuccess &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (!allSuccess) {
            ToastUtils.showShort(pendingDeniedPrompt);
        }
        listener.requestResult(allSuccess);
    }

    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public interface PermissionListener {
        void requestResult(boolean allSuccess);
    }
}
