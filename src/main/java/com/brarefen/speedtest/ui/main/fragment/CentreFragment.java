/*
 * Personal-center tab. It shows the current cache size and offers cache clearing, feedback, the
 * privacy page and the about page. A switch reports the personalization choice, and a banner event
 * is placed in the layout container. The cache size is recomputed on every `onStart` and after
 * each clear, and the bound layout shows whatever `initCacheSize` last stored.
 */
package com.brarefen.speedtest.ui.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.ClickUtils;
import com.killua.ui.utils.CacheDataManager;
import com.brarefen.basecore.EventStatConstant;
import com.brarefen.basecore.VTBEventMgr;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.baseUi.AboutActivity;
import com.brarefen.common.baseUi.FeedbackActivity;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.speedtest.App;
import com.brarefen.speedtest.R;
import com.brarefen.speedtest.databinding.FragmentCentreBinding;

public class CentreFragment extends BaseFragment<FragmentCentreBinding, BasePresenter> {

    /**
     * Formatted size string shown by the layout; it is set only by `initCacheSize`.
     */
    private String totalCacheSize;

    /**
     * 创建一个新的实例
     *
     * @return 新的实例fragment
     */
    public static CentreFragment newInstance() {

        CentreFragment fragment = new CentreFragment();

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

        binding.setOnClickListener(this::onClickCallback);

        // On the `huawei` channel the personalization row is hidden, so the switch below is never
        // seen there.
        if (App.viterbi_app_channel.equals("huawei")) {
            binding.llGxh.setVisibility(View.GONE);
        }

        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle forwards the new checked state to the event manager.
                VTBEventMgr.getInstance().statEventPersonalType(getActivity(), isChecked);
            }
        });

        VTBEventMgr.getInstance().statEventBanner(getActivity(), binding.container);
    }

    @Override
    public void onResume() {
        super.onResume();
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB4);
    }

    @Override
    public void onStart() {
        super.onStart();
        //计算缓存大小
        initCacheSize();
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
        return R.layout.fragment_centre;
    }

    private void initCacheSize() {
        try {
            totalCacheSize = CacheDataManager.getTotalCacheSize(getContext());
        } catch (Exception e) {
            // If measuring fails, the layout shows "0.0M" instead of a stale or missing value.
            totalCacheSize = "0.0M";
            e.printStackTrace();
        }
        binding.setTotalCacheSize(totalCacheSize);
    }

    @Override
    public void onClickCallback(View view) {
        ClickUtils.applyPressedViewAlpha(view);
        Bundle bundle;
        switch (view.getId()) {
            case R.id.layout_1:
                //清除缓存
                CacheDataManager.clearAllCache(getContext());
                //缓存计算
                initCacheSize();
                break;
            case R.id.layout_2:
                //问题反馈
                skipAct(FeedbackActivity.class);
                break;
            case R.id.layout_3:
                //隐私政策
                bundle = new Bundle();
                // These are the same keys the launcher's privacy dialog uses for the shared
                // privacy page.
                bundle.putString("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                bundle.putString("replayCompanyName", "Example Software Co., Ltd.");
                bundle.putString("replayAppName", "万能WLAN上网管家");
                bundle.putString("channelType", App.viterbi_app_channel);
                skipAct(UserPrivacyOrAgreementActivity.class, bundle);

                break;
            case R.id.layout_4:
                //关于我们
                skipAct(AboutActivity.class);
                break;
        }
    }
}
