/*
 * Binding for the network safety screen; only the result text is tied to the view model, while the
 * check button and container are plain fields.
 */
package com.brarefen.speedtest.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brarefen.speedtest.ui.netcheck.NetViewModel;

public class ActivityNetSafetyBinding extends ViewDataBinding {
    public IncludeTitleBarBinding inclueTitleBar;
    public TextView tvResult;
    public TextView tvCheck;
    public FrameLayout container;

    public ActivityNetSafetyBinding(View root) {
        super(root);
    }

    public void setNetViewmodel(NetViewModel netViewModel) {
        bind(() -> tvResult.setText(netViewModel.speedResult.get()), netViewModel.speedResult);
    }
}
