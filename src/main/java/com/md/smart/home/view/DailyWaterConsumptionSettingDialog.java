/*
 * Dialog for setting a water consumption limit of one of three kinds, chosen by type, plus an
 * auto-close choice. onCreate binds the views and picks the title and the upper bound from type.
 * On confirm, the entered decimal is range-checked, scaled by 1000, and sent with an auto-close
 * flag to the listener method that matches type. The dialog then closes. An out-of-range value
 * shows a toast and keeps the dialog open, and with no listener set, confirm does nothing.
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

public class DailyWaterConsumptionSettingDialog extends Dialog implements View.OnClickListener {

    private TextView title;
    private TextView confirm;
    private TextView cancel;
    private FrameLayout autoClose;
    private FrameLayout notAutoClose;
    private ImageView autoCloseImg;
    private ImageView notAutoCloseImg;
    private EditText et;
    private TextView tip;
    /**
     * Starts true, matching flag "1". The auto_close and not_auto_close rows change it.
     */
    private boolean isAutoClose = true;
    /**
     * Upper bound for the confirm check. onCreate raises it to 1000, matching the tonne tip, only
     * for type 3.
     */
    private int maxConsumption = 100;

    private int type; //1:连续用水量 2：每日用水量 ；3：每月用水量
    private OnSettingParamsListener mOnSettingParamsListener;
    private Context mContext;

    public void setOnSettingParamsListener(OnSettingParamsListener listener){
        mOnSettingParamsListener = listener;
    }

    public DailyWaterConsumptionSettingDialog(Context context, int type) {
        super(context);
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(getWindow().getAttributes());
        mContext = context;
        // type is stored here so that onCreate, which runs when the dialog is first shown, can
        // choose the title and the bound.
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.continuous_water_consumption_setting_dialog);
        confirm = findViewById(R.id.confirm);
        cancel = findViewById(R.id.cancel);
        autoClose = findViewById(R.id.auto_close);
        notAutoClose = findViewById(R.id.not_auto_close);
        autoCloseImg = findViewById(R.id.auto_close_img);
        notAutoCloseImg = findViewById(R.id.not_auto_close_img);
        et = findViewById(R.id.et_content);
        tip = findViewById(R.id.tip);
        title = findViewById(R.id.title);

        autoClose.setOnClickListener(this);
        notAutoClose.setOnClickListener(this);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);

        // A type other than 1, 2 or 3 keeps the layout's own title and tip, and the bound stays at
        // 100.
        switch (type){
            case 1:
                title.setText("设置连续用水量");
                break;
            case 2:
                title.setText("设置每日用水量");
                break;
            case 3:
                title.setText("设置每月用水量");
                tip.setText("设置范围0.1吨-1000吨");
                maxConsumption = 1000;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch(v.getId()){
                case R.id.confirm:
                    if(null == mOnSettingParamsListener) return;
                    // Empty or non-numeric text throws here; the catch below shows the range
                    // toast and the dialog stays open.
                    float setData= Float.valueOf(et.getText().toString());
                    // Flag passed to the listener: "1" when auto close is selected, "2" otherwise.
                    String flag = isAutoClose?"1":"2";
                    // Both bounds are inclusive: 0.1 to 100 or 1000.
                    if (setData >= 0.1f && setData <= maxConsumption) {
                        // Example: type 3 with 500 sends 500000 and closes, while type 2 with 150
                        // exceeds 100 and shows the range toast. A type outside 1 to 3 with a
                        // valid value closes without calling the listener.
                        switch (type){
                            case 1:
                                // The value is multiplied by 1000 and rounded to the nearest litre, so
                                // 2.5 becomes 2500.
                                mOnSettingParamsListener.onSetUpContinuousWaterConsumption(flag, Math.round(setData * 1000));
                                break;
                            case 2:
                                mOnSettingParamsListener.onSetUpDailyWaterConsumption(flag, Math.round(setData * 1000));
                                break;
                            case 3:
                                mOnSettingParamsListener.onSetUpMonthWaterConsumption(flag, Math.round(setData * 1000));
                                break;
                        }
                        dismiss();
                    } else {
                        ToastUtils.show(getContext(), "设置范围不正确");
                    }
                    break;
                case R.id.cancel:
                    dismiss();
                    break;
                // The two rows act as a radio pair: each click sets isAutoClose and swaps the
                // checked and unchecked images, so after a click exactly one shows checked.
                case R.id.auto_close:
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
        }catch (Exception e){
            ToastUtils.show(getContext(), "设置范围不正确");
        }
    }
}
