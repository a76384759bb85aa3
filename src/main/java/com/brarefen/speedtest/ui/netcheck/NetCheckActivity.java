/*
 * Network-check screen. It binds a NetViewModel scoped to this activity to the layout and shows or
 * hides a loading dialog from its showLoading flag. It refreshes network info through initNetInfo
 * each time the activity starts and runs the speed test when the check button is tapped. initView
 * must have assigned netViewModel before onStart, which uses it without a null check.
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
import com.brarefen.speedtest.databinding.ActivityNetCheckBinding;

public class NetCheckActivity extends BaseActivity<ActivityNetCheckBinding, BasePresenter> {
    private static final String TAG = NetCheckActivity.class.getName();

    private NetViewModel netViewModel;
    private ViewModelProvider viewModelProvider;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_net_check);
    }

    @Override
    public void initView() {
        // new ViewModelProvider(this) scopes NetViewModel to this activity, so its state is not
        // shared with the other network screens.
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        netViewModel = viewModelProvider.get(NetViewModel.class);
        // The back arrow and the check button both go to onClickCallback, which tells them apart
        // by view id.
        binding.inclueTitleBar.setOnClickListener(this::onClickCallback);
        binding.tvCheck.setOnClickListener(this::onClickCallback);

        binding.setNetViewmodel(netViewModel);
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
        // onStart runs on every return to the foreground, so the network info is refreshed each
        // time, not only on first launch.
        netViewModel.initNetInfo();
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
