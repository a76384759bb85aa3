/*
 * Shows the speed-test tab. It shares the host activity's MainViewModel, binds it to the layout
 * and turns its showLoading flag into a loading dialog. It also lists entries through a
 * WifiListAdapter in a vertical RecyclerView. onCreate must fetch the view model first, because
 * initView reads mainViewModel without a null check. A tap on the start control runs the view
 * model's speed test, and a tap on the history control opens SpeedHistoryActivity.
 */
package com.brarefen.speedtest.ui.main.fragment;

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
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.common.EventStatConstant;
import com.brarefen.speedtest.R;
import com.brarefen.speedtest.adapter.WifiListAdapter;
import com.brarefen.speedtest.databinding.FragmentNetSpeedBinding;
import com.brarefen.speedtest.ui.main.MainViewModel;
import com.brarefen.speedtest.ui.speedhistroy.SpeedHistoryActivity;

public class NetSpeedFragment extends BaseFragment<FragmentNetSpeedBinding, BasePresenter> {

    private MainViewModel mainViewModel;
    private ViewModelProvider viewModelProvider;

    private WifiListAdapter wifiAdapter;

    /**
     * Builds the fragment with an empty argument Bundle; this class never reads any arguments.
     */
    public static NetSpeedFragment newInstance() {
        NetSpeedFragment fragment = new NetSpeedFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_net_speed;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The provider is keyed to the host activity, so every fragment of that activity gets the
        // same MainViewModel instance and sees the same state.
        if(viewModelProvider == null){
            viewModelProvider = new ViewModelProvider(getActivity());
        }

        mainViewModel = viewModelProvider.get(MainViewModel.class);
    }

    @Override
    public void initView() {
        // Hands the fragment to the layout's click-listener variable, so views bound to it report
        // back to this fragment.
        binding.setOnClickListener(this);

        binding.setMainViewModel(mainViewModel);

        // The fragment is the lifecycle owner, so updates stop once it is destroyed; true shows
        // the dialog and false hides it.
        mainViewModel.showLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if(aBoolean){
                    showLoadingDialog();
                } else {
                    hideLoadingDialog();
                }
            }
        });

        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        binding.recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets 28dp on both sides and 10dp below, and only adapter position 0
                // also gets 10dp above. With two rows, the first sits 10dp from the top and the
                // rows are 10dp apart.
                int leftRight = UIUtils.dp2px(mContext, 28);
                int first = UIUtils.dp2px(mContext, 10);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = first;
                }
                outRect.left = leftRight;
                outRect.right = leftRight;
                outRect.bottom = first;
            }
        });

        wifiAdapter = new WifiListAdapter(mContext);
        binding.recycler.setAdapter(wifiAdapter);

        VTBEventMgr.getInstance().statEventExpress(getActivity(), binding.container5);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View view) {
        // Applies the pressed-alpha effect, then dispatches on the view id; ids other than the two
        // cases are ignored.
        ClickUtils.applyPressedViewAlpha(view);
        switch (view.getId()) {
            case R.id.tv_start:
                mainViewModel.startNetSpeedTest();
                break;
            case R.id.tv_testHistory:
                skipAct(SpeedHistoryActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // This sits in onResume, so the tab statistic is sent each time the fragment returns to
        // the foreground, not just once.
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB1);
    }
}
