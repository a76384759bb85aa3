/*
 * Online-devices screen. It lists device strings from a NetViewModel scoped to this activity in a
 * vertical RecyclerView and shows how many there are. Each start, and each tap on the check
 * button, calls initOnlineDevices. The onlineDevices LiveData observer then sets the count binding
 * and passes the list to DeviceOnlineRecyclerAdapter. showLoading drives the loading dialog, and
 * initView must run before onStart because onStart uses netViewModel without a null check.
 */
package com.brarefen.speedtest.ui.netcheck;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.killua.ui.utils.UIUtils;
import com.brarefen.basecore.VTBEventMgr;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.speedtest.R;
import com.brarefen.speedtest.adapter.DeviceOnlineRecyclerAdapter;
import com.brarefen.speedtest.databinding.ActivityOnlineDevicesBinding;

import java.util.List;

public class NetOnlineDeviceActivity extends BaseActivity<ActivityOnlineDevicesBinding, BasePresenter> {

    private NetViewModel netViewModel;
    private DeviceOnlineRecyclerAdapter deviceOnlineRecyclerAdapter;
    private ViewModelProvider viewModelProvider;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_online_devices);
    }

    @Override
    public void initView() {
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        netViewModel = viewModelProvider.get(NetViewModel.class);
        binding.inclueTitleBar.setOnClickListener(this::onClickCallback);
        binding.tvCheck.setOnClickListener(this::onClickCallback);

        binding.rvDevices.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        binding.rvDevices.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Rows get 28dp left and right and 20dp below, and only position 0 adds 10dp
                // above. With three devices, the first sits 10dp from the top and consecutive rows
                // are 20dp apart.
                int leftRight = UIUtils.dp2px(mContext, 28);
                int bottom = UIUtils.dp2px(mContext, 20);
                int first = UIUtils.dp2px(mContext, 10);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = first;
                }
                outRect.left = leftRight;
                outRect.right = leftRight;
                outRect.bottom = bottom;
            }
        });
        // The adapter is created once here and reused, so later device lists go into the same
        // instance instead of a new one.
        deviceOnlineRecyclerAdapter = new DeviceOnlineRecyclerAdapter(mContext);
        binding.rvDevices.setAdapter(deviceOnlineRecyclerAdapter);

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

        // LiveData delivers the latest list to this observer whenever the activity is active, so
        // the count and rows are refilled after each scan. For a list of three strings, devicesSum
        // becomes 3.
        netViewModel.onlineDevices.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                binding.setDevicesSum(strings.size());
                // The adapter receives the full list on every emission, the same list whose size
                // was just bound as the count.
                deviceOnlineRecyclerAdapter.addAllAndClear(strings);
            }
        });

        VTBEventMgr.getInstance().statEventBanner(this, binding.container);
        VTBEventMgr.getInstance().statEventActivity(this);
    }

    @Override
    public void bindEvent() {

    }

    private void initData() {
        // The check button calls this too, so a scan can be rerun without leaving the screen.
        netViewModel.initOnlineDevices();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }

    @Override
    public void onClickCallback(View view) {
        ClickUtils.applyPressedViewAlpha(view);
        switch (view.getId()) {
            case R.id.iv_left_back:
                onBackPressed();
                break;
            case R.id.tv_check:
                netViewModel.initOnlineDevices();
                break;
        }
    }
}
