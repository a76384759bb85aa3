/*
 * Robolectric tests that drive the screens end to end: launch consent, tabs, the network tools on
 * a loopback Wi-Fi with a local HTTP server, the storage and media pages over a fake MediaStore
 * provider, the personal centre, and the Wi-Fi speed tab with its history. Helpers start
 * activities, click views and drain the main looper, and waitFor polls for results that background
 * threads deliver. Two @Before methods reset the view-model factory and install storage stats and
 * the provider, so every test starts from the same storage, two pictures and one video.
 */
package com.brarefen.speedtest;

import static android.os.BatteryManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarefen.basecore.VTBEventMgr;
import com.brarefen.common.baseUi.AboutActivity;
import com.brarefen.common.baseUi.FeedbackActivity;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.speedtest.greendao.DbController;
import com.brarefen.speedtest.greendao.WifiEntity;
import com.brarefen.speedtest.ui.camera.CameraCheckActivity;
import com.brarefen.speedtest.ui.clear.BatteryActivity;
import com.brarefen.speedtest.ui.clear.MobileInfoActivity;
import com.brarefen.speedtest.ui.clear.PictureAndVideoActivity;
import com.brarefen.speedtest.ui.launcher.LauncherActivity;
import com.brarefen.speedtest.ui.main.MainActivity;
import com.brarefen.speedtest.ui.main.fragment.NetSpeedFragment;
import com.brarefen.speedtest.ui.netcheck.NetCheckActivity;
import com.brarefen.speedtest.ui.netcheck.NetDetailActivity;
import com.brarefen.speedtest.ui.netcheck.NetOnlineDeviceActivity;
import com.brarefen.speedtest.ui.netcheck.NetSafetyActivity;
import com.brarefen.speedtest.ui.speedhistroy.SpeedHistoryActivity;
import com.brarefen.speedtest.utils.GetNetDeviceUtils;
import com.jpeng.jptabbar.JPTabBar;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** AndroidViewModelFactory keeps the first application it is given; each test has its own. */
    @Before
    public void newViewModelFactory() {
        // Without this reset, view models would be built with a previous test's application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 30 s, draining the main looper between checks so that
        // postValue updates and delayed posts reach the views.
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String started(Activity activity) {
        // Consumes the next started intent and throws if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static void opens(Activity activity, int[] views, Class<?>... screens) {
        // Clicks views[i] and expects screens[i] as the next started activity; screens needs at
        // least as many entries as views.
        for (int i = 0; i < views.length; i++) {
            click(activity.findViewById(views[i]));
            assertEquals(screens[i].getName(), started(activity));
        }
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        // Depth-first: a group joins its children's texts in order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        // A text view counts only when it is on screen, as its text plus a newline, and other
        // views add nothing; two visible rows A and B give A, newline, B, newline.
        return view instanceof TextView && view.getGlobalVisibleRect(new Rect()) ? ((TextView) view).getText() + "\n" : texts.toString();
    }

    static HttpServer speedServer(int size) throws Exception {
        // Port 0 lets the system pick a free loopback port.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Any path gets a 200 status and exactly size zero bytes.
            exchange.sendResponseHeaders(200, size);
            exchange.getResponseBody().write(new byte[size]);
            exchange.close();
        });
        server.start();
        // Points the app's download address at this server; the value stays until another call
        // changes it.
        App.speed_test_url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return server;
    }

    /** Wi-Fi "test-wifi" on 127.0.0.1, so that a scan pings 127.0.0.x alone. */
    static void loopbackWifi() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("test-wifi");
        // RSSI -50 and link speed 300 are the values the network check test expects in its text.
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(info).setRssi(-50);
        shadowOf(info).setLinkSpeed(300);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    // Jobs 1 and 2: launch and tabs.

    private static AlertDialog consent() throws InterruptedException {
        // The dialog must be absent at first and appear only after the launcher's delay, which is
        // why the helper waits.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The README's start: prints the texts of each screen. */
    private static void show(String name, View view) {
        System.out.println("== " + name + "\n" + texts(view));
    }

    @Test
    public void agreeOpensMainAndIsRemembered() throws Exception {
        Activity launcher = start(LauncherActivity.class);
        show("launcher", launcher.getWindow().getDecorView());
        AlertDialog dialog = consent();
        show("consent", dialog.getWindow().getDecorView());
        // Accepting starts MainActivity and finishes the launcher.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        show("main", start(MainActivity.class, next).getWindow().getDecorView());

        // A second launch after agreement must skip the dialog and go straight to the main screen.
        ShadowAlertDialog.reset();
        Activity again = start(LauncherActivity.class);
        waitFor(again::isFinishing);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(MainActivity.class.getName(), started(again));
    }

    @Test
    public void linksOpenTheDocumentsAndDisagreeCloses() throws Exception {
        Activity launcher = start(LauncherActivity.class);
        AlertDialog dialog = consent();
        // The dialog's custom view holds the two document links as its first children; each opens
        // a document chosen by the type extra.
        ViewGroup links = (ViewGroup) shadowOf(dialog).getView();
        click(links.getChildAt(0));
        assertEquals("privacy", shadowOf(launcher).getNextStartedActivity().getStringExtra("type"));
        click(links.getChildAt(1));
        assertEquals("agreement", shadowOf(launcher).getNextStartedActivity().getStringExtra("type"));
        // Declining finishes the launcher without starting anything.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void leavingWithinTheWaitShowsNoDialog() throws Exception {
        // Destroyed straight after setup; after 2.5 s and a drained looper there must still be no
        // dialog, so the delayed consent is cancelled with the activity.
        Robolectric.buildActivity(LauncherActivity.class).setup().destroy();
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void tabsAndPagesFollowEachOther() {
        MainActivity main = start(MainActivity.class);
        JPTabBar tabs = main.findViewById(R.id.jp_tab_bar);
        ViewPager pages = main.findViewById(R.id.view_page);
        // Three tabs with the first selected at start; a tab click moves the pager, and a pager
        // move selects only the matching tab.
        assertEquals(3, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());

        click(tabs.getChildAt(2));
        assertEquals(2, pages.getCurrentItem());

        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
    }

    // Jobs 3 to 8: network tools, on loopback Wi-Fi and a local server.

    private static void waitForLoadingHidden() throws InterruptedException {
        // Treats the latest dialog as the loading indicator and waits for it to close.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void iconsOpenTheirScreens() {
        // The five icons map in order to the network check, online devices, safety, detail and
        // camera screens.
        opens(start(MainActivity.class), new int[]{R.id.iv_check_net, R.id.iv_online_devices, R.id.iv_net_safety, R.id.iv_net_detail,
                R.id.iv_check_camera}, NetCheckActivity.class, NetOnlineDeviceActivity.class, NetSafetyActivity.class,
                NetDetailActivity.class, CameraCheckActivity.class);
    }

    @Test
    public void netCheckShowsWifiAndMeasuresSpeed() throws Exception {
        loopbackWifi();
        speedServer(300000);
        Activity check = start(NetCheckActivity.class);
        // The quotes are stripped, the loopback address is shown as dotted text, and the signal
        // and link speed are the ones set in loopbackWifi.
        assertEquals("名称 test-wifi\nIP 127.0.0.1\n信号 -50 dBm\n连接速率 300 Mbps", text(check, R.id.tv_wifi_info));
        click(check.findViewById(R.id.tv_check));
        waitFor(() -> text(check, R.id.tv_result).matches("延迟 \\d+ ms\n下载速度 .+/s"));
        waitForLoadingHidden();
        // The newest record comes first, so it is the one just measured.
        assertEquals("test-wifi", DbController.getInstance(check).getWifiEntity().get(0).wifiName);
    }

    @Test
    public void safetyShowsAFailedTestThenARetriedOne() throws Exception {
        // The server is stopped at once, so the address points at a closed port and the test that
        // runs on opening fails.
        speedServer(1000).stop(0);
        Activity safety = start(NetSafetyActivity.class);
        waitFor(() -> text(safety, R.id.tv_result).equals("测速失败"));
        waitForLoadingHidden();
        // With a live server, a click on check then gives a speed.
        speedServer(100000);
        click(safety.findViewById(R.id.tv_check));
        waitFor(() -> text(safety, R.id.tv_result).endsWith("/s"));
    }

    @Test
    public void detailShowsTheModelBesideTheResults() throws Exception {
        speedServer(100000);
        Activity detail = start(NetDetailActivity.class);
        // The model line appears at once; the speed result arrives without any click.
        assertEquals("设备型号 " + Build.MODEL, text(detail, R.id.tv_model));
        waitFor(() -> text(detail, R.id.tv_result).endsWith("/s"));
    }

    @Test
    public void onlineDevicesListsTheAnsweringAddresses() throws Exception {
        loopbackWifi();
        Activity devices = start(NetOnlineDeviceActivity.class);
        RecyclerView list = devices.findViewById(R.id.rv_devices);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The count line matches the number of rows, and every row is a 127.0.0.x address.
        assertEquals("共发现 " + list.getAdapter().getItemCount() + " 台设备", text(devices, R.id.tv_devices_sum));
        assertTrue(texts(list).matches("(127\\.0\\.0\\.\\d+\n)+"));
    }

    @Test
    public void aScanPingsEachAddressOnceThenFinishesOnce() throws Exception {
        List<Object> found = new CopyOnWriteArrayList<>(), finished = new CopyOnWriteArrayList<>();
        new GetNetDeviceUtils("127.0.0.1", new GetNetDeviceUtils.OnGetNetDevicesListener() {
            @Override
            public void discover(String newIpAddress) {
                found.add(newIpAddress);
            }

            @Override
            public void finished() {
                // Records how many distinct addresses had been seen when finished was called.
                finished.add(new HashSet<>(found).size());
            }
        }).scan();
        waitFor(() -> !finished.isEmpty());
        // The pause after the first finish catches any second call; exactly one entry holding 255
        // is expected.
        Thread.sleep(500);
        assertEquals(Arrays.asList(255), finished);
    }

    @Test
    public void cameraCheckKeepsTheDevicesOnTheRtspPort() throws Exception {
        loopbackWifi();
        Activity cameras;
        try (ServerSocket camera = new ServerSocket(554, 50, InetAddress.getByName("127.0.0.1"))) {
            cameras = start(CameraCheckActivity.class);
            waitFor(() -> text(cameras, R.id.tv_devices_sum).equals("共发现 1 台设备"));
            assertEquals("127.0.0.1\n", texts(cameras.findViewById(R.id.rv_devices)));
        }
        // After the socket closes, a recheck finds no camera.
        click(cameras.findViewById(R.id.tv_check));
        waitFor(() -> text(cameras, R.id.tv_devices_sum).equals("共发现 0 台设备"));
    }

    // Jobs 9 to 12, on storage of 4096000 bytes (1638400 free), two pictures and a video.

    /** MediaStore: id, name, size, collection. */
    public static class Media extends ContentProvider {
        /**
         * Two images and one video of 3000 and 5000 bytes in total; the fourth value picks the
         * collection.
         */
        final List<Object[]> rows = new ArrayList<>(Arrays.asList(new Object[]{1L, "a.jpg", 1000L, "images"},
                new Object[]{2L, "b.jpg", 2000L, "images"}, new Object[]{3L, "c.mp4", 5000L, "video"}));

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] arguments, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : rows) {
                // Matches a path segment, images or video, as in the MediaStore content URIs, and
                // returns the first three values in the order of the requested columns, so callers
                // must ask for id, name and size.
                if (uri.getPathSegments().contains(row[3])) {
                    cursor.addRow(Arrays.copyOf(row, 3));
                }
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] arguments) {
            // Removes the row whose id ends the URI and always reports one deletion.
            rows.removeIf(row -> row[0].equals(ContentUris.parseId(uri)));
            return 1;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] arguments) {
            return 0;
        }
    }

    /** All-files access follows the permission, as on a phone. */
    @Before
    public void storage() {
        Application app = RuntimeEnvironment.getApplication();
        // The default mode makes access depend on whether the permission was granted.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // 1000 blocks with 400 free and available; at 4096 bytes a block this gives 4096000 total
        // and 1638400 free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400);
        // Registered under the media authority so that MediaStore URIs reach this fake provider.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    private static MainActivity cleanupTab() {
        MainActivity main = start(MainActivity.class);
        // The second tab holds the cleanup page.
        click(((ViewGroup) main.findViewById(R.id.jp_tab_bar)).getChildAt(1));
        return main;
    }

    @Test
    public void withoutAccessItAsksAndARefusalToasts() {
        MainActivity main = cleanupTab();
        // Without the permission, a dialog asks first; confirming opens the all-files access
        // settings for a result.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // A cancelled result shows a toast and leaves storage at 0 B, since nothing was read.
        assertEquals("APP获取文件读写权限失败", ShadowToast.getTextOfLatestToast());
        assertEquals("总容量 0 B，可用 0 B", text(main, R.id.tv_storage));
    }

    @Test
    public void withAccessItShowsTheFigures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        MainActivity main = cleanupTab();
        // (4096000 - 1638400 - 8000) / 4096000 is about 0.598; the other bar's width is that value
        // less 0.02, about 0.578.
        assertEquals("总容量 4.10 MB，可用 1.64 MB", text(main, R.id.tv_storage));
        assertEquals("图片 3.00 kB，视频 5.00 kB", text(main, R.id.tv_media));
        View other = main.findViewById(R.id.v_other_progress);
        assertEquals((4096000 - 1638400 - 8000) / 4096000f - 0.02f, ((ConstraintLayout.LayoutParams) other.getLayoutParams()).matchConstraintPercentWidth, 1e-4);
    }

    @Test
    public void picturesAreListedAndATappedOneDeleted() {
        Activity pictures = start(PictureAndVideoActivity.class, new Intent().putExtra("INTENT_FILE_TYPE_KEY", 1));
        assertEquals("共 2 个，3.00 kB", text(pictures, R.id.tv_info));
        ViewGroup list = pictures.findViewById(R.id.rv_list);
        assertEquals("a.jpg    1.00 kB\nb.jpg    2.00 kB\n", texts(list));
        // Tapping the first row and confirming deletes a.jpg, which leaves b.jpg at 2.00 kB.
        click(list.getChildAt(0));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("共 1 个，2.00 kB", text(pictures, R.id.tv_info));
        // Type 2 lists the video collection instead.
        Activity videos = start(PictureAndVideoActivity.class, new Intent().putExtra("INTENT_FILE_TYPE_KEY", 2));
        assertEquals("共 1 个，5.00 kB", text(videos, R.id.tv_info));
    }

    @Test
    public void mobileInfoShowsThePhone() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 8000000000L;
        memory.availMem = 2000000000L;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // 320 x 470 is Robolectric's default screen; the storage figures come from the stats set
        // in storage.
        assertEquals("型号 " + Build.MODEL + "\n品牌 " + Build.BRAND + "\nAndroid " + Build.VERSION.RELEASE + "\n屏幕 320 x 470"
                        + "\n内存 8.00 GB，可用 2.00 GB\n存储 4.10 MB，可用 1.64 MB",
                text(start(MobileInfoActivity.class), R.id.tv_info));
    }

    @Test
    public void batteryReadsTheBroadcast() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(EXTRA_LEVEL, 40)
                .putExtra(EXTRA_SCALE, 80).putExtra(EXTRA_STATUS, BATTERY_STATUS_CHARGING).putExtra(EXTRA_HEALTH, BATTERY_HEALTH_GOOD)
                .putExtra(EXTRA_TEMPERATURE, 305).putExtra(EXTRA_VOLTAGE, 4200));
        // 40 of 80 is 50%, 305 tenths of a degree is 30.5 °C, and 4200 mV is 4.2 V.
        assertEquals("电量 50%\n充电中\n健康 良好\n温度 30.5 °C\n电压 4.2 V", text(start(BatteryActivity.class), R.id.tv_info));
    }

    // Jobs 13 and 14: personal centre.

    @Test
    public void cacheIsCountedAndCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 1572864 + 104858 = 1677722 bytes across the internal and external caches, which is 1.6
        // MiB to one decimal.
        Files.write(new File(app.getCacheDir(), "a").toPath(), new byte[1572864]);
        Files.write(new File(app.getExternalCacheDir(), "b").toPath(), new byte[104858]);
        MainActivity main = start(MainActivity.class);
        assertEquals("缓存大小 1.6M", text(main, R.id.tv_cache_size));
        // The first row clears both caches, and the line drops to 0.0M.
        click(main.findViewById(R.id.layout_1));
        assertEquals("缓存大小 0.0M", text(main, R.id.tv_cache_size));
        assertEquals(0, main.getCacheDir().list().length);
    }

    @Test
    public void rowsOpenTheirScreensAndTheSwitchReports() {
        MainActivity main = start(MainActivity.class);
        // Rows two to four open feedback, the privacy or agreement document, and about.
        opens(main, new int[]{R.id.layout_2, R.id.layout_3, R.id.layout_4}, FeedbackActivity.class,
                UserPrivacyOrAgreementActivity.class, AboutActivity.class);
        click(main.findViewById(R.id.st_gxh));
        // Turning the switch off clears personalised mode.
        assertFalse(VTBEventMgr.getInstance().isPersonalType());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_gxh).getVisibility());
        // With a channel other than official, the personalisation row is hidden; the value is
        // restored straight after start so later tests see the default.
        App.viterbi_app_channel = "huawei";
        main = start(MainActivity.class);
        App.viterbi_app_channel = "official";
        assertEquals(View.GONE, main.findViewById(R.id.ll_gxh).getVisibility());
    }

    @Test
    public void feedbackNeedsText() {
        Activity feedback = start(FeedbackActivity.class);
        ViewGroup form = (ViewGroup) ((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0);
        // The second child is the submit button: with empty text it shows a toast and stays open,
        // and with text it thanks the user and finishes.
        click(form.getChildAt(1));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) form.getChildAt(0)).setText("好用");
        click(form.getChildAt(1));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutAndTheDocumentNameTheApp() {
        Activity about = start(AboutActivity.class);
        // The about page shows exactly the app name and version lines.
        assertEquals("网络测速\n版本 1.0\n", texts(about.getWindow().getDecorView()));
        // The document fills in the app and company names passed as extras.
        Intent extras = new Intent().putExtra("type", "agreement").putExtra("replayAppName", "某应用").putExtra("replayCompanyName", "某公司");
        String document = texts(start(UserPrivacyOrAgreementActivity.class, extras).getWindow().getDecorView());
        assertTrue(document, document.matches("(?s)用户协议.*某应用.*某公司.*"));
    }

    // Jobs 15 and 16: Wi-Fi speed tab and history.

    @Test
    public void speedTabListsWifiAndRunsTheTest() throws Exception {
        // Two scan results, listed in order with their signal levels.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("home", "02:00:00:00:00:01", "", -40, 2412),
                ShadowScanResult.newInstance("cafe", "02:00:00:00:00:02", "", -70, 5180)));
        speedServer(200000);
        FragmentActivity host = start(FragmentActivity.class);
        // Hosted in a plain FragmentActivity so the tab is tested without the main screen.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NetSpeedFragment.newInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("home    -40 dBm\ncafe    -70 dBm\n", texts(host.findViewById(R.id.recycler)));
        click(host.findViewById(R.id.tv_start));
        // One stored record shows the download finished before the result text is checked.
        waitFor(() -> DbController.getInstance(host).getWifiEntity().size() == 1);
        waitFor(() -> text(host, R.id.tv_result).endsWith("/s"));
        click(host.findViewById(R.id.tv_testHistory));
        assertEquals(SpeedHistoryActivity.class.getName(), started(host));
    }

    @Test
    public void historyListsNewestFirstAndDeletes() {
        DbController db = DbController.getInstance(RuntimeEnvironment.getApplication());
        db.insertWifiEntity(new WifiEntity("old", 10, 1000, 1000));
        db.insertWifiEntity(new WifiEntity("new", 20, 2000, 2000));
        Activity history = start(SpeedHistoryActivity.class);
        // The record with time 2000 is listed before the one with 1000, following the
        // time-descending order.
        assertTrue(texts(history.findViewById(R.id.rv_speed_history)).matches("(?s).*new.*old.*"));
        // Delete empties the table, hides the list and shows the no-data text.
        click(history.findViewById(R.id.tv_delete));
        assertTrue(db.getWifiEntity().isEmpty());
        assertEquals(View.GONE, history.findViewById(R.id.rv_speed_history).getVisibility());
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_nodata).getVisibility());
    }
}
