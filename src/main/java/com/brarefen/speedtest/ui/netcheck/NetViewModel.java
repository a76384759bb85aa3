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
    public final ObservableField<String> wifiName = new ObservableField<>("");
    public final ObservableField<String> ipAddress = new ObservableField<>("");
    public final ObservableField<String> signal = new ObservableField<>("");
    public final ObservableField<String> linkSpeed = new ObservableField<>("");
    public final ObservableField<String> delay = new ObservableField<>("--");
    public final ObservableField<String> downloadSpeed = new ObservableField<>("--");
    public final ObservableField<String> modelName = new ObservableField<>("");

    public NetViewModel(Application application) {
        super(application);
    }

    private WifiInfo wifiInfo() {
        return getApplication().getSystemService(WifiManager.class).getConnectionInfo();
    }

    /** a.b.c.d from WifiInfo's IP, whose lowest byte is a. */
    private static String ipText(int ip) {
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >>> 24);
    }

    public void initNetInfo() {
        WifiInfo info = wifiInfo();
        wifiName.set(info.getSSID().replace("\"", ""));
        ipAddress.set(ipText(info.getIpAddress()));
        signal.set(info.getRssi() + " dBm");
        linkSpeed.set(info.getLinkSpeed() + " Mbps");
    }

    /** Downloads App.speed_test_url: delay to the first byte, speed over the whole download; saved for the history. */
    public void startNetSpeedTest() {
        showLoading.setValue(true);
        String name = wifiInfo().getSSID().replace("\"", "");
        new Thread(() -> {
            long start = System.nanoTime();
            try (InputStream in = new URL(App.speed_test_url).openStream()) {
                byte[] buffer = new byte[65536];
                long bytes = Math.max(0, in.read(buffer));
                long delayMs = (System.nanoTime() - start) / 1000000;
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    bytes += n;
                }
                long speed = bytes * 1000000000L / (System.nanoTime() - start);
                delay.set(delayMs + " ms");
                downloadSpeed.set(Formatter.formatFileSize(getApplication(), speed) + "/s");
                DbController.getInstance(getApplication()).insertWifiEntity(new WifiEntity(name, delayMs, speed, System.currentTimeMillis()));
            } catch (IOException e) {
                delay.set("--");
                downloadSpeed.set("测速失败");
            }
            showLoading.postValue(false);
        }).start();
    }

    /** Pings the Wi-Fi's subnet; without a Wi-Fi IP the scan ends at once with no device. */
    public void initOnlineDevcies() {
        showLoading.setValue(true);
        int ip = wifiInfo().getIpAddress();
        Set<String> found = new CopyOnWriteArraySet<>();
        new GetNetDeviceUtils(ip == 0 ? "" : ipText(ip), new GetNetDeviceUtils.OnGetNetDevicesListener() {
            @Override
            public void discover(String newIpAddress) {
                found.add(newIpAddress);
            }

            @Override
            public void finshed() {
                onlineDevices.postValue(select(found));
                showLoading.postValue(false);
            }
        }).scan();
    }

    /** The devices to show of those found; called on the scan's thread. */
    protected List<String> select(Collection<String> found) {
        return new ArrayList<>(found);
    }
}
