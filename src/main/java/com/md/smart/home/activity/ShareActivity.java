/*
 * Shows a screen for sharing one device with another user: the user types a recipient, picks one
 * validity option from a grid, and submits a share request to the server. onCreate reads the
 * device record from the intent, sets up the title bar, builds the option list and then binds the
 * grid, so the list exists before the adapter first asks for its size. The grid click handler and
 * submit share two fields: showList holds the options and their checked flags, and time holds the
 * chosen value, which the submit check reads.
 */
package com.md.smart.home.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtetia.lib.base.net.HttpRequest;
import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.utils.ToastUtils;
import com.kj.lib.base.view.LoadingDialog;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;
import com.md.smart.home.api.BaseApi;
import com.md.smart.home.api.bean.ShareTimeBean;
import com.md.smart.home.api.req.ShareTerminalReq;
import com.md.smart.home.api.rsp.GetTerminalListRsp;
import com.md.smart.home.utils.Router;

import java.util.ArrayList;

public class ShareActivity extends MVPBaseActivity {

    @BindView(R.id.titleview)
    public TitleView titleView;
    @BindView(R.id.et_user)
    public EditText userEdit;
    @BindView(R.id.gridview)
    public GridView gridView;
    /**
     * Device record from the intent; its tid and privilege type go into the share request, and its
     * tid is the device the title bar's right button opens the share list for.
     */
    private GetTerminalListRsp getTerminalListInfo;
    /**
     * Value of the chosen option; 0 means nothing is chosen yet, because every option built in
     * initTimeOptions is positive.
     */
    private long time = 0;
    /**
     * Options shown in the grid, created once in initTimeOptions and read by GridAdapter and the
     * item click handler.
     */
    private ArrayList<ShareTimeBean> showList;

    @Override
    protected int getContentView() {
        return R.layout.activity_share;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        getTerminalListInfo = (GetTerminalListRsp) getIntent().getSerializableExtra("getTerminalListInfo");
        initTitle();
        initTimeOptions();
        setAdapter();
    }

    private void initTitle() {
        titleView.setMiddleTextView("分享");
        String deviceId = null;
        if (getTerminalListInfo != null) {
            deviceId = getTerminalListInfo.getTid();
        }
        // The title click listener, and with it the back action and the share list button, is only
        // registered when the record is present and has a non-empty tid.
        if (!TextUtils.isEmpty(deviceId)) {
            titleView.setRightTextView("", R.drawable.share_title_right);
            // Copied into a variable that is never reassigned so the anonymous listener can
            // capture it.
            String finalDeviceId = deviceId;
            titleView.setTitleClickListener(new TitleView.TitleClickListener() {

                @Override
                public void leftClick() {
                    finish();
                }

                @Override
                public void rightClick() {
                    Router.startShareList(ShareActivity.this, finalDeviceId);
                }
            });
        }
    }

    private void setAdapter() {
        GridAdapter adapter = new GridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps a single selection: the clicked item is checked and its value is stored in
                // time, and every other item is unchecked, so a second click simply moves the
                // selection.
                for (int i = 0; i < showList.size(); i++) {
                    ShareTimeBean timeBean = showList.get(i);
                    if (position == i) {
                        time = timeBean.getTime();
                        timeBean.setChecked(true);
                    } else {
                        timeBean.setChecked(false);
                    }
                }
                // Makes the grid call getView again so the checked and unchecked styles follow the
                // new flags.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.btn_cancle)
    public void clickCancle() {
        finish();
    }

    @OnClick(R.id.btn_submit)
    public void clickSubmit() {
        String user = userEdit.getText().toString();
        if (TextUtils.isEmpty(user)) {
            ToastUtils.show(this, "请输入分享用户");
            return;
        }
        // Relies on 0 meaning no selection; any grid click sets a positive value.
        if (time == 0) {
            ToastUtils.show(this, "请选择有效期");
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ShareTerminalReq req = new ShareTerminalReq();
        // Sent as a decimal string, for example the third option gives "720".
        req.setDuration(String.valueOf(time));
        req.setPrivilegetype(getTerminalListInfo.getPrivilegetype());
        req.setTid(getTerminalListInfo.getTid());
        req.setToucode(user);
        BaseApi.getInstance().shareTermial(req, new HttpRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String data) {
                ToastUtils.show(ShareActivity.this, "分享成功");
            }

            @Override
            public void onEnd() {
                // The dialog is closed in onEnd rather than onSuccessful; the screen stays open
                // after a successful share.
                loadingDialog.dismiss();
            }
        });
    }

    private void initTimeOptions() {
        showList = new ArrayList<>();
        // Each value is 24 times a count: 24, 120, 720, 2160, and 24 * 365 * 10 = 87600 for the
        // last one.
        showList.add(getBean("1天", 24));
        showList.add(getBean("5天", 24 * 5));
        showList.add(getBean("30天", 24 * 30));
        showList.add(getBean("90天", 24 * 90));
        showList.add(getBean("永久", 24 * 365 * 10));

    }

    private ShareTimeBean getBean(String name, long time) {
        ShareTimeBean bean = new ShareTimeBean();
        bean.setTime(time);
        bean.setTimeName(name);
        return bean;
    }

    class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return showList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled view is reused instead of inflating a new row.
            if (view == null) {
                view = LayoutInflater.from(ShareActivity.this).inflate(R.layout.activity_share_item, null);
            }
            LinearLayout linearLayout = view.findViewById(R.id.ll_name);
            TextView textView = view.findViewById(R.id.tv_name);
            ShareTimeBean bean = showList.get(position);
            textView.setText(bean.getTimeName());
            // Both background and text color are set on every call, since a recycled view may
            // still carry the other style.
            if (bean.isChecked()) {
                linearLayout.setBackgroundResource(R.drawable.shape_button_green_5dp_bg);
                textView.setTextColor(getResources().getColor(R.color.color_ffffff));
            } else {
                linearLayout.setBackgroundResource(R.drawable.shape_button_white_5dp_bg);
                textView.setTextColor(getResources().getColor(R.color.color_333333));
            }
            return view;
        }
    }

}
