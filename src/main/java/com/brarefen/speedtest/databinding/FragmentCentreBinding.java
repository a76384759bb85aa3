/*
 * Binding for the personal centre page: a cache-size line, four clickable rows, and a
 * personalisation row that holds a switch.
 */
package com.brarefen.speedtest.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class FragmentCentreBinding extends ViewDataBinding {
    public TextView tvCacheSize;
    public TextView layout1;
    public TextView layout2;
    public TextView layout3;
    public TextView layout4;
    public LinearLayout llGxh;
    public Switch stGxh;
    public FrameLayout container;

    public FragmentCentreBinding(View root) {
        super(root);
    }

    /**
     * One listener serves all four rows, so it has to tell them apart by the clicked view.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        setListener(listener, layout1, layout2, layout3, layout4);
    }

    public void setTotalCacheSize(String totalCacheSize) {
        tvCacheSize.setText("缓存大小 " + totalCacheSize);
    }
}
