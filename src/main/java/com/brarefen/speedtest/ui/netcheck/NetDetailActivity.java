/*
 * Network-detail screen. It binds its own NetViewModel to the layout and turns showLoading into a
 * loading dialog. On every start it writes the device model name into the view model and starts
 * the speed test. Only the back arrow is handled, and onStart relies on initView having already
 * set netViewModel.
 */
package com.brarefen.speedtest.ui.netcheck;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ClickUtils;
import com.brarefen.basecore.VTBEventMgr;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.speedtest.R;
import com.brarefen.speedtest.databinding.ActivityNetDetailBinding;

public class NetDetailActivity extends BaseActivity<ActivityNetDetailBinding, BasePresenter> {

    private NetViewModel netViewModel;
    private ViewModelProvider viewModelProvider;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_net_detail);
    }

    @Override
    public void initView() {
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        netViewModel = viewModelProvider.get(NetViewModel.class);

        binding.setNetViewModel(netViewModel);
        binding.inclueTitleBar.setOnClickListener(this::onClickCallback);

        netViewModel.showLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if(aBoolean){
                    showLoadingDialog();
                } else {
                    hideLoadingDialog();
                }
            }
        });

        VTBEventMgr.getInstance().statEventBanner(this, binding.container);
        VTBEventMgr.getInstance().statEventActivity(this);
    }

    @Override
    public void bindEvent() {

    }

    private void initData() {
        // Build.MODEL is the device's model string. It is written before the test starts and set
        // again on every start.
        netViewModel.modelName.set(Build.MODEL);
        netViewModel.startNetSpeedTest();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs in onStart, leaving the screen and returning reruns both steps of
        // initData, including the speed test.
        initData();
    }

    @Override
    public void onClickCallback(View view) {
        // Only the back-arrow id is matched; any other view id does nothing.
        ClickUtils.applyPressedViewAlpha(view);
        switch (view.getId()) {
            case R.id.iv_left_back:
                onBackPressed();
                break;
        }
    }
}
