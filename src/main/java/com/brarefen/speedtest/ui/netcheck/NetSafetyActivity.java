/*
 * Network-safety screen. It binds its own NetViewModel to the layout and turns showLoading into a
 * loading dialog. It starts the view model's speed test on every start and again when the check
 * button is tapped. netViewModel is only assigned in initView, so initView must have run before
 * onStart.
 */
package com.brarefen.speedtest.ui.netcheck;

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
import com.brarefen.speedtest.databinding.ActivityNetSafetyBinding;

public class NetSafetyActivity extends BaseActivity<ActivityNetSafetyBinding, BasePresenter> {
    private NetViewModel netViewModel;
    private ViewModelProvider viewModelProvider;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_net_safety);
    }

    @Override
    public void initView() {
        // The provider is created only when missing, so a repeated initView reuses it. Because it
        // is keyed to this activity, the NetViewModel is not shared with the other screens.
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        netViewModel = viewModelProvider.get(NetViewModel.class);
        binding.setNetViewmodel(netViewModel);

        binding.inclueTitleBar.setOnClickListener(this::onClickCallback);
        binding.tvCheck.setOnClickListener(this::onClickCallback);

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

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on each return to the foreground, so the check repeats whenever the screen
        // becomes visible again.
        netViewModel.startNetSpeedTest();
    }

    @Override
    public void onClickCallback(View view) {
        ClickUtils.applyPressedViewAlpha(view);
        switch (view.getId()) {
            case R.id.iv_left_back:
                onBackPressed();
                break;
            case R.id.tv_check:
                netViewModel.startNetSpeedTest();
                break;
        }
    }
}
