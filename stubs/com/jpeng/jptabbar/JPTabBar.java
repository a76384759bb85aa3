// stubs/ replacement, JPTabBar (not served): one tab per @Titles entry of the
// activity, with its @SeleIcons or @NorIcons icon, kept in step with a ViewPager.
package com.jpeng.jptabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;

public class JPTabBar extends LinearLayout {
    private String[] titles;
    private int[] selectedIcons;
    private int[] normalIcons;

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContainer(ViewPager pager) {
        try {
            for (Field field : getContext().getClass().getDeclaredFields()) {
                field.setAccessible(true);
                if (field.isAnnotationPresent(Titles.class)) {
                    titles = (String[]) field.get(getContext());
                } else if (field.isAnnotationPresent(SeleIcons.class)) {
                    selectedIcons = (int[]) field.get(getContext());
                } else if (field.isAnnotationPresent(NorIcons.class)) {
                    normalIcons = (int[]) field.get(getContext());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            int position = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(position, false));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < titles.length; i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            // The colors are fixed in this stub, which reads none of the XML attributes passed to
            // the constructor. JPTabBar itself takes its selected and normal tab colors from those
            // attributes.
            tab.setTextColor(i == position ? 0xFF1E88E5 : 0xFF757575);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, i == position ? selectedIcons[i] : normalIcons[i], 0, 0);
        }
    }
}
