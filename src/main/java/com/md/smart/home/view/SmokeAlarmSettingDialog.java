/*
 * Reads a whole number from the text field. When it lies in the inclusive range MIN_VALUE to
 * MAX_VALUE, it passes the number as a decimal string to the OnSettingParamsListener and
 * dismisses. Non-numeric or out-of-range input shows a toast and keeps the dialog open. Cancel
 * dismisses without calling the listener.
 */
package com.md.smart.home.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.kj.lib.base.utils.ToastUtils;
import com.md.smart.home.R;
import com.md.smart.home.activity.OnSettingParamsListener;

/**
 * Sets the smoke alarm value of a gas terminal. It is written to the same parameter as the pulse
 * coefficient of a water meter, so it goes through onSetUpCoefficient and uses the same range.
 */
public class SmokeAlarmSettingDialog extends Dialog implements View.OnClickListener {

    /**
     * Both bounds are inclusive in onClick: 1 and 60000 are accepted, while 0 and 60001 get the
     * range toast.
     */
    private static final int MIN_VALUE = 1;
    private static final int MAX_VALUE = 60000;

    private TextView confirm;
    private TextView cancel;
    private EditText et;
    private OnSettingParamsListener mOnSettingParamsListener;

    public void setOnSettingParamsListener(OnSettingParamsListener listener) {
        mOnSettingParamsListener = listener;
    }

    public SmokeAlarmSettingDialog(Context context) {
        super(context);
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(getWindow().getAttributes());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smoke_alarm_setting_dialog);
        confirm = findViewById(R.id.confirm);
        cancel = findViewById(R.id.cancel);
        et = findViewById(R.id.et_content);

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm: {
                // With no listener set, confirm does nothing at all: no validation, no toast and
                // no dismissal.
                if (null == mOnSettingParamsListener) return;
                int value;
                try {
                    // Integer.parseInt rejects empty text, decimals and numbers beyond int range,
                    // such as "", "1.5" or "99999999999", and each of these lands in the catch.
                    value = Integer.parseInt(et.getText().toString().trim());
                } catch (NumberFormatException e) {
                    // -1 lies below MIN_VALUE, so a parse failure ends in the same toast as an
                    // out-of-range number.
                    value = -1;
                }
                if (value >= MIN_VALUE && value <= MAX_VALUE) {
                    // String.valueOf re-renders the parsed number, so input "007" is sent as "7".
                    mOnSettingParamsListener.onSetUpCoefficient(String.valueOf(value));
                    dismiss();
                } else {
                    ToastUtils.show(getContext(), "设置范围不正确");
                }
            }
            break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }
}
