/*
 * Binding for the shared info screen: a title bar, one text view for a summary or details, and a
 * list.
 */
package com.brarefen.speedtest.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityInfoBinding extends ViewDataBinding {
    public IncludeTitleBarBinding inclueTitleBar;
    public TextView tvInfo;
    public RecyclerView rvList;

    public ActivityInfoBinding(View root) {
        super(root);
    }
}
