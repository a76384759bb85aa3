/*
 * Lists nearby Wi-Fi networks by name and signal level, using scan results read once in the
 * constructor.
 */
package com.brarefen.speedtest.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

/** The Wi-Fi networks in range. */
public class WifiListAdapter extends TextRowAdapter<ScanResult> {

    public WifiListAdapter(Context context) {
        super(context);
        // Not refreshed later; newer results need a new adapter.
        addAllAndClear(context.getSystemService(WifiManager.class).getScanResults());
    }

    @Override
    protected String getText(ScanResult item) {
        return item.SSID + "    " + item.level + " dBm";
    }
}
