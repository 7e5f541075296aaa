/*
 * Dialog that reads a whole number from a text field and, on confirm, sends it as a string to the
 * OnSettingParamsListener when it lies between 1 and 60000. Views are bound in onCreate, so clicks
 * only arrive once the dialog is shown. If no listener is set, confirm returns before dismiss and
 * the dialog stays open.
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

public class CoefficientSettingDialog extends Dialog implements View.OnClickListener {

    private TextView confirm;
    private TextView cancel;
    private EditText et;
    private OnSettingParamsListener mOnSettingParamsListener;

    public void setOnSettingParamsListener(OnSettingParamsListener listener){
        mOnSettingParamsListener = listener;
    }

    public CoefficientSettingDialog(Context context) {
        super(context);
        // Width and height are written into the window's attribute object, and setAttributes then
        // applies them, giving a full-width dialog as tall as its content.
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(getWindow().getAttributes());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coefficient_setting_dialog);
        confirm = findViewById(R.id.confirm);
        cancel = findViewById(R.id.cancel);
        et = findViewById(R.id.et_content);

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            switch(v.getId()){
                case R.id.confirm:
                    if(null == mOnSettingParamsListener) return;
                    // Empty or non-integer text throws NumberFormatException; the catch below shows
                    // the range toast and the dialog stays open.
                    int setData = Integer.valueOf(et.getText().toString());
                    // A number outside 1 to 60000 skips the listener but still reaches dismiss, so
                    // the dialog closes without a toast. For example, 500 is sent as "500", while
                    // 0 or 70000 just close the dialog.
                    if(setData > 0 && setData <= 60000){
                        mOnSettingParamsListener.onSetUpCoefficient(String.valueOf(setData));
                    }
                    dismiss();
                    break;
                case R.id.cancel:
                    dismiss();
                    break;
            }
        }catch (Exception e){
            ToastUtils.show(getContext(), "设置范围不正确");
        }
    }
}
