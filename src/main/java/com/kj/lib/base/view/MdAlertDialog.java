/*
 * Builder collects a title, a message, two button labels and one listener, then build creates,
 * configures and shows an AlertDialog. The left label goes on the negative button and the right
 * label on the positive one. Each button handler dismisses first, then calls the listener's
 * matching method if one was set. An empty title or content leaves that part unset.
 */
package com.kj.lib.base.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 两个按钮的提示框。左边默认"取消"，右边默认"确定"；点任一按钮关闭对话框并回调。
 */
public class MdAlertDialog extends AlertDialog {

    /**
     * Protected, so dialogs come from the Builder or a subclass.
     */
    protected MdAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        /**
         * Used unless setLeftContent replaces it; likewise for the right label.
         */
        private String leftContent = "取消";
        private String rightContent = "确定";
        private DialogClickListner listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLeftContent(String leftContent) {
            this.leftContent = leftContent;
            return this;
        }

        public Builder setRightContent(String rightContent) {
            this.rightContent = rightContent;
            return this;
        }

        public Builder setClickListner(DialogClickListner listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Creates and shows a new dialog each time.
         */
        public MdAlertDialog build() {
            MdAlertDialog dialog = new MdAlertDialog(context);
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitle(title);
            }
            if (!TextUtils.isEmpty(content)) {
                dialog.setMessage(content);
            }
            // Copies the listener to a final local at build time, so a later setClickListner call
            // does not reach dialogs already built.
            final DialogClickListner clickListner = listener;
            dialog.setButton(BUTTON_NEGATIVE, leftContent, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    // Dismisses before the callback runs, so the dialog is already closing when
                    // the listener is told.
                    d.dismiss();
                    if (clickListner != null) {
                        clickListner.onLeftClick();
                    }
                }
            });
            dialog.setButton(BUTTON_POSITIVE, rightContent, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    d.dismiss();
                    if (clickListner != null) {
                        clickListner.onRightClick();
                    }
                }
            });
            // build shows the dialog, so the context must be able to host a window, such as an
            // activity.
            dialog.show();
            return dialog;
        }
    }

    public interface DialogClickListner {
        void onLeftClick();

        void onRightClick();
    }
}
