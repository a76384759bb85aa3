/*
 * Shows the phone model, brand, Android release, screen size in pixels, and RAM and internal
 * storage totals with their free amounts, all gathered once when the view is set up.
 */
package com.brarefen.speedtest.ui.clear;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import androidx.lifecycle.ViewModelProvider;

import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.speedtest.R;
import com.brarefen.speedtest.databinding.ActivityInfoBinding;
import com.brarefen.speedtest.ui.main.MainViewModel;

public class MobileInfoActivity extends BaseActivity<ActivityInfoBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_info);
    }

    @Override
    public void initView() {
        binding.inclueTitleBar.setOnClickListener(v -> onBackPressed());
        // Only the storage figures of MainViewModel are used, so initMemoryInfo has to run before
        // they are read, or both show 0.
        MainViewModel storage = new ViewModelProvider(this).get(MainViewModel.class);
        storage.initMemoryInfo();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // The system service fills MemoryInfo in place.
        getSystemService(ActivityManager.class).getMemoryInfo(memory);
        DisplayMetrics screen = getResources().getDisplayMetrics();
        // Sizes use decimal units: 8000000000 bytes of RAM shows as 8.00 GB.
        binding.tvInfo.setText("型号 " + Build.MODEL + "\n品牌 " + Build.BRAND + "\nAndroid " + Build.VERSION.RELEASE
                + "\n屏幕 " + screen.widthPixels + " x " + screen.heightPixels
                + "\n内存 " + size(memory.totalMem) + "，可用 " + size(memory.availMem)
                + "\n存储 " + size(storage.totalSize.get()) + "，可用 " + size(storage.freeSize.get()));
    }

    private String size(long bytes) {
        return Formatter.formatFileSize(mContext, bytes);
    }
}
