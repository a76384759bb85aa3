/*
 * Hosts the app's three tabs in a `ViewPager` driven by a tab bar. The bar builds its items from
 * the annotated title and icon arrays, and the pages come from the fragment array. Position i in
 * each of the four arrays must describe the same tab.
 */
package com.brarefen.speedtest.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.killua.ui.adapter.ViewPagerAdapter;
import com.brarefen.basecore.VTBEventMgr;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.speedtest.R;
import com.brarefen.speedtest.databinding.ActivityMainBinding;
import com.brarefen.speedtest.ui.main.fragment.CentreFragment;
import com.brarefen.speedtest.ui.main.fragment.MobileClearFragment;
import com.brarefen.speedtest.ui.main.fragment.NetCheckFragment;

public class MainActivity extends BaseActivity<ActivityMainBinding, BasePresenter> {

    private static final String TAG = MainActivity.class.getName();

    /**
     * Tab order: network check, phone cleanup, personal center. These match `fragments` by index.
     */
    @Titles
    private String[] mTitles = {"网络检测", "手机清理", "个人中心"};

    @SeleIcons
    private int[] mSeleIcons = {R.mipmap.aa_icon_selected2, R.mipmap.aa_icon_selected3, R.mipmap.aa_icon_selected4};

    @NorIcons
    private int[] mNormalIcons = {R.mipmap.aa_icon_default2, R.mipmap.aa_icon_default3, R.mipmap.aa_icon_default4};

    /**
     * Built once per activity instance, when the field is initialized, and handed to the adapter
     * in `initView`.
     */
    private Fragment[] fragments = {
            NetCheckFragment.newInstance(), MobileClearFragment.newInstance(), CentreFragment.newInstance()
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
        // Sends a media-scanner broadcast for the device's data directory each time the activity
        // is created.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(Environment.getDataDirectory()));
        sendBroadcast(intent);
    }

    @Override
    public void initView() {
        // Linking the bar to the pager makes tab taps and swipes stay in sync.
        binding.jpTabBar.setContainer(binding.viewPage);
        binding.viewPage.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // The limit is larger than the three pages, so every tab's fragment stays alive and keeps
        // its state while hidden.
        binding.viewPage.setOffscreenPageLimit(4);

        VTBEventMgr.getInstance().statEventFirst(this);

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View view) {

    }
}
