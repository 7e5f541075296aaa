package com.kj.lib.base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Dialog base: the content view is the View returned by the subclass's inflate().
 */
public abstract class MDDialog extends Dialog {

    protected Context context;

    public MDDialog(Context context) {
        super(context);
        // Set before inflate(), which the subclass implements with this context.
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(inflate());
    }

    protected abstract View inflate();
}
