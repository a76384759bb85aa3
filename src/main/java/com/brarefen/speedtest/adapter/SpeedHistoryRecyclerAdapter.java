/*
 * Row adapter for stored speed-test records: each row shows the date, time and network name, then
 * a second line with the delay in milliseconds and the speed formatted from bytes per second.
 */
package com.brarefen.speedtest.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.Formatter;

import com.brarefen.speedtest.greendao.WifiEntity;

public class SpeedHistoryRecyclerAdapter extends TextRowAdapter<WifiEntity> {

    public SpeedHistoryRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getText(WifiEntity item) {
        return DateFormat.format("yyyy-MM-dd HH:mm", item.time) + "  " + item.wifiName + "\n延迟 " + item.delay + " ms  下载速度 "
                + Formatter.formatFileSize(context, item.speed) + "/s";
    }
}
