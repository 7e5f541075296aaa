package com.md.smart.home.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.md.smart.home.R;

/**
 * Sets how many minutes gas may flow without a break: the water dialog under its own title, with the
 * same listener call (flag first, minutes second).
 */
public class DurationContinuousGasUseSettingDialog extends DurationContinuousWaterUseSettingDialog {

    public DurationContinuousGasUseSettingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText("设置连续用气时长");
    }
}
