/*
 * Binding for the online devices screen, with a device list, a check button and a count line.
 */
package com.brarefen.speedtest.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityOnlineDevicesBinding extends ViewDataBinding {
    public IncludeTitleBarBinding inclueTitleBar;
    public TextView tvDevicesSum;
    public RecyclerView rvDevices;
    public TextView tvCheck;
    public FrameLayout container;

    public ActivityOnlineDevicesBinding(View root) {
        super(root);
    }

    public void setDevicesSum(int devicesSum) {
        // For 1 device the line reads 共发现 1 台设备; the count is shown as given.
        tvDevicesSum.setText("共发现 " + devicesSum + " 台设备");
    }
}
