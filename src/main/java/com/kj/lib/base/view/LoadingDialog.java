/*
 * Builds a title-less dialog whose content is a vertical, centred layout with a spinner and, when
 * a message is given, a line of text below it. Touching outside does not dismiss it, while
 * cancelable stays at the Dialog default, so back still can.
 */
package com.kj.lib.base.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kj.lib.base.utils.DensityUtils;

/**
 * 加载中对话框：转圈 + 可选提示文字
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, String message) {
        super(context);
        // Must come before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20dp converted to pixels, used on all four sides of the layout.
        int padding = DensityUtils.dp2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        // A null or empty message adds no text view, leaving only the spinner.
        if (!TextUtils.isEmpty(message)) {
            TextView textView = new TextView(context);
            textView.setText(message);
            // Half the padding, 10dp, separates the text from the spinner.
            textView.setPadding(0, padding / 2, 0, 0);
            layout.addView(textView);
        }
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }
}
