/*
 * Lists the fingerprint entries stored for one lock and lets the user add, rename, delete or clear
 * them. Reads and renames go over HTTP through BaseApi. Add, delete and clear are sent as 80A0
 * commands over a SocketService, and a socket reply whose backreault is "0" shows a toast and
 * reloads the list. showList is the list handed to FingerListAdapter, so it is cleared and
 * refilled in place, with the adapter notified after each change.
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
import com.md.smart.home.adapter.FingerListAdapter;
import com.md.smart.home.api.BaseApi;
import com.md.smart.home.api.bean.socket.Send80A0;
import com.md.smart.home.api.bean.socket.Socket80A0Rsp;
import com.md.smart.home.api.req.GetLockConfigInfoReq;
import com.md.smart.home.api.req.GetLockConfignumbermaxreq;
import com.md.smart.home.api.req.SetlockconfigdescReq;
import com.md.smart.home.api.rsp.GetLockConfigInfoRsp;
import com.md.smart.home.service.SocketService;
import com.md.smart.home.view.EditNameDialog;

import java.util.ArrayList;
import java.util.List;

public class FingerListActivity extends MVPBaseActivity {
    @BindView(R.id.titleview)
    public TitleView titleView;
    @BindView(R.id.listview)
    public ListView listView;
    private ArrayList<GetLockConfigInfoRsp> showList;
    private FingerListAdapter adapter;
    /**
     * Lock id from the launching intent's "deviceId" extra. It is sent as tid in each list and
     * max-number request and as the target of each socket command.
     */
    private String deviceId;
    private EditNameDialog editNameDialog;
    // item the reused edit dialog currently applies to
    private int editPosition;
    private SocketService socketService;
    /**
     * Each raw socket message is parsed as Socket80A0Rsp. Any backreault other than "0" is
     * ignored, with no toast and no reload.
     */
    SocketService.SocketSendCallBack callBack = new SocketService.SocketSendCallBack() {
        @Override
        public void onMessage(String msg) {
            Socket80A0Rsp socket80A0Rsp = JSON.parseObject(msg, Socket80A0Rsp.class);
            if (socket80A0Rsp != null) {
                if ("0".equals(socket80A0Rsp.getBackreault())) {
                    // Posts the toast and the reload to the main thread, where view and adapter
                    // changes must run.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(FingerListActivity.this, "操作成功");
                            getList();
                        }
                    });
                }
            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_finger_list;
    }

    @Override
    protected void onCreate() {
        deviceId = getIntent().getStringExtra("deviceId");
        initTitle();
        // setAdapter must run before getList, because getList calls notifyDataSetChanged on the
        // adapter that setAdapter creates.
        setAdapter();
        getList();
        // Send80A0 uses this service, so the clear, delete and add actions depend on onCreate
        // having reached this line.
        socketService = new SocketService(FingerListActivity.this, callBack);
    }

    private void initTitle() {
        titleView.setMiddleTextView("指纹");
        titleView.setRightTextView("清空");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // The clear button sends action 2 with password number "0".
                Send80A0(1,2,"0");
            }
        });
    }

    private void setAdapter() {
        showList = new ArrayList<>();
        adapter = new FingerListAdapter(this, showList, new FingerListAdapter.DeviceCallBack() {
            @Override
            public void edit(int position) {
                showEditDialog(position);
            }

            @Override
            public void delete(int position) {
                // Delete sends the entry's lcnumber, not its lcid. The list is reloaded only when
                // the socket reply reports success.
                String lcnumber = showList.get(position).getLcnumber();
                Send80A0(1, 1, lcnumber);
            }
        });
        listView.setAdapter(adapter);
    }

    private void showEditDialog(final int position) {
        editPosition = position;
        // The dialog is built once. Its callback reads editPosition when the name is submitted,
        // not the position captured at creation, so later edits apply to the row last opened.
        if (editNameDialog == null) {
            editNameDialog = new EditNameDialog(this, new EditNameDialog.EditCallBack() {
                @Override
                public void edit(String name) {
                    String lcid = showList.get(editPosition).getLcid();
                    final LoadingDialog loadingDialog = new LoadingDialog(FingerListActivity.this);
                    loadingDialog.show();
                    SetlockconfigdescReq req = new SetlockconfigdescReq();
                    req.setLcdesc(name);
                    req.setLcid(lcid);
                    BaseApi.getInstance().setLockconfigdesc(req, new HttpRequest.NetRsponseListener<String>() {
                        @Override
                        public void onSuccessful(String rsp) {
                            getList();
                        }

                        @Override
                        public void onEnd() {
                            // Both the loading dialog and the edit dialog close here. The new name
                            // appears only after getList fetches the list again.
                            loadingDialog.dismiss();
                            editNameDialog.dismiss();
                        }
                    });
                }
            });
        }
        editNameDialog.show();
    }

    private void getList() {
        // The list is emptied and the adapter notified before the request, so old rows disappear
        // while the load is pending.
        if (showList != null) {
            showList.clear();
        }
        adapter.notifyDataSetChanged();
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        GetLockConfigInfoReq req = new GetLockConfigInfoReq();
        req.setTid(deviceId);
        // Uses lctype "1", the same value getMaxNumber sends.
        req.setLctype(String.valueOf(1));
        BaseApi.getInstance().getLockConfigInfo(req, new HttpRequest.NetRsponseListListener<GetLockConfigInfoRsp>() {
            @Override
            public void onSuccessful(List<GetLockConfigInfoRsp> rsp) {
                showList.addAll(rsp);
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
     * Each entry with an empty lcdesc gets a request to set a default name of "指纹-" plus its list
     * index; for example, index 2 gets "指纹-2". All the requests fire together with no loading
     * dialog, and each success stores the server's returned string on that entry.
     */
    private void checkName() {
        if (showList != null && showList.size() > 0) {
            for (int i = 0; i < showList.size(); i++) {
                final GetLockConfigInfoRsp rsp = showList.get(i);
                if (TextUtils.isEmpty(rsp.getLcdesc())) {
                    SetlockconfigdescReq req = new SetlockconfigdescReq();
                    req.setLcdesc("指纹-" + i);
                    req.setLcid(rsp.getLcid());
                    BaseApi.getInstance().setLockconfigdesc(req, new HttpRequest.NetRsponseListener<String>() {
                        @Override
                        public void onSuccessful(String lcdesc) {
                            // rsp is final for each loop pass, so each callback updates its own
                            // entry.
                            rsp.setLcdesc(lcdesc);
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
        getMaxNumber();
    }

    private void getMaxNumber() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        GetLockConfignumbermaxreq req = new GetLockConfignumbermaxreq();
        req.setLctype("1");
        req.setTid(deviceId);
        BaseApi.getInstance().getLockConfignumbermax(req, new HttpRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String rsp) {
                // The server's reply string is passed unchanged as the password number, with
                // action 0.
                Send80A0(1, 0, rsp);
            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * operationtype is 1 for every caller. operationaction is 0 from getMaxNumber, 1 from delete
     * and 2 from the clear button, and paramvalue is always "1".
     */
    private void Send80A0(int operationtype, int operationaction,String passwordnumber){
        Send80A0 send80A0 = new Send80A0();
        send80A0.setOperationtype(String.valueOf(operationtype));
        send80A0.setOperationaction(String.valueOf(operationaction));
        send80A0.setPasswordnumber(passwordnumber);
        send80A0.setParamvalue("1");
        socketService.send80A0(send80A0,deviceId);
    }

}
