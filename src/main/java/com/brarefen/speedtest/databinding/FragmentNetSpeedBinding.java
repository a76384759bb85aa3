/*
 * Binding for the speed tab: a result line tied to a MainViewModel, a start button and a history
 * link sharing one listener, and a list.
 */
package com.brarefen.speedtest.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.speedtest.ui.main.MainViewModel;

public class FragmentNetSpeedBinding extends ViewDataBinding {
    public TextView tvResult;
    public TextView tvStart;
    public TextView tvTestHistory;
    public RecyclerView recycler;
    public FrameLayout container5;

    public FragmentNetSpeedBinding(View root) {
        super(root);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        setListener(listener, tvStart, tvTestHistory);
    }

    public void setMainViewModel(MainViewModel mainViewModel) {
        // Only the result line follows the view model; the list gets its rows through its adapter.
        bind(() -> tvResult.setText(mainViewModel.speedResult.get()), mainViewModel.speedResult);
    }
}
