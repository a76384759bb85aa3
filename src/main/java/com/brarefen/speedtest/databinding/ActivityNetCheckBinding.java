/*
 * Binding for the network check screen, with a title bar, Wi-Fi info text, result text, a check
 * button and a container.
 */
package com.brarefen.speedtest.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brarefen.speedtest.ui.netcheck.NetViewModel;

public class ActivityNetCheckBinding extends ViewDataBinding {
    public IncludeTitleBarBinding inclueTitleBar;
    public TextView tvWifiInfo;
    public TextView tvResult;
    public TextView tvCheck;
    public FrameLayout container;

    public ActivityNetCheckBinding(View root) {
        super(root);
    }

    /**
     * Pairs each text setter with the view-model field it reads, so the Wi-Fi info and result
     * views follow that view model.
     */
    public void setNetViewmodel(NetViewModel netViewModel) {
        bind(() -> tvWifiInfo.setText(netViewModel.wifiInfo.get()), netViewModel.wifiInfo);
        bind(() -> tvResult.setText(netViewModel.speedResult.get()), netViewModel.speedResult);
    }
}
