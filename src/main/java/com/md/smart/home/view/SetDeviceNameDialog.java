/*
 * Asks for a new name for the terminal given at construction and sends it, with its tid, through
 * BaseApi.setDeviceName. Confirm trims the input and, if it is blank, stops with a toast.
 * Otherwise it starts the asynchronous request, and the dialog stays open until onSuccessful
 * toasts and dismisses it. Cancel dismisses at once, and show clears the field before each
 * display.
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

import com.evtetia.lib.base.net.HttpRequest;
import com.kj.lib.base.utils.ToastUtils;
import com.md.smart.home.R;
import com.md.smart.home.api.BaseApi;
import com.md.smart.home.api.req.SetDeviceNameReq;

/**
 * Renames the terminal tid on the server. The dialog closes only when the request succeeds.
 */
public class SetDeviceNameDialog extends Dialog implements View.OnClickListener {

    private TextView confirm;
    private TextView cancel;
    private EditText et;
    private final String tid;

    public SetDeviceNameDialog(Context context, String tid) {
        super(context);
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(getWindow().getAttributes());
        // tid is final, so one instance always renames the same terminal; another terminal needs a
        // new dialog.
        this.tid = tid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_device_name);
        confirm = findViewById(R.id.confirm);
        cancel = findViewById(R.id.cancel);
        et = findViewById(R.id.et_name);

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void show() {
        // Callers reuse one instance, so each show starts with an empty input.
        if (et != null) {
            // On the first show onCreate has not run yet and et is still null, hence the guard;
            // the field then starts as the layout defines it.
            et.setText("");
        }
        super.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm: {
                // Trimming first makes input of only spaces count as empty: "  " becomes "" and
                // gets the toast below.
                String name = et.getText().toString().trim();
                if (name.length() == 0) {
                    ToastUtils.show(getContext(), "请输入设备名称");
                    return;
                }
                SetDeviceNameReq req = new SetDeviceNameReq();
                req.setTid(tid);
                req.setTname(name);
                // onEnd does nothing, so if the request never reaches onSuccessful the dialog
                // stays open with the typed name for another try.
                BaseApi.getInstance().setDeviceName(req, new HttpRequest.NetRsponseListener<String>() {
                    @Override
                    public void onSuccessful(String s) {
                        ToastUtils.show(getContext(), "修改成功");
                        dismiss();
                    }

                    @Override
                    public void onEnd() {

                    }
                });
            }
            // This break sits after the braced block, so confirm never falls into the cancel case.
            break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }
}
