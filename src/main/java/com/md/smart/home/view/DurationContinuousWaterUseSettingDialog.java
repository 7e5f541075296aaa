/*
 * Reads a minute count from a text field and a close or don't-close choice from two tappable rows,
 * checks the count and hands both to an OnSettingParamsListener. onClick handles four views: the
 * two rows flip isAutoClose and swap the check images, and cancel closes. Confirm parses and
 * range-checks the input, and only then calls the listener and closes.
 * DurationContinuousGasUseSettingDialog reuses all of this and changes only the title.
 */
package com.md.smart.home.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kj.lib.base.utils.ToastUtils;
import com.md.smart.home.R;
import com.md.smart.home.activity.OnSettingParamsListener;

/**
 * Sets how many minutes water may run without a break, and whether the valve closes when that
 * limit is passed. The listener gets the flag ("1" close, "2" do not close) first and the minutes
 * second.
 */
public class DurationContinuousWaterUseSettingDialog extends Dialog implements View.OnClickListener {

    /**
     * Accepted minutes, both ends inclusive (at most one day).
     */
    private static final int MIN_MINUTES = 1;
    private static final int MAX_MINUTES = 1440;

    private TextView confirm;
    private TextView cancel;
    private FrameLayout autoClose;
    private FrameLayout notAutoClose;
    private ImageView autoCloseImg;
    private ImageView notAutoCloseImg;
    private EditText et;
    /**
     * Defaults to auto close, so confirming without touching either option sends flag "1".
     */
    private boolean isAutoClose = true;
    /**
     * Read when confirm is tapped, since the caller sets it after show().
     */
    private OnSettingParamsListener mOnSettingParamsListener;

    public void setOnSettingParamsListener(OnSettingParamsListener listener) {
        mOnSettingParamsListener = listener;
    }

    public DurationContinuousWaterUseSettingDialog(Context context) {
        super(context);
        // Full width and centered, with the edited attributes set back so the change takes effect.
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(getWindow().getAttributes());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass calls this first in its own onCreate, so the views exist before it changes
        // the title.
        setContentView(R.layout.duration_continuous_water_use_setting_dialog);
        confirm = findViewById(R.id.confirm);
        cancel = findViewById(R.id.cancel);
        autoClose = findViewById(R.id.auto_close);
        notAutoClose = findViewById(R.id.not_auto_close);
        autoCloseImg = findViewById(R.id.auto_close_img);
        notAutoCloseImg = findViewById(R.id.not_auto_close_img);
        et = findViewById(R.id.et_content);

        autoClose.setOnClickListener(this);
        notAutoClose.setOnClickListener(this);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm: {
                // Without a listener, confirm does nothing and does not even close the dialog.
                if (null == mOnSettingParamsListener) return;
                int minutes;
                try {
                    // trim lets " 30 " parse as 30. Empty text, non-numbers or values beyond int
                    // range throw and become -1, which fails the range check.
                    minutes = Integer.parseInt(et.getText().toString().trim());
                } catch (NumberFormatException e) {
                    minutes = -1;
                }
                // For example, 30 passes, while 0 and 1441 fail and show the toast, leaving the
                // dialog open for another try.
                if (minutes >= MIN_MINUTES && minutes <= MAX_MINUTES) {
                    String flag = isAutoClose ? "1" : "2";
                    // Minutes go back as plain decimal text, so input "030" is sent as "30".
                    mOnSettingParamsListener.onSetUpDurationContinuousWaterUse(flag, String.valueOf(minutes));
                    // Closes only after the listener has run, and only on valid input.
                    dismiss();
                } else {
                    ToastUtils.show(getContext(), "设置范围不正确");
                }
            }
            break;
            case R.id.cancel:
                dismiss();
                break;
            case R.id.auto_close:
                // The image swap shows the same single choice that isAutoClose holds.
                isAutoClose = true;
                autoCloseImg.setImageResource(R.drawable.checked);
                notAutoCloseImg.setImageResource(R.drawable.unchecked);
                break;
            case R.id.not_auto_close:
                isAutoClose = false;
                autoCloseImg.setImageResource(R.drawable.unchecked);
                notAutoCloseImg.setImageResource(R.drawable.checked);
                break;
        }
    }
}
