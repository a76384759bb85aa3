// stubs/ replacement, common library (not served): the screens' base activity.
package com.brarefen.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.ParameterizedType;

public abstract class BaseActivity<B extends ViewDataBinding, P extends BasePresenter> extends FragmentActivity {
    protected Context mContext;
    protected B binding;
    protected P presenter;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    protected void setDataBindingLayout(int layoutId) {
        View root = getLayoutInflater().inflate(layoutId, null);
        setContentView(root);
        binding = createBinding(getClass(), root);
        initView();
        bindEvent();
    }

    /** B: the first type argument given to BaseActivity or BaseFragment. */
    @SuppressWarnings("unchecked")
    static <B> B createBinding(Class<?> screen, View root) {
        while (!(screen.getGenericSuperclass() instanceof ParameterizedType)) {
            screen = screen.getSuperclass();
        }
        Class<?> type = (Class<?>) ((ParameterizedType) screen.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return (B) type.getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected void createPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void showLoadingDialog() {
        loadingDialog = showLoading(this, loadingDialog);
    }

    static ProgressDialog showLoading(Context context, ProgressDialog dialog) {
        if (dialog == null) {
            return ProgressDialog.show(context, null, "加载中…");
        }
        dialog.show();
        return dialog;
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public abstract void initView();

    public void bindEvent() {
    }

    public void onClickCallback(View view) {
    }
}
