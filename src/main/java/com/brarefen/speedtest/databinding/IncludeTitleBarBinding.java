/*
 * Binding for the shared title bar: a back button, and a title copied once from the host
 * activity's title when the binding is built.
 */
package com.brarefen.speedtest.databinding;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class IncludeTitleBarBinding extends ViewDataBinding {
    public TextView ivLeftBack;
    public TextView tvTitle;

    public IncludeTitleBarBinding(View root) {
        super(root);
        // The root's context must be an Activity, or the cast fails.
        tvTitle.setText(((Activity) root.getContext()).getTitle());
    }

    public void setOnClickListener(View.OnClickListener listener) {
        setListener(listener, ivLeftBack);
    }
}
