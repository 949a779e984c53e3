/*
 * Supplies the fixed message shown when storage permission is refused.
 */
package com.seldelix.new_imageedit_28.utils;

import android.content.Context;

public class VTBStringUtils {

    public static String getPersmissionsPrompt(Context context) {
        return "没有存储权限，无法保存。请在系统设置中允许本应用使用存储";
    }
}
