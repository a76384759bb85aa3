/*
 * Row adapter for plain strings, such as device addresses, that shows each string unchanged as its
 * row text.
 */
package com.brarefen.speedtest.adapter;

import android.content.Context;

public class DeviceOnlineRecyclerAdapter extends TextRowAdapter<String> {

    public DeviceOnlineRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getText(String item) {
        return item;
    }
}
