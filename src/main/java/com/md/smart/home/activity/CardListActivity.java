/*
 * Manages the access cards of the lock whose id arrives in the "deviceId" extra. getList loads
 * card entries of config type 2 from the server into showList, then checkName gives default names
 * to unnamed entries. Renaming goes through a single reused EditNameDialog and an HTTP call.
 * Adding, deleting and clearing cards are sent as 80A0 commands over SocketService. A socket reply
 * with result "0" shows a toast and calls getList on the UI thread, so every change ends in a full
 * reload.
 */
package com.md.smart.home.activity;

import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evtetia.lib.base.net.HttpRequest;
import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.utils.ToastUtils;
import com.kj.lib.base.view.LoadingDialog;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;
import com.md.smart.home.adapter.CardListAdapter;
import com.md.smart.home.adapter.FingerListAdapter;
import com.md.smart.home.api.BaseApi;
import com.md.smart.home.api.bean.socket.Send80A0;
import com.md.smart.home.api.bean.socket.Socket80A0Rsp;
import com.md.smart.home.api.req.GetLockConfigInfoReq;
import com.md.smart.home.api.req.SetlockconfigdescReq;
import com.md.smart.home.api.rsp.GetLockConfigInfoRsp;
import com.md.smart.home.service.SocketService;
import com.md.smart.home.view.EditNameDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 卡片
 */
public class CardListActivity extends MVPBaseActivity {
    @BindView(R.id.titleview)
    public TitleView titleView;
    @BindView(R.id.listview)
    public ListView listView;
    /**
     * Backing list shared with the adapter; getList empties and refills it in place, so the
     * adapter keeps the same reference.
     */
    private ArrayList<GetLockConfigInfoRsp> showList;
    private CardListAdapter adapter;
    private EditNameDialog editNameDialog;
    // item currently being renamed; the dialog is reused across items
    private int editPosition;
    private String deviceId;
    private SocketService socketService;

    @Override
    protected void onCreate() {
        deviceId = getIntent().getStringExtra("deviceId");
        initTitle();
        setAdapter();
        getList();
        socketService = new SocketService(this, callBack);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_card_list;
    }

    private void initTitle() {
        titleView.setMiddleTextView("门禁卡");
        titleView.setRightTextView("清空");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Clear sends operation type 2, action 2 and value "0".
                Send80A0(2, 2, "0");
            }
        });
    }

    private void setAdapter() {
        showList = new ArrayList<>();
        adapter = new CardListAdapter(this, showList, new FingerListAdapter.DeviceCallBack() {
            @Override
            public void edit(int position) {
                showEditDialog(position);
            }

            @Override
            public void delete(int position) {
                // Delete sends action 1 with the card's lcvalue as the value.
                String lcvalue = showList.get(position).getLcvalue();
                Send80A0(2, 1, lcvalue);
            }
        });
        listView.setAdapter(adapter);
    }

    private void showEditDialog(final int position) {
        editPosition = position;
        if (editNameDialog == null)
            editNameDialog = new EditNameDialog(this, new EditNameDialog.EditCallBack() {
                @Override
                public void edit(final String name) {
                    String id = showList.get(editPosition).getLcid();
                    final LoadingDialog loadingDialog = new LoadingDialog(CardListActivity.this);
                    loadingDialog.show();
                    SetlockconfigdescReq req = new SetlockconfigdescReq();
                    req.setLcdesc(name);
                    req.setLcid(id);
                    BaseApi.getInstance().setLockconfigdesc(req, new HttpRequest.NetRsponseListener<String>() {
                        @Override
                        public void onSuccessful(String data) {
                            // Reloads the list so the new name is shown.
                            getList();
                        }

                        @Override
                        public void onEnd() {
                            // Closes both dialogs once the rename request ends.
                            loadingDialog.dismiss();
                            editNameDialog.dismiss();
                        }
                    });
                }
            });
        editNameDialog.show();
    }

    private void getList() {
        if (showList != null)
            showList.clear();
        // The list is shown empty while the request runs, and it stays empty if the request gives
        // no results.
        adapter.notifyDataSetChanged();
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        GetLockConfigInfoReq req = new GetLockConfigInfoReq();
        req.setTid(deviceId);
        // Config type 2 selects card entries for this lock.
        req.setLctype(String.valueOf(2));
        BaseApi.getInstance().getLockConfigInfo(req, new HttpRequest.NetRsponseListListener<GetLockConfigInfoRsp>() {
            @Override
            public void onSuccessful(List<GetLockConfigInfoRsp> rsps) {
                showList.addAll(rsps);
                adapter.notifyDataSetChanged();
                checkName();
            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Sends a default name for every entry whose description is empty, using its list index; for
     * example, an unnamed third entry becomes "门禁卡-2". The requests are sent without waiting on
     * each other and without a loading dialog.
     */
    private void checkName() {
        if (showList != null && showList.size() > 0) {
            for (int i = 0; i < showList.size(); i++) {
                final GetLockConfigInfoRsp rsp = showList.get(i);
                if (TextUtils.isEmpty(rsp.getLcdesc())) {
                    SetlockconfigdescReq req = new SetlockconfigdescReq();
                    req.setLcdesc("门禁卡-" + i);
                    req.setLcid(rsp.getLcid());
                    BaseApi.getInstance().setLockconfigdesc(req, new HttpRequest.NetRsponseListener<String>() {
                        @Override
                        public void onSuccessful(String data) {
                            // The entry takes the string the server returns, not the name that was
                            // sent.
                            rsp.setLcdesc(data);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onEnd() {

                        }
                    });

                }
            }
        }
    }

    @OnClick(R.id.ll_add)
    public void clickAdd() {
        // Add sends action 0 with value "0".
        Send80A0(2, 0, "0");
    }

    /**
     * The same value is written to both the password number and the parameter value of the
     * command.
     */
    private void Send80A0(int type, int action, String value) {
        Send80A0 bean = new Send80A0();
        bean.setOperationtype(String.valueOf(type));
        bean.setOperationaction("" + action);
        bean.setPasswordnumber(value);
        bean.setParamvalue(value);
        socketService.send80A0(bean, deviceId);
    }

    SocketService.SocketSendCallBack callBack = new SocketService.SocketSendCallBack() {
        @Override
        public void onMessage(String message) {
            // Only a reply whose result field is "0" counts as success; other replies, and replies
            // that parse to null, are ignored.
            Socket80A0Rsp bean = JSON.parseObject(message, Socket80A0Rsp.class);
            if (bean != null && "0".equals(bean.getBackreault())) {
                // The toast and the reload are posted to the UI thread because they touch views
                // and the adapter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(CardListActivity.this, "设置成功");
                        getList();
                    }
                });
            }
        }
    };
}
