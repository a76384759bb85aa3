/*
 * Binding for the speed history screen: the record list, a delete button, and two view groups, one
 * shown when there is data and one when there is none.
 */
package com.brarefen.speedtest.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivitySpeedHistroyBinding extends ViewDataBinding {
    public IncludeTitleBarBinding inclueTitleBar;
    public RecyclerView rvSpeedHistory;
    public TextView tvDelete;
    public Group groupData;
    public Group groupNodata;

    public ActivitySpeedHistroyBinding(View root) {
        super(root);
    }
}
