/*
 * Shows the battery level, charging state, health, temperature and voltage, read once from the
 * sticky battery broadcast when the view is set up.
 */
package com.brarefen.speedtest.ui.clear;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.speedtest.R;
import com.brarefen.speedtest.databinding.ActivityInfoBinding;

import static android.os.BatteryManager.*;

public class BatteryActivity extends BaseActivity<ActivityInfoBinding, BasePresenter> {

    /** By BATTERY_HEALTH_*, 1 to 7. */
    private static final String[] HEALTH = {"未知", "未知", "良好", "过热", "损坏", "过压", "故障", "过冷"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_info);
    }

    @Override
    public void initView() {
        binding.inclueTitleBar.setOnClickListener(v -> onBackPressed());
        // With a null receiver nothing is registered; the call just returns the last sticky
        // battery intent.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = battery.getIntExtra(EXTRA_STATUS, BATTERY_STATUS_UNKNOWN);
        // Level 40 of scale 80 gives 40*100/80 = 50%; a temperature of 305 tenths gives 30.5 °C
        // and 4200 mV gives 4.2 V; a full battery counts as charging.
        binding.tvInfo.setText("电量 " + battery.getIntExtra(EXTRA_LEVEL, 0) * 100 / battery.getIntExtra(EXTRA_SCALE, 100) + "%\n"
                + (status == BATTERY_STATUS_CHARGING || status == BATTERY_STATUS_FULL ? "充电中" : "未充电")
                + "\n健康 " + HEALTH[battery.getIntExtra(EXTRA_HEALTH, 1)]
                + "\n温度 " + battery.getIntExtra(EXTRA_TEMPERATURE, 0) / 10f + " °C"
                + "\n电压 " + battery.getIntExtra(EXTRA_VOLTAGE, 0) / 1000f + " V");
    }
}
