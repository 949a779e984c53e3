/*
 * Runs a permission request in two steps: if every permission is already held the listener hears
 * true at once; otherwise a confirm dialog asks first, and on confirm a one-shot pending listener
 * is stored before Activity.requestPermissions, to be fired by onRequestPermissionsResult, which
 * BaseActivity forwards.
 */
package com.viterbi.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;

public class XXPermissionManager {

    /**
     * Only one request can wait at a time; a newer confirm replaces it.
     */
    private static PermissionListener pending;

    public static void requestPersmissionsOnConfirmPopupPrompt(Context context, boolean flag1, boolean flag2,
            String title, String content, boolean flag3, String deniedPrompt,
            PermissionListener listener, String... permissions) {
        boolean granted = true;
        // An empty permissions list counts as granted.
        for (String permission : permissions) {
            granted &= context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.requestResult(true);
            return;
        }
        DialogUtil.showConfirmRreceiptDialog(context, title, content, new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                // A refusal shows deniedPrompt before the caller hears false.
                pending = allSuccess -> {
                    if (!allSuccess) {
                        ToastUtils.showShort(deniedPrompt);
                    }
                    listener.requestResult(allSuccess);
                };
                ((Activity) context).requestPermissions(permissions, 1);
            }

            @Override
            public void cancel() {
                listener.requestResult(false);
            }
        });
    }

    public static void onRequestPermissionsResult(int[] grantResults) {
        // An empty result array counts as failure; {0, -1} gives false and {0, 0} true.
        boolean allSuccess = grantResults.length > 0;
        for (int result : grantResults) {
            allSuccess &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (pending != null) {
            pending.requestResult(allSuccess);
        }
        // Cleared so a later result cannot fire the same listener again.
        pending = null;
    }

    public interface PermissionListener {
        void requestResult(boolean allSuccess);
    }
}
