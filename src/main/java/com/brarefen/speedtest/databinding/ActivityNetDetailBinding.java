/*
 * Binding for the network detail screen, showing the device model and the speed result from a view
 * model.
 */
package com.brarefen.speedtest.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brarefen.speedtest.ui.netcheck.NetViewModel;

public class ActivityNetDetailBinding extends ViewDataBinding {
    public IncludeTitleBarBinding inclueTitleBar;
    public TextView tvModel;
    public TextView tvResult;
    public FrameLayout container;

    public ActivityNetDetailBinding(View root) {
        super(root);
    }

    public void setNetViewModel(NetViewModel netViewModel) {
        // The model name follows a fixed label and a space; the result text is shown as given.
        bind(() -> tvModel.setText("设备型号 " + netViewModel.modelName.get()), netViewModel.modelName);
        bind(() -> tvResult.setText(netViewModel.speedResult.get()), netViewModel.speedResult);
    }
}
