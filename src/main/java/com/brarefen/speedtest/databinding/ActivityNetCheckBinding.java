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

    public void setNetViewmodel(NetViewModel netViewModel) {
        bind(() -> tvWifiInfo.setText("名称 " + netViewModel.wifiName.get() + "\nIP " + netViewModel.ipAddress.get()
                        + "\n信号 " + netViewModel.signal.get() + "\n连接速率 " + netViewModel.linkSpeed.get()),
                netViewModel.wifiName, netViewModel.ipAddress, netViewModel.signal, netViewModel.linkSpeed);
        bind(() -> tvResult.setText("延迟 " + netViewModel.delay.get() + "\n下载速度 " + netViewModel.downloadSpeed.get()),
                netViewModel.delay, netViewModel.downloadSpeed);
    }
}
