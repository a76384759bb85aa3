/*
 * Immutable speed-test record: network name, delay in milliseconds, speed in bytes per second, and
 * time in epoch milliseconds.
 */
package com.brarefen.speedtest.greendao;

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
