/*
 * Shows the stored speed-test records as a vertical list, or a no-data group when there are none.
 * initView sets up the ViewModel, click listeners, item spacing and the list adapter. initData
 * reads every WifiEntity from DbController and switches between the data and no-data groups. It
 * runs on each onStart, so records saved elsewhere appear when the user returns, and again after a
 * delete. initData only touches the adapter when rows exist, so initView must have created it
 * before then.
 */
package com.brarefen.speedtest.ui.speedhistroy;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.killua.ui.utils.UIUtils;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.utils.LogUtil;
import com.brarefen.speedtest.R;
import com.brarefen.speedtest.adapter.SpeedHistoryRecyclerAdapter;
import com.brarefen.speedtest.databinding.ActivitySpeedHistroyBinding;
import com.brarefen.speedtest.greendao.DbController;
import com.brarefen.speedtest.greendao.WifiEntity;

import java.util.List;

public class SpeedHistoryActivity extends BaseActivity<ActivitySpeedHistroyBinding, BasePresenter> {
    private static final String TAG=SpeedHistoryActivity.class.getName();
    private SpeedHistoryViewModel speedHistoryViewModel;
    private ViewModelProvider viewModelProvider;
    private SpeedHistoryRecyclerAdapter speedHistoryRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_speed_histroy);
    }

    @Override
    public void initView() {

        // The provider is created once and reused if initView runs again, so repeated calls get
        // the same ViewModel.
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }

        speedHistoryViewModel = viewModelProvider.get(SpeedHistoryViewModel.class);
        binding.inclueTitleBar.setOnClickListener(this::onClickCallback);
        binding.tvDelete.setOnClickListener(this::onClickCallback);

        binding.rvSpeedHistory.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        // The first item gets a 21dp top margin, and every item gets a 21dp bottom margin and 11dp
        // on each side. The gap between two items is therefore 21dp, not 42dp.
        binding.rvSpeedHistory.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int side = UIUtils.dp2px(mContext, 11);
                int gap = UIUtils.dp2px(mContext, 21);
                // The top margin is set only for adapter position 0, so the first row sits as far
                // from the top as rows sit from each other.
                if (parent.getChildAdapterPosition(view)==0){
                    outRect.top=gap;
                }
                outRect.bottom=gap;
                outRect.left=side;
                outRect.right=side;


            }
        });

        speedHistoryRecyclerAdapter = new SpeedHistoryRecyclerAdapter(mContext);
        binding.rvSpeedHistory.setAdapter(speedHistoryRecyclerAdapter);

    }

    private void initData(){
        // The database is read on the calling thread, which here is the main thread from onStart
        // or a click.
        List<WifiEntity> historyData = DbController.getInstance(mContext).getWifiEntity();
        LogUtil.d(TAG,"==="+historyData.size());
        // With an empty list the adapter is left untouched, so it still holds the old rows but
        // they are hidden with groupData.
        if (historyData.size()>0){
            binding.groupData.setVisibility(View.VISIBLE);
            binding.groupNodata.setVisibility(View.GONE);
            // The adapter's contents are replaced rather than appended to, so calling this on
            // every onStart does not duplicate rows.
            speedHistoryRecyclerAdapter.addAllAndClear(historyData);
        }else {
            binding.groupData.setVisibility(View.GONE);
            binding.groupNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }
    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {
        // The pressed-alpha effect is applied to the clicked view before the switch, whichever id
        // it has.
        ClickUtils.applyPressedViewAlpha(v);
        switch (v.getId()) {
            case R.id.iv_left_back:
                onBackPressed();
                break;
            case R.id.tv_delete:
                // initData is called straight after the delete, so an emptied table flips the
                // screen to the no-data group at once.
                DbController.getInstance(mContext).deleteWifiEntity();
                initData();
                break;
        }
    }
}
