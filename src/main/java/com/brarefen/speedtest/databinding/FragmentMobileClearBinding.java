/*
 * Binding for the phone cleanup page: storage and media size lines tied to a MainViewModel, plus
 * four shortcut text views that share one click listener.
 */
package com.brarefen.speedtest.databinding;

import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brarefen.speedtest.ui.main.MainViewModel;

public class FragmentMobileClearBinding extends ViewDataBinding {
    public TextView tvStorage;
    public TextView tvMedia;
    public ConstraintLayout layoutProgress;
    public TextView tvPicture;
    public TextView tvVideo;
    public TextView tvMobile;
    public TextView tvBattery;
    public FrameLayout container;

    public FragmentMobileClearBinding(View root) {
        super(root);
    }

    public void setMainViewModel(MainViewModel mainViewModel) {
        // Each line is bound to both fields it reads; with 4096000 total and 1638400 free bytes it
        // reads 总容量 4.10 MB，可用 1.64 MB, because the sizes use decimal units.
        bind(() -> tvStorage.setText("总容量 " + size(mainViewModel.totalSize.get()) + "，可用 " + size(mainViewModel.freeSize.get())),
                mainViewModel.totalSize, mainViewModel.freeSize);
        bind(() -> tvMedia.setText("图片 " + size(mainViewModel.picturesSize.get()) + "，视频 " + size(mainViewModel.videosSize.get())),
                mainViewModel.picturesSize, mainViewModel.videosSize);
    }

    private String size(long bytes) {
        return Formatter.formatFileSize(getRoot().getContext(), bytes);
    }

    public void setOnclickListener(View.OnClickListener listener) {
        // One listener for all four shortcuts; it must tell them apart by view.
        setListener(listener, tvPicture, tvVideo, tvMobile, tvBattery);
    }
}
