/*
 * Binding for the launch screen, exposing only its frame container.
 */
package com.brarefen.speedtest.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public class ActivityLauncherBinding extends ViewDataBinding {
    public FrameLayout container;

    public ActivityLauncherBinding(View root) {
        super(root);
    }
}
