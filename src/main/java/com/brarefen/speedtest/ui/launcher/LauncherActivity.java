/*
 * Runs the splash screen: it waits about two seconds, then either shows the privacy consent dialog
 * or starts the main flow. The main flow is `toMain`, which initializes `VTBCore` with the app
 * channel. When that finishes, `start` shows the splash event in the layout container, then opens
 * `MainActivity` and closes this screen. Consent is stored in shared preferences, so the dialog
 * appears only until the user accepts once. The countdown's `Disposable` is the one piece of state
 * kept across lifecycle callbacks, so `onDestroy` can stop it.
 */
package com.brarefen.speedtest.ui.launcher;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.killua.ui.utils.UIUtils;
import com.brarefen.basecore.VTBCore;
import com.brarefen.basecore.VTBEventMgr;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.common.utils.SharedPreferencesUtil;
import com.brarefen.common.widget.dialog.PermissionsDialog;
import com.brarefen.speedtest.App;
import com.brarefen.speedtest.R;
import com.brarefen.speedtest.databinding.ActivityLauncherBinding;
import com.brarefen.speedtest.ui.main.MainActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherContract.Presenter> implements LauncherContract.View {

    private static final String TAG = LauncherActivity.class.getName();
    /**
     * Holds the countdown subscription from `onSubscribe` so `onDestroy` can cancel it before it
     * completes.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        Log.i(TAG, "onCreate: " + UIUtils.getScreenWidthDp(this));
        createPresenter(new LauncherPresenter(LauncherActivity.this));

        // The first tick fires at once and the next two one second apart, so `take(3)` ends the
        // stream after about two seconds. The mapped values count down 2, 1, 0 and are ignored;
        // only completion matters, and it arrives on the main thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long increaseTime) throws Exception {
                        return (int)(2 - increaseTime);
                    }
                })
                .take(3)// 接收数量
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Integer integer) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                        // Completion is the only trigger for the rest of the launch, so a stream
                        // that errors or is disposed early leaves the screen on the splash.
                        permissionsCheck();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }

    @Override
    public void initView() {

    }

    private void start() {
        // `MainActivity` is opened only from `eventFinish`. `finish()` then removes this screen so
        // Back does not return to the splash.
        VTBEventMgr.getInstance().statEventSplash(this, binding.container, new VTBEventMgr.EventCallback() {
            @Override
            public void eventFinish() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View view) {

    }

    private void permissionsCheck() {
        // A user who has not yet agreed gets the dialog; one who agreed earlier goes straight on.
        if (!SharedPreferencesUtil.getArgeePrivacy(LauncherActivity.this)) {
            showPermissionsDialog();
        } else {
            toMain();
        }
    }

    private void showPermissionsDialog() {

        PermissionsDialog permissionsDialog = new PermissionsDialog(this, new PermissionsDialog.Callback() {
            @Override
            public void onYes() {
                // The third-party SDKs are initialized only after consent, and before `toMain`.
                // The agreement flag is saved last, so a crash before it means the dialog shows
                // again on the next launch.
                App.getInstance().initThirdSdk();
                toMain();
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this, true);
            }

            @Override
            public void onNo() {
                // Declining exits the whole app rather than continuing without consent.
                App.getInstance().exit();
            }

            @Override
            public void onYinsi() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                // The type extra selects which document the shared page shows; this branch also
                // passes the channel, which the agreement branch below does not.
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "Example Software Co., Ltd.");
                intent.putExtra("replayAppName", "万能WLAN上网管家");
                intent.putExtra("channelType", App.viterbi_app_channel);
                startActivity(intent);
            }

            @Override
            public void onXieyi() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "Example Software Co., Ltd.");
                intent.putExtra("replayAppName", "万能WLAN上网管家");
                startActivity(intent);
            }
        });
        permissionsDialog.show();
    }

    @Override
    public void networkstateChange(boolean netState) {

    }

    @Override
    public void toMain() {
        // `start` runs from the init callback, so the splash is shown only after the core finishes
        // initializing.
        VTBCore.init(this, App.viterbi_app_channel, new VTBCore.VTBCoreInitCallback() {
            @Override
            public void initFinish() {
                start();
            }
        });
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * @desc 申请相机和存储权限
     */
    public void checkPermissions() {

        // The presenter's `initWithPermissions` is called whether or not the permissions are
        // granted, so the flow continues either way.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        presenter.initWithPermissions();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                        presenter.initWithPermissions();

                    }
                });
    }
}
