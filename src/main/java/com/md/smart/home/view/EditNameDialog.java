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

/**
 * Asks for a name and hands it to the EditCallBack. The input is cleared on every show, because
 * callers reuse one instance for different rows. An empty name is refused with a toast and the
 * dialog stays open.
 */
public class EditNameDialog extends Dialog implements View.OnClickListener {

    private TextView confirm;
    private TextView cancel;
    private EditText et;
    private final EditCallBack mEditCallBack;

    public interface EditCallBack {
        void edit(String name);
    }

    public EditNameDialog(Context context, EditCallBack callBack) {
        super(context);
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(getWindow().getAttributes());
        mEditCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_name);
        confirm = findViewById(R.id.confirm);
        cancel = findViewById(R.id.cancel);
        et = findViewById(R.id.et_name);

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void show() {
        // The views exist only after the first show has run onCreate.
        if (et != null) {
            et.setText("");
        }
        super.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm: {
                String name = et.getText().toString().trim();
                if (name.length() == 0) {
                    ToastUtils.show(getContext(), "请输入名称");
                    return;
                }
                if (mEditCallBack != null) {
                    mEditCallBack.edit(name);
                }
                // Some callers also dismiss it when their request ends; a second dismiss is
                // harmless.
                dismiss();
            }
            break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }
}
