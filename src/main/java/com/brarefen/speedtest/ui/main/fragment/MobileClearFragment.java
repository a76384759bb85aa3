/*
 * Phone-cleanup tab. It shows memory, picture and video usage as a segmented bar from
 * `MainViewModel`, and opens the picture, video, phone-info and battery screens. The data loads
 * only when the manage-external-storage permission is granted. Without it, a confirm dialog asks
 * once per fragment instance; confirming runs the permission request, and a grant loads the data.
 * Every resume with the permission refreshes the figures.
 */
package com.brarefen.speedtest.ui.main.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ClickUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.brarefen.basecore.EventStatConstant;
import com.brarefen.basecore.VTBEventMgr;
import com.brarefen.basecore.widget.ConfirmDialog;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.speedtest.R;
import com.brarefen.speedtest.databinding.FragmentMobileClearBinding;
import com.brarefen.speedtest.ui.clear.BatteryActivity;
import com.brarefen.speedtest.ui.clear.MobileInfoActivity;
import com.brarefen.speedtest.ui.clear.PictureAndVideoActivity;
import com.brarefen.speedtest.ui.main.MainViewModel;

import java.util.List;

public class MobileClearFragment extends BaseFragment<FragmentMobileClearBinding, BasePresenter> {

    private MainViewModel mainViewModel;
    private ConfirmDialog dialog;
    private ViewModelProvider viewModelProvider;
    /**
     * Set to false after the first prompt. Later resumes without the permission show nothing, so
     * the dialog does not reappear each time the tab is shown.
     */
    private boolean isFirst = true;

    /**
     * 创建一个新的实例
     *
     * @return 新的实例fragment
     */
    public static MobileClearFragment newInstance() {

        MobileClearFragment fragment = new MobileClearFragment();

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

        if (viewModelProvider == null) {
            // The provider is scoped to this fragment, so the view model is shared by nothing
            // outside it and survives repeated `initView` calls.
            viewModelProvider = new ViewModelProvider(this);
        }
        mainViewModel = viewModelProvider.get(MainViewModel.class);
        binding.setMainViewModel(mainViewModel);
        binding.setOnclickListener(this::onClickCallback);

        VTBEventMgr.getInstance().statEventBanner(getActivity(), binding.container);
    }

    @Override
    public void onResume() {
        super.onResume();
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB3);

        if (!XXPermissions.isGranted(mContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            if (isFirst) {
                dialog = new ConfirmDialog.Builder(getActivity()).setTitleName("需要您授权获取存储权限").setMessage("申请获取手机存储权限").setCancelBtn("不需要").setConfirmBtn("确定").setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        checkPermissions();
                    }

                    @Override
                    public void cancel() {

                    }
                }).create();
                dialog.show();

                isFirst = false;
            }
        } else {
            // Runs on every resume while the permission is held, reloading memory, picture and
            // video figures.
            showDataInfo();
        }
    }

    @Override
    public void onStart() {
        super.onStart();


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
        return R.layout.fragment_mobile_clear;
    }

    private void showDataInfo() {

        mainViewModel.initMemoryInfo();

        mainViewModel.initPictureData();

        mainViewModel.initVideoData();

        // The bar is sized after the three loaders, and it reads whatever values they have stored
        // in the view model by then.
        initProgress();
    }

    private void initProgress() {
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.layoutProgress);
        long totalSize = mainViewModel.totalSize.get();
        long freeSize = mainViewModel.freeSize.get();
        long picturesSize = mainViewModel.picturesSize.get();
        long videosSize = mainViewModel.videosSize.get();
        // Each segment's width is a fraction of total storage. The two +0.01 and the single -0.02
        // cancel, so the three widths still add up to the used share. Example: total 100, free 40,
        // pictures 10, videos 20 gives 0.11, 0.21 and 30/100 - 0.02 = 0.28, which sum to 0.60.
        set.constrainPercentWidth(R.id.v_picture_progress, (float) (picturesSize * 1.0 / totalSize) + 0.01f);
        set.constrainPercentWidth(R.id.v_video_progress, (float) (videosSize * 1.0 / totalSize) + 0.01f);
        set.constrainPercentWidth(R.id.v_other_progress, (float) ((totalSize - freeSize - picturesSize - videosSize) * 1.0 / totalSize) - 0.02f);
        set.applyTo(binding.layoutProgress);
    }

    @Override
    public void onClickCallback(View view) {

        // Navigation happens only inside `eventFinish`, after the common event has run. Key 1
        // opens the shared media screen for pictures and key 2 opens it for videos.
        VTBEventMgr.getInstance().statEventCommon(getActivity(), new VTBEventMgr.EventCallback() {
            @Override
            public void eventFinish() {
                ClickUtils.applyPressedViewAlpha(view);
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.tv_picture:
                        bundle.putInt("INTENT_FILE_TYPE_KEY", 1);
                        skipAct(PictureAndVideoActivity.class, bundle);
                        break;
                    case R.id.tv_video:
                        bundle.putInt("INTENT_FILE_TYPE_KEY", 2);
                        skipAct(PictureAndVideoActivity.class, bundle);
                        break;
                    case R.id.tv_mobile:
                        skipAct(MobileInfoActivity.class);
                        break;
                    case R.id.tv_battery:
                        skipAct(BatteryActivity.class);
                        break;
                }
            }
        });
    }

    public void checkPermissions() {

        XXPermissions.with(this).permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                showDataInfo();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                OnPermissionCallback.super.onDenied(permissions, never);
                // `never` separates a permanent denial, where the user must grant the permission
                // in settings, from an ordinary refusal.
                if (never) {
                    showToast("请手动授予应用文件读写权限");
                } else {
                    showToast("APP获取文件读写权限失败");
                }
            }
        });
    }


}
