/*
 * Network-check tab. Its five entries open the network check, online devices, network safety,
 * network detail and camera check screens. Each tap first runs the common event through
 * `VTBEventMgr`, and the target screen opens only from that event's finish callback. A banner
 * event fills the layout container, and each resume reports this tab.
 */
package com.brarefen.speedtest.ui.main.fragment;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ClickUtils;
import com.brarefen.basecore.EventStatConstant;
import com.brarefen.basecore.VTBEventMgr;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.speedtest.R;
import com.brarefen.speedtest.databinding.FragmentNetCheckBinding;
import com.brarefen.speedtest.ui.camera.CameraCheckActivity;
import com.brarefen.speedtest.ui.netcheck.NetCheckActivity;
import com.brarefen.speedtest.ui.netcheck.NetDetailActivity;
import com.brarefen.speedtest.ui.netcheck.NetOnlineDeviceActivity;
import com.brarefen.speedtest.ui.netcheck.NetSafetyActivity;

public class NetCheckFragment extends BaseFragment<FragmentNetCheckBinding, BasePresenter> {

    /**
     * 创建一个新的实例
     *
     * @return 新的实例fragment
     */
    public static NetCheckFragment newInstance() {

        NetCheckFragment fragment = new NetCheckFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {

        // One listener handles all five entries; `onClickCallback` tells them apart by view id.
        binding.setOnclickListener(this::onClickCallback);

        VTBEventMgr.getInstance().statEventBanner(getActivity(), binding.container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the tab is reported each time it becomes visible, not only on
        // first creation.
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB2);
    }

    @Override
    public void bindEvent() {

    }

    /**
     * 设置主布局配置
     *
     * @return 布局id
     */
    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_net_check;
    }

    @Override
    public void onClickCallback(View view) {
        // The press feedback is applied at once, before the event, while the screen change waits
        // for `eventFinish`.
        ClickUtils.applyPressedViewAlpha(view);


        VTBEventMgr.getInstance().statEventCommon(getActivity(), new VTBEventMgr.EventCallback() {
            @Override
            public void eventFinish() {
                // An id outside these five cases runs the event but opens nothing.
                switch (view.getId()) {
                    case R.id.iv_check_net:

                        skipAct(NetCheckActivity.class);

                        break;
                    case R.id.iv_online_devices:

                        skipAct(NetOnlineDeviceActivity.class);

                        break;
                    case R.id.iv_net_safety:
                        skipAct(NetSafetyActivity.class);

                        break;
                    case R.id.iv_net_detail:

                        skipAct(NetDetailActivity.class);

                        break;
                    case R.id.iv_check_camera:
                        skipAct(CameraCheckActivity.class);

                        break;
                }
            }
        });

    }
}
