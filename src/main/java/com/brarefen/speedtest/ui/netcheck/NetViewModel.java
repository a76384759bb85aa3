/*
 * Backs the Wi-Fi screens with three jobs: connection details, a download speed test on a new
 * thread, and a subnet scan through GetNetDeviceUtils callbacks, each publishing to observable
 * fields or LiveData. showLoading is set with setValue, so the test and the scan must be started
 * on the main thread; it is posted false when the job ends. Subclasses filter the scan results by
 * overriding select, which runs before the list is posted.
 */
package com.brarefen.speedtest.ui.netcheck;

import android.app.Application;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.brarefen.speedtest.App;
import com.brarefen.speedtest.greendao.DbController;
import com.brarefen.speedtest.greendao.WifiEntity;
import com.brarefen.speedtest.utils.GetNetDeviceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class NetViewModel extends AndroidViewModel {

    public final MutableLiveData<Boolean> showLoading = new MutableLiveData<>(false);
    public final MutableLiveData<List<String>> onlineDevices = new MutableLiveData<>(new ArrayList<>());
    public final ObservableField<String> wifiInfo = new ObservableField<>("");
    public final ObservableField<String> speedResult = new ObservableField<>("");
    public final ObservableField<String> modelName = new ObservableField<>("");

    public NetViewModel(Application application) {
        super(application);
    }

    private WifiInfo connection() {
        return getApplication().getSystemService(WifiManager.class).getConnectionInfo();
    }

    /** a.b.c.d; a is the lowest byte. */
    private static String ipText(int ip) {
        // For the int 0x0100007F, the bytes from low to high give 127.0.0.1.
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >>> 24);
    }

    public void initNetInfo() {
        WifiInfo info = connection();
        wifiInfo.set("名称 " + info.getSSID().replace("\"", "") + "\nIP " + ipText(info.getIpAddress())
                + "\n信号 " + info.getRssi() + " dBm\n连接速率 " + info.getLinkSpeed() + " Mbps");
    }

    public void startNetSpeedTest() {
        showLoading.setValue(true);
        // Read before the worker starts, so the record names the network that was current when the
        // test began.
        String name = connection().getSSID().replace("\"", "");
        new Thread(() -> {
            long start = System.nanoTime();
            try (InputStream in = new URL(App.speed_test_url).openStream()) {
                byte[] buffer = new byte[65536];
                // The first read marks the delay, the time from start to the first chunk including
                // the connection; -1 at an immediate end of stream counts as 0 bytes.
                long bytes = Math.max(0, in.read(buffer));
                long delayMs = (System.nanoTime() - start) / 1000000;
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    bytes += n;
                }
                // Bytes per second: 300000 bytes in 0.5 s gives 600000; bytes times 10^9 fits in a
                // long up to about 9.2 GB.
                long speed = bytes * 1000000000L / (System.nanoTime() - start);
                speedResult.set("延迟 " + delayMs + " ms\n下载速度 " + Formatter.formatFileSize(getApplication(), speed) + "/s");
                // A record is stored only after a complete download; on failure the result shows
                // the failure text and nothing is saved.
                DbController.getInstance(getApplication()).insertWifiEntity(new WifiEntity(name, delayMs, speed, System.currentTimeMillis()));
            } catch (IOException e) {
                speedResult.set("测速失败");
            }
            // Reached after success and after an IOException, so the loading flag clears either
            // way.
            showLoading.postValue(false);
        }).start();
    }

    /** Pings the Wi-Fi's subnet; without a Wi-Fi IP the scan ends at once with no device. */
    public void initOnlineDevices() {
        showLoading.setValue(true);
        int ip = connection().getIpAddress();
        // A thread-safe set, so discoveries from other threads are safe to add and a repeated
        // address is kept only once.
        Set<String> found = new CopyOnWriteArraySet<>();
        new GetNetDeviceUtils(ip == 0 ? "" : ipText(ip), new GetNetDeviceUtils.OnGetNetDevicesListener() {
            @Override
            public void discover(String newIpAddress) {
                found.add(newIpAddress);
            }

            @Override
            public void finished() {
                onlineDevices.postValue(select(found));
                showLoading.postValue(false);
            }
        }).scan();
    }

    /** Called on the scan's thread. */
    protected List<String> select(Collection<String> found) {
        return new ArrayList<>(found);
    }
}
