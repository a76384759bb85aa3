/*
 * Binding for the main screen, holding the tab bar and the view pager whose pages the tabs select.
 */
package com.brarefen.speedtest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.jpeng.jptabbar.JPTabBar;

public class ActivityMainBinding extends ViewDataBinding {
    public JPTabBar jpTabBar;
    public ViewPager viewPage;

    public ActivityMainBinding(View root) {
        super(root);
    }
}
