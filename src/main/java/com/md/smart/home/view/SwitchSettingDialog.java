/*
 * Keeps the chosen direction code in a field that each row tap overwrites. A tap also marks its
 * own row checked and the other row unchecked. Confirm hands the current code to
 * onSetUpSwitchDirection and dismisses, and cancel dismisses without reporting anything.
 */
package com.md.smart.home.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.md.smart.home.R;
import com.md.smart.home.activity.OnSettingParamsListener;

/**
 * Picks the valve direction: "1" for 左开, "2" for 右开. Confirm passes the choice to
 * onSetUpSwitchDirection.
 */
public class SwitchSettingDialog extends Dialog implements View.OnClickListener {

    private TextView confirm;
    private TextView cancel;
    private LinearLayout left;
    private LinearLayout right;
    private ImageView leftImg;
    private ImageView rightImg;
    /**
     * Defaults to 左开, so confirming without touching either option sends "1".
     */
    private String direction = "1";
    /**
     * Set by the caller; while it is null, confirm is a no-op and the dialog stays open.
     */
    private OnSettingParamsListener mOnSettingParamsListener;

    public void setOnSettingParamsListener(OnSettingParamsListener listener) {
        mOnSettingParamsListener = listener;
    }

    public SwitchSettingDialog(Context context) {
        super(context);
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(getWindow().getAttributes());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.switch_setting_dialog);
        confirm = findViewById(R.id.confirm);
        cancel = findViewById(R.id.cancel);
        left = findViewById(R.id.ll_left);
        right = findViewById(R.id.ll_right);
        leftImg = findViewById(R.id.iv_left);
        rightImg = findViewById(R.id.iv_right);

        left.setOnClickListener(this);
        right.setOnClickListener(this);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                if (null == mOnSettingParamsListener) return;
                // direction is "1" or "2": either the default or the code of the row tapped last.
                mOnSettingParamsListener.onSetUpSwitchDirection(direction);
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ll_left:
                // Nothing resets the choice or its images on dismiss, so a later show of the same
                // instance starts from the last selection.
                direction = "1";
                leftImg.setImageResource(R.drawable.checked);
                rightImg.setImageResource(R.drawable.unchecked);
                break;
            case R.id.ll_right:
                direction = "2";
                leftImg.setImageResource(R.drawable.unchecked);
                rightImg.setImageResource(R.drawable.checked);
                break;
        }
    }
}
