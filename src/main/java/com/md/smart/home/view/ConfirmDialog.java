/*
 * Shows a centered, full-width dialog from dialog_confirm and reports the choice to an optional
 * listener. The constructor sizes the window, onCreate finds and wires the two buttons, and
 * onClick routes both through one switch.
 */
package com.md.smart.home.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.md.smart.home.R;

/**
 * Asks the user to confirm clearing the accumulated data. Either button closes the dialog before
 * the listener hears about it.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView confirm;
    private TextView cancel;
    private OnBtnClickListener mOnBtnClickListener;

    public interface OnBtnClickListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Read at click time, so it can be set before or after show().
     */
    public void setOnBtnClickListener(OnBtnClickListener listener) {
        mOnBtnClickListener = listener;
    }

    public ConfirmDialog(Context context) {
        super(context);
        // The attributes object is edited in place and handed back through setAttributes so width
        // and gravity take effect.
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(getWindow().getAttributes());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        confirm = findViewById(R.id.confirm);
        cancel = findViewById(R.id.cancel);

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // Dismissed first, so anything the listener opens appears after this dialog is
                // closed.
                dismiss();
                // With no listener set, either button only closes the dialog.
                if (null != mOnBtnClickListener) {
                    mOnBtnClickListener.onConfirm();
                }
                break;
            case R.id.cancel:
                dismiss();
                if (null != mOnBtnClickListener) {
                    mOnBtnClickListener.onCancel();
                }
                break;
        }
    }
}
