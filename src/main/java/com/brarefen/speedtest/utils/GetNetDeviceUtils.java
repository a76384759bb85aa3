/*
 * Sweeps the local subnet with ping to find hosts that answer. scan keeps the address up to its
 * last dot and starts 17 threads. Each thread takes 15 host numbers from a shared counter, giving
 * 17 × 15 = 255 hosts numbered 1 to 255. Replies are reported through discover on the worker
 * threads. A second shared counter fires finished once all 255 attempts are done.
 */
package com.brarefen.speedtest.utils;

import android.util.Log;

import java.io.IOException;

public class GetNetDeviceUtils {

    private Runtime runtime = Runtime.getRuntime();
    private String locAddress;
    private String ping = "ping -c 1 -w 1 ";// -c 1指的就是发送1次，-w 1指的就是超时应答的时间（整秒）
    /**
     * Host numbers start at 1 and are handed out in order across all threads, so host 0 is never
     * pinged.
     */
    private int hostIndex = 1;
    /**
     * This counts finished attempts, whether they succeeded or not, and is guarded by the outer
     * instance's lock.
     */
    private int pinged;
    private OnGetNetDevicesListener onGetNetDevicesListener;

    public GetNetDeviceUtils(String locAddress, OnGetNetDevicesListener onGetNetDevicesListener) {
        this.locAddress = locAddress;
        this.onGetNetDevicesListener = onGetNetDevicesListener;
    }

    public void scan() {
        // With an empty address nothing is pinged, and finished is called on the caller's thread
        // rather than a worker.
        if (locAddress.isEmpty()) {
            onGetNetDevicesListener.finished();
            return;
        }
        locAddress = locAddress.substring(0, locAddress.lastIndexOf(".") + 1);
        for (int i = 0; i < 17; i++) {
            DiscoverRun discoverRun = new DiscoverRun();
            new Thread(discoverRun).start();
        }
    }

    class DiscoverRun implements Runnable {

        @Override
        public synchronized void run() {
            for (int i = 0; i < 15; i++) {
                int host;
                synchronized (GetNetDeviceUtils.this) {
                    host = hostIndex++;
                }
                String ping = GetNetDeviceUtils.this.ping + locAddress + host;
                String newIpAddress = locAddress + host;
                Process process = null;

                try {
                    process = runtime.exec(ping);
                    // waitFor blocks this thread until ping exits, and exit code 0 is treated as
                    // the host replying.
                    if (process.waitFor() == 0) {
                        // This is called from background threads, possibly several at once, so the
                        // listener must handle concurrent calls.
                        onGetNetDevicesListener.discover(newIpAddress);
                        Log.d("basecore", "连接成功" + newIpAddress );
                    } else {
                        Log.d("basecore", "连接失败" + newIpAddress );
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    if (process != null) {
                        process.destroy();
                    }
                    // Finished is reported once, after the last of the 255 pings.
                    synchronized (GetNetDeviceUtils.this) {
                        // The count is incremented in finally, so failed or interrupted pings
                        // still count toward 255.
                        if (++pinged == 255) {
                            onGetNetDevicesListener.finished();
                        }
                    }
                }
            }

        }
    }


    /**
     * Except for the empty-address case, callbacks arrive on background threads, so UI work must
     * be posted to the main thread.
     */
    public interface OnGetNetDevicesListener {
        void discover(String newIpAddress);
        void finished();
    }
}
