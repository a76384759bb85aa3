package com.brarefen.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.speedtest.ui.launcher.LauncherActivity;
import com.brarefen.speedtest.ui.main.MainActivity;
import com.jpeng.jptabbar.JPTabBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 1 and 2: launch with consent, and the main screen's tabs. */
public class LaunchTest extends AppTest {

    private static AlertDialog consent(Activity launcher) throws InterruptedException {
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void agreeOpensMainAndIsRemembered() throws Exception {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        click(consent(launcher).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        ShadowAlertDialog.reset();
        Activity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitFor(again::isFinishing);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeClosesTheApp() throws Exception {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        click(consent(launcher).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void linksOpenTheDocuments() throws Exception {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AlertDialog dialog = consent(launcher);
        click(withText(dialog.getWindow().getDecorView(), "《隐私政策》"));
        assertEquals("privacy", shadowOf(launcher).getNextStartedActivity().getStringExtra("type"));
        click(withText(dialog.getWindow().getDecorView(), "《用户协议》"));
        assertEquals(UserPrivacyOrAgreementActivity.PRIVACY.agreement.name(), shadowOf(launcher).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void tabsAndPagesFollowEachOther() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JPTabBar tabs = main.findViewById(R.id.jp_tab_bar);
        ViewPager pages = main.findViewById(R.id.view_page);
        assertEquals(3, tabs.getChildCount());
        assertEquals("个人中心", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertTrue(tabs.getChildAt(0).isSelected());

        click(tabs.getChildAt(2));
        assertEquals(2, pages.getCurrentItem());
        assertTrue(main.findViewById(R.id.layout_1).getGlobalVisibleRect(new Rect()));

        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
    }
}
