package com.brarefen.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.speedtest.greendao.DbController;
import com.brarefen.speedtest.ui.camera.CameraCheckActivity;
import com.brarefen.speedtest.ui.main.MainActivity;
import com.brarefen.speedtest.ui.netcheck.NetCheckActivity;
import com.brarefen.speedtest.ui.netcheck.NetDetailActivity;
import com.brarefen.speedtest.ui.netcheck.NetOnlineDeviceActivity;
import com.brarefen.speedtest.ui.netcheck.NetSafetyActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;

/** Jobs 3 to 8: the network tools tab and its screens, on loopback Wi-Fi and a local server. */
public class NetToolsTest extends AppTest {

    private static void waitForLoadingHidden() throws InterruptedException {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void iconsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] icons = {R.id.iv_check_net, R.id.iv_online_devices, R.id.iv_net_safety, R.id.iv_net_detail, R.id.iv_check_camera};
        Class<?>[] screens = {NetCheckActivity.class, NetOnlineDeviceActivity.class, NetSafetyActivity.class,
                NetDetailActivity.class, CameraCheckActivity.class};
        for (int i = 0; i < icons.length; i++) {
            click(main.findViewById(icons[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void netCheckShowsWifiAndMeasuresSpeed() throws Exception {
        loopbackWifi();
        HttpServer server = speedServer(300000);
        Activity check = Robolectric.buildActivity(NetCheckActivity.class).setup().get();
        assertEquals("名称 test-wifi\nIP 127.0.0.1\n信号 -50 dBm\n连接速率 300 Mbps", text(check, R.id.tv_wifi_info));
        click(check.findViewById(R.id.tv_check));
        waitFor(() -> text(check, R.id.tv_result).matches("延迟 \\d+ ms\n下载速度 .+/s"));
        waitForLoadingHidden();
        assertEquals("test-wifi", DbController.getInstance(check).getWifiEntity().get(0).wifiName);
        server.stop(0);
    }

    @Test
    public void safetyShowsAFailedTestThenARetriedOne() throws Exception {
        speedServer(1000).stop(0);
        Activity safety = Robolectric.buildActivity(NetSafetyActivity.class).setup().get();
        waitFor(() -> text(safety, R.id.tv_result).equals("延迟 --\n下载速度 测速失败"));
        waitForLoadingHidden();
        HttpServer server = speedServer(100000);
        click(safety.findViewById(R.id.tv_check));
        waitFor(() -> text(safety, R.id.tv_result).endsWith("/s"));
        server.stop(0);
    }

    @Test
    public void detailShowsTheModelBesideTheResults() throws Exception {
        HttpServer server = speedServer(100000);
        Activity detail = Robolectric.buildActivity(NetDetailActivity.class).setup().get();
        assertEquals("设备型号 " + Build.MODEL, text(detail, R.id.tv_model));
        waitFor(() -> text(detail, R.id.tv_result).endsWith("/s"));
        server.stop(0);
    }

    @Test
    public void onlineDevicesListsTheAnsweringAddresses() throws Exception {
        loopbackWifi();
        Activity devices = Robolectric.buildActivity(NetOnlineDeviceActivity.class).setup().get();
        RecyclerView list = devices.findViewById(R.id.rv_devices);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("共发现 " + list.getAdapter().getItemCount() + " 台设备", text(devices, R.id.tv_devices_sum));
        assertTrue(texts(list).matches("(127\\.0\\.0\\.\\d+\n)+"));
    }

    @Test
    public void withoutWifiTheScanEndsEmpty() {
        Activity devices = Robolectric.buildActivity(NetOnlineDeviceActivity.class).setup().get();
        assertEquals("共发现 0 台设备", text(devices, R.id.tv_devices_sum));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cameraCheckKeepsTheDevicesOnTheRtspPort() throws Exception {
        loopbackWifi();
        Activity cameras;
        try (ServerSocket camera = new ServerSocket(554, 50, InetAddress.getByName("127.0.0.1"))) {
            cameras = Robolectric.buildActivity(CameraCheckActivity.class).setup().get();
            waitFor(() -> text(cameras, R.id.tv_devices_sum).equals("共发现 1 台设备"));
            assertEquals("127.0.0.1\n", texts(cameras.findViewById(R.id.rv_devices)));
        }
        click(cameras.findViewById(R.id.tv_check));
        waitFor(() -> text(cameras, R.id.tv_devices_sum).equals("共发现 0 台设备"));
    }
}
