/*
 * Base for the app's screens: onCreate prepares ToastUtils, then a subclass calls
 * setDataBindingLayout, which sets the layout, builds the binding named by the first type argument
 * by reflection, and runs initView then bindEvent. Permission results go on to
 * XXPermissionManager.
 */
package com.viterbi.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.XXPermissionManager;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;

public abstract class BaseActivity<V, P extends BasePresenter> extends Activity {

    protected V binding;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ToastUtils.init(this);
    }

    /**
     * initView and bindEvent run only from here, in that order and after binding is set, so both
     * can use it.
     */
    protected void setDataBindingLayout(int layoutId) {
        setContentView(layoutId);
        try {
            // The first type argument must be a concrete class on the direct superclass, as in
            // extends BaseActivity<XBinding, P>; otherwise the ParameterizedType cast fails.
            binding = (V) bind((Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0], getWindow().getDecorView());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        initView();
        bindEvent();
    }

    /** Each field of the binding gets the view whose id is its name in snake case. */
    private Object bind(Class<?> type, View root) throws ReflectiveOperationException {
        // Binding classes need a public no-argument constructor.
        Object binding = type.newInstance();
        for (Field field : type.getFields()) {
            // Example: imgPic gives img_pic and includeTitle include_title, while include6 has no
            // capital and stays include6.
            View view = root.findViewById(getResources().getIdentifier(field.getName().replaceAll("([A-Z])", "_$1").toLowerCase(), "id", getPackageName()));
            // When the found view is not of the field's type, as for a nested binding, that type
            // is bound against the found view, so includeTitle collects the views inside
            // include_title.
            field.set(binding, field.getType().isInstance(view) ? view : bind(field.getType(), view));
        }
        return binding;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code and permission names are dropped; only the grant results go on.
        XXPermissionManager.onRequestPermissionsResult(grantResults);
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View v);
}
