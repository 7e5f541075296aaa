/*
 * Builds a full-width, content-high dialog centred on screen, inflates its layout in onCreate and
 * wires its single cancel view to onClick.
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
 * Shown while a talk-back (对讲) call is open. 挂断 only closes the dialog.
 */
public class RecordDialog extends Dialog implements View.OnClickListener {

    private TextView cancel;

    public RecordDialog(Context context) {
        super(context);
        // Width and height are changed on the live attributes object, and setAttributes then
        // writes it back so the window applies them; every dialog in this package opens with this
        // same four-step sequence.
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(getWindow().getAttributes());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_record);
        // cancel stays null until onCreate runs, which Dialog does on the first show.
        cancel = findViewById(R.id.cancel);

        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any id other than cancel matches no case and does nothing.
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
        }
    }
}
