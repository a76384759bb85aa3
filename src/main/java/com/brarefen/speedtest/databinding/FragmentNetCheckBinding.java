/*
 * Binding for the network tools page, whose five icons share one click listener that must tell
 * them apart by the clicked view.
 */
package com.brarefen.speedtest.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class FragmentNetCheckBinding extends ViewDataBinding {
    public TextView ivCheckNet;
    public TextView ivOnlineDevices;
    public TextView ivNetSafety;
    public TextView ivNetDetail;
    public TextView ivCheckCamera;
    public FrameLayout container;

    public FragmentNetCheckBinding(View root) {
        super(root);
    }

    public void setOnclickListener(View.OnClickListener listener) {
        setListener(listener, ivCheckNet, ivOnlineDevices, ivNetSafety, ivNetDetail, ivCheckCamera);
    }
}
