/*
 * Shows short toasts through an application context stored by init, which BaseActivity.onCreate
 * calls, so showShort works once any screen exists.
 */
package com.viterbi.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showShort(String msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastOnUiThread(Context context, String msg) {
        // Posts to the main looper so callers on any thread can use it.
        new Handler(Looper.getMainLooper()).post(() -> showShort(msg));
    }
}
