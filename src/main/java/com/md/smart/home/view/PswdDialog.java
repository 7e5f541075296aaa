/*
 * Checks a typed password against the one stored with the login and, on a match, calls the
 * DeleteListener. show() clears the field before each showing, and onCreate wires the two buttons.
 * onClick compares the raw text, and on empty or wrong input it shows a toast and leaves the
 * dialog open.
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
import com.md.smart.home.utils.ShareUtils;

/**
 * Second step before unbinding a device: the user types the account password. delete() is called
 * only when it equals the password saved at login; the caller dismisses the dialog on success.
 */
public class PswdDialog extends Dialog implements View.OnClickListener {

    private TextView confirm;
    private TextView cancel;
    private EditText et;
    private DeleteListener deleteListener;

    public interface DeleteListener {
        void delete();
    }

    /**
     * Read at click time, so it may be set after show().
     */
    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public PswdDialog(Context context) {
        super(context);
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(getWindow().getAttributes());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pswd);
        confirm = findViewById(R.id.confirm);
        cancel = findViewById(R.id.cancel);
        et = findViewById(R.id.et_pswd);

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void show() {
        // The instance is reused, so a password typed earlier is not kept.
        if (et != null) {
            et.setText("");
        }
        // On the first call super.show() runs onCreate, so et is still null above and the field
        // starts empty anyway.
        super.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm: {
                // Not trimmed, so spaces count: " abc" does not match "abc".
                String pswd = et.getText().toString();
                String saved = ShareUtils.getLogin().getPswd();
                // Blank input is refused even if the saved value were empty. A null saved password
                // equals nothing, so after logout every attempt fails.
                if (pswd.length() == 0 || !pswd.equals(saved)) {
                    ToastUtils.show(getContext(), "密码错误");
                    return;
                }
                if (deleteListener != null) {
                    // With no listener set, a correct password has no effect and the dialog stays
                    // open.
                    deleteListener.delete();
                }
            }
            break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }
}
