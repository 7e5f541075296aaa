/*
 * Offers two direction rows and a cancel view. A tap on a row hands a fixed code to the
 * OpenTypeListener the caller set, and cancel dismisses. Row taps never dismiss the dialog
 * themselves, and with no listener set they do nothing.
 */
package com.md.smart.home.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.md.smart.home.R;

/**
 * Picks the lock's opening direction. Tapping a row reports it at once: "1" for 左开, "2" for 右开.
 * The caller dismisses the dialog inside open().
 */
public class SetLockDialog extends Dialog implements View.OnClickListener {

    private LinearLayout left;
    private LinearLayout right;
    private TextView cancel;
    /**
     * Optional callback, null until setOpenTypeListener is called and checked before each use.
     */
    private OpenTypeListener openTypeListener;

    public interface OpenTypeListener {
        void open(String openType);
    }

    /**
     * Can be called before or after show, because onClick reads the field afresh on every tap.
     */
    public void setOpenTypeListener(OpenTypeListener openTypeListener) {
        this.openTypeListener = openTypeListener;
    }

    public SetLockDialog(Context context) {
        super(context);
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(getWindow().getAttributes());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_lock);
        // The click listener goes on the whole row layout.
        left = findViewById(R.id.ll_left);
        right = findViewById(R.id.ll_right);
        cancel = findViewById(R.id.cancel);

        left.setOnClickListener(this);
        right.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Unlike SwitchSettingDialog there is no confirm step and no checked mark to update; the
        // code is sent on the first tap of a row.
        switch (v.getId()) {
            case R.id.ll_left:
                if (openTypeListener != null) {
                    openTypeListener.open("1");
                }
                break;
            case R.id.ll_right:
                if (openTypeListener != null) {
                    openTypeListener.open("2");
                }
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }
}
