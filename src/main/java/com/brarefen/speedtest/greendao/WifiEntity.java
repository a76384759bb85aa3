package com.brarefen.speedtest.greendao;

/**
 * One speed-test record: the Wi-Fi's name, the delay in ms, the download speed in bytes per second
 * and the time of the test.
 */
public class WifiEntity {
    public final String wifiName;
    public final long delay;
    public final long speed;
    public final long time;

    public WifiEntity(String wifiName, long delay, long speed, long time) {
        this.wifiName = wifiName;
        this.delay = delay;
        this.speed = speed;
        this.time = time;
    }
}
