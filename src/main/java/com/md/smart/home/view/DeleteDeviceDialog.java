/*
 * Dialog offering four exclusive delete options, each a row whose click stores a code in saveFlag
 * and marks only that row's image as checked. The codes are "0" clear all, "1" keep history data,
 * "2" keep settings and "3" keep both. OK hands the stored code to DeleteListener, or shows a
 * toast when nothing has been chosen yet. Cancel dismisses the dialog, but the OK branch does not
 * call dismiss.
 */
package com.md.smart.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kj.lib.base.utils.ToastUtils;
import com.kj.lib.base.view.MDDialog;
import com.md.smart.home.R;

public class DeleteDeviceDialog extends MDDialog implements View.OnClickListener {

    private LinearLayout cleanAllLayout;
    private LinearLayout saveHistoryLayout;
    private LinearLayout saveSetupLayout;
    private LinearLayout saveSetupHistoryLayout;

    private ImageView cleanAllImage;
    private ImageView saveHistoryImage;
    private ImageView saveSetupImage;
    private ImageView saveSetupHistoryImage;

    /**
     * Null until a row is clicked, then one of "0" to "3". TextUtils.isEmpty treats null as empty,
     * which is how OK detects that no choice was made.
     */
    private String saveFlag;
    private DeleteListener deleteListener;

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public DeleteDeviceDialog(Context context) {
        super(context);
    }

    /**
     * Returns the content view from dialog_delete_device after initView has bound its rows and
     * buttons. context here is the field inherited from MDDialog.
     */
    @Override
    protected View inflate() {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_device, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // 全部清除
        cleanAllLayout = view.findViewById(R.id.ll_clean_all);
        // 保留历史生产数据
        saveHistoryLayout = view.findViewById(R.id.ll_save_history);
        // 保留目前设置参数
        saveSetupLayout = view.findViewById(R.id.ll_save_setup);
        // 保留目前设置参数、历史生产数据
        saveSetupHistoryLayout = view.findViewById(R.id.ll_save_setup_history);

        // 全部清除
        cleanAllImage = view.findViewById(R.id.iv_clean_all);
        // 保留历史生产数据
        saveHistoryImage = view.findViewById(R.id.iv_save_history);
        // 保留目前设置参数
        saveSetupImage = view.findViewById(R.id.iv_save_setup);
        // 保留目前设置参数、历史生产数据
        saveSetupHistoryImage = view.findViewById(R.id.iv_save_setup_history);


        // The rows, not the images, take the clicks, so tapping anywhere on a row selects it.
        cleanAllLayout.setOnClickListener(this);
        saveHistoryLayout.setOnClickListener(this);
        saveSetupLayout.setOnClickListener(this);
        saveSetupHistoryLayout.setOnClickListener(this);

        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_clean_all:
                // Each row case writes its code and sets all four images, so the previous
                // selection is cleared.
                saveFlag = "0";
                cleanAllImage.setImageResource(R.drawable.checked);
                saveHistoryImage.setImageResource(R.drawable.unchecked);
                saveSetupImage.setImageResource(R.drawable.unchecked);
                saveSetupHistoryImage.setImageResource(R.drawable.unchecked);
                break;
            case R.id.ll_save_history:
                saveFlag = "1";
                cleanAllImage.setImageResource(R.drawable.unchecked);
                saveHistoryImage.setImageResource(R.drawable.checked);
                saveSetupImage.setImageResource(R.drawable.unchecked);
                saveSetupHistoryImage.setImageResource(R.drawable.unchecked);
                break;
            case R.id.ll_save_setup:
                saveFlag = "2";
                cleanAllImage.setImageResource(R.drawable.unchecked);
                saveHistoryImage.setImageResource(R.drawable.unchecked);
                saveSetupImage.setImageResource(R.drawable.checked);
                saveSetupHistoryImage.setImageResource(R.drawable.unchecked);
                break;
            case R.id.ll_save_setup_history:
                saveFlag = "3";
                cleanAllImage.setImageResource(R.drawable.unchecked);
                saveHistoryImage.setImageResource(R.drawable.unchecked);
                saveSetupImage.setImageResource(R.drawable.unchecked);
                saveSetupHistoryImage.setImageResource(R.drawable.checked);
                break;
            case R.id.btn_ok:
                if (TextUtils.isEmpty(saveFlag)) {
                    ToastUtils.show(context, "请选择删除类型");
                    return;
                }
                // With no listener set, OK after a choice has no visible effect.
                if (deleteListener != null) {
                    deleteListener.delete(saveFlag);
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the chosen code as a string, from "0" to "3".
     */
    public interface DeleteListener {
        void delete(String saveFlag);
    }
}
