/*
 * Lists the user's bound devices and drives actions on them. From this screen a device can be
 * unbound through two dialogs, shared, have its lock opened, or have a water or gas device opened,
 * closed or cleared over a SocketService. onResume rebuilds the socket service with the shared
 * callBack and reloads the list, unless a socket action has just set isShowDialog. getList
 * rebuilds showLists and otherDeviceList, which holds the type 16 and 17 entries. On an automatic
 * refresh it fetches each such device's latest record directly; otherwise it sends an 8104 socket
 * command per device. Socket replies with result "0" are handled on the UI thread. An 8104 reply
 * fetches the records again, and any other successful reply reloads the list.
 */
package com.md.smart.home.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtetia.lib.base.net.HttpRequest;
import com.kj.lib.base.PullRefreshRecyclerViewFragment;
import com.kj.lib.base.utils.ToastUtils;
import com.kj.lib.base.view.LoadingDialog;
import com.kj.lib.base.view.MdAlertDialog;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;
import com.md.smart.home.adapter.DeviceAdapter;
import com.md.smart.home.api.BaseApi;
import com.md.smart.home.api.bean.socket.Socket8103Rsp;
import com.md.smart.home.api.req.GetDeviceRecordReq;
import com.md.smart.home.api.req.GetTerminalListReq;
import com.md.smart.home.api.req.UnBindDeviceReq;
import com.md.smart.home.api.rsp.GetDeviceRecordRsp;
import com.md.smart.home.api.rsp.GetTerminalListRsp;
import com.md.smart.home.constants.Constants;
import com.md.smart.home.service.SocketService;
import com.md.smart.home.utils.Router;
import com.md.smart.home.view.DeleteDeviceDialog;
import com.md.smart.home.view.PswdDialog;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceFragment extends PullRefreshRecyclerViewFragment {

    /**
     * Backs the adapter and is indexed by adapter positions in every click handler. getList
     * replaces its contents on each successful load.
     */
    private ArrayList<GetTerminalListRsp> showLists;
    private DeviceAdapter mAdapter;

    /**
     * The type 16 and 17 entries of showLists, holding the same objects. A record stored on one of
     * them therefore shows up in the adapter after notifyDataSetChanged.
     */
    private ArrayList<GetTerminalListRsp> otherDeviceList = new ArrayList<>();
    private MdAlertDialog.Builder mdAlertDialog;
    private DeleteDeviceDialog dialog;

    /**
     * Set to true by onResume and reset by the next successful getList. It chooses between
     * fetching records directly (true) and sending 8104 commands (false).
     */
    private boolean isAutoRefresh = false;
    /**
     * Set by each socket send and each socket reply. When it is true, the next onResume skips its
     * list reload once and then clears the flag.
     */
    private boolean isShowDialog = false;
    private PswdDialog pswdDialog;
    private SocketService socketService;

    private static final int REFRESH_WATER_INFO = 0x0100;
    private static final int REFRESH_WATER_INFO_MILLONS = 30 * 1000;
    private static final int REFRESH_WATER_INFO_MILLONS_AFTER_8104 = 3 * 1000;

    @Override
    protected void onHeadRefresh() {
        pullRefreshLayout.setRefreshing(true);
        getList();
    }

    @Override
    protected void onFootRefresh() {
    }

    @Override
    protected void setTitleName() {
        titleView.setMiddleTextView("智能设备");
        titleView.setRightTextView("", R.drawable.device_add);
        titleView.setVisibility(View.VISIBLE);
        titleView.setLeftNoImage();
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                rightPermission();
            }
        });
    }

    @Override
    protected void initData() {
        listView(false);
        showLists = new ArrayList<>();
        setAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds a new SocketService bound to callBack, and every socket reply below
        // arrives through that callBack.
        socketService = null;
        socketService = new SocketService(mContext, callBack);
        // Set before onHeadRefresh so that the resulting getList fetches records rather than
        // sending 8104 commands.
        isAutoRefresh = true;
        if (!isShowDialog) {
            onHeadRefresh();
        }
        isShowDialog = false;
    }

    private void setAdapter() {
        mAdapter = new DeviceAdapter(mContext, R.layout.fragment_device_item, showLists);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String ttype = showLists.get(position).getTtype();
                // Only devices other than types 16 and 17 open a details screen, and only after
                // the permissions are granted.
                if (!ttype.equals(Constants.device_type_ks) && !ttype.equals(Constants.device_type_mq)) {
                    permission(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mAdapter.setItemBottomClickListener(new DeviceAdapter.ItemBottomClickListener() {
            @Override
            public void open(int position) {
                // The builder is reused across taps, but a new listener is set each time, so the
                // position captured is that of the latest tap.
                if (mdAlertDialog == null) {
                    mdAlertDialog = new MdAlertDialog.Builder(mContext);
                }
                mdAlertDialog.setTitle("确定打开").setLeftContent("确定").setRightContent("取消")
                        .setClickListner(new MdAlertDialog.DialogClickListner() {
                            @Override
                            public void onLeftClick() {
                                // Flagged before the send so the next onResume does not reload the
                                // list. The result arrives later in callBack, which reloads the
                                // list itself on success.
                                isShowDialog = true;
                                String deviceNumber = showLists.get(position).getTid();
                                socketService.send8105(deviceNumber, Constants.sbcmd_0f);
                            }

                            @Override
                            public void onRightClick() {
                            }
                        }).build();
            }

            @Override
            public void delete(int position) {
                final String deviceId = showLists.get(position).getTid();
                if (dialog == null) {
                    dialog = new DeleteDeviceDialog(mContext);
                }
                // Unbinding takes two confirmations. DeleteDeviceDialog supplies saveFlag, and
                // only PswdDialog's delete sends the request. On success both dialogs close and
                // the list reloads. The loading dialog closes in onEnd.
                dialog.setDeleteListener(new DeleteDeviceDialog.DeleteListener() {
                    @Override
                    public void delete(final String saveFlag) {
                        if (pswdDialog == null) {
                            pswdDialog = new PswdDialog(mContext);
                        }
                        pswdDialog.setDeleteListener(new PswdDialog.DeleteListener() {
                            @Override
                            public void delete() {
                                final LoadingDialog loadingDialog = new LoadingDialog(mContext);
                                loadingDialog.show();
                                UnBindDeviceReq req = new UnBindDeviceReq();
                                req.setSaveflag(saveFlag);
                                req.setTid(deviceId);
                                BaseApi.getInstance().unbindtermianl(req, new HttpRequest.NetRsponseListener<String>() {
                                    @Override
                                    public void onSuccessful(String s) {
                                        pswdDialog.dismiss();
                                        dialog.dismiss();
                                        ToastUtils.show(mContext, "解绑成功");
                                        getList();
                                    }

                                    @Override
                                    public void onEnd() {
                                        loadingDialog.dismiss();
                                    }
                                });
                            }
                        });
                        pswdDialog.show();
                    }
                });
                dialog.show();
            }

            @Override
            public void share(int position) {
                Router.startShare(mContext, showLists.get(position));
            }

            @Override
            public void openWaterDevice(int position) {
                isShowDialog = true;
                // The value after sbcmd_20 selects the action: "1" here opens, "0" closes and "2"
                // clears the use-gas time.
                socketService.send8105(showLists.get(position).getTid(), Constants.sbcmd_20, "1");
            }

            @Override
            public void closeWaterDevice(int position) {
                isShowDialog = true;
                socketService.send8105(showLists.get(position).getTid(), Constants.sbcmd_20, "0");
            }

            @Override
            public void clearUseGasTime(int position) {
                isShowDialog = true;
                socketService.send8105(showLists.get(position).getTid(), Constants.sbcmd_20, "2");
            }
        });
    }

    private void getList() {
        GetTerminalListReq req = new GetTerminalListReq();
        req.setTinfo("");
        req.setTtype("-1");
        BaseApi.getInstance().getTerminalList(req, new HttpRequest.NetRsponseListListener<GetTerminalListRsp>() {
            @Override
            public void onSuccessful(List<GetTerminalListRsp> lists) {
                showLists.clear();
                // The list is replaced wholesale and the adapter notified before otherDeviceList
                // is rebuilt from it.
                showLists.addAll(lists);
                mAdapter.notifyDataSetChanged();

                otherDeviceList.clear();
                for (int i = 0; i < showLists.size(); i++) {
                    GetTerminalListRsp getTerminalListRsp = showLists.get(i);
                    if (getTerminalListRsp.getTtype().equals(Constants.device_type_ks) || getTerminalListRsp.getTtype().equals(Constants.device_type_mq)) {
                        otherDeviceList.add(getTerminalListRsp);

                        // On a manual refresh, each type 16 or 17 device gets one 8104 command,
                        // and its record is fetched only when callBack receives the 8104 reply.
                        if (!isAutoRefresh) {//不是自动刷新
                            isShowDialog = true;
                            socketService.send8104(getTerminalListRsp.getTid());
                        }
                    }
                }
                // On an automatic refresh the records are fetched at once, for example one request
                // for each of two water devices, with no socket command.
                if (isAutoRefresh && otherDeviceList.size() > 0) {
                    startRequestWaterOrGasDeviceInfo();
                }
                // Cleared so that a later pull refresh counts as manual and goes through the 8104
                // path.
                isAutoRefresh = false;
            }

            @Override
            public void onEnd() {
                pullRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Every message posted here fetches the records of all devices in otherDeviceList again,
     * whatever the message's what code.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            startRequestWaterOrGasDeviceInfo();
        }
    };

    /**
     * Asks for one record only, with an empty operation type and the "up" turn type. It attaches
     * that record to the device's row. An empty reply leaves any earlier record in place.
     */
    private void getWaterOrGasInfo(final String deviceNumber, String ttype) {
        GetDeviceRecordReq req = new GetDeviceRecordReq();
        req.setTid(deviceNumber);
        req.setOperationtype("");
        req.setTurntype(Constants.refresh_up);
        req.setTtype(ttype);
        req.setPagesize(1);
        BaseApi.getInstance().getDeviceRecordList(req, new HttpRequest.NetRsponseListListener<GetDeviceRecordRsp>() {
            @Override
            public void onSuccessful(List<GetDeviceRecordRsp> lists) {
                if (lists == null || lists.size() <= 0) {
                    return;
                }
                // The row is looked up by tid when the reply arrives. If the list was rebuilt in
                // the meantime, the record goes onto the current object, or is discarded when the
                // device is gone.
                GetTerminalListRsp terminalListRsp = queryTerminalByTid(deviceNumber);
                if (terminalListRsp != null) {
                    terminalListRsp.mDeviceRecordRsp = lists.get(0);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEnd() {
                pullRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Both buttons of the denial dialog ask again, so the user is prompted until the permissions
     * are granted. When granted, the details screen for the row at position opens.
     */
    private void permission(final int position) {
        Acp.getInstance(mContext).request(new AcpOptions.Builder().
                        setPermissions(Constants.permission).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        GetTerminalListRsp getTerminalListRsp = showLists.get(position);
                        Router.startDeviceDetails(mContext, getTerminalListRsp);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        new MdAlertDialog.Builder(mContext).setContent("亲,不同意权限功能无法使用哦！").setClickListner(new MdAlertDialog.DialogClickListner() {
                            @Override
                            public void onLeftClick() {
                                permission(position);
                            }

                            @Override
                            public void onRightClick() {
                                permission(position);
                            }
                        }).build();
                    }
                });
    }

    /**
     * Same permission loop as permission(), but a grant opens the add-device screen.
     */
    private void rightPermission() {
        Acp.getInstance(mContext).request(new AcpOptions.Builder().
                        setPermissions(Constants.permission).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Router.startBluetooth(mContext);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        new MdAlertDialog.Builder(mContext).setContent("亲,不同意权限功能无法使用哦！").setClickListner(new MdAlertDialog.DialogClickListner() {
                            @Override
                            public void onLeftClick() {
                                rightPermission();
                            }

                            @Override
                            public void onRightClick() {
                                rightPermission();
                            }
                        }).build();
                    }
                });
    }

    /**
     * Sends one request per water or gas device without waiting between them, and each reply
     * updates its own row.
     */
    private void startRequestWaterOrGasDeviceInfo() {
        for (int i = 0; i < otherDeviceList.size(); i++) {
            getWaterOrGasInfo(otherDeviceList.get(i).getTid(), otherDeviceList.get(i).getTtype());
        }
    }

    /**
     * A linear search over otherDeviceList only. It returns null when no entry has this tid, and
     * tid itself must not be null because equals is called on it.
     */
    public GetTerminalListRsp queryTerminalByTid(String tid) {
        for (int i = 0; i < otherDeviceList.size(); i++) {
            if (tid.equals(otherDeviceList.get(i).getTid())) {
                return otherDeviceList.get(i);
            }
        }
        return null;
    }

    SocketService.SocketSendCallBack callBack = new SocketService.SocketSendCallBack() {
        @Override
        public void onMessage(String s) {
            // The flag is set for any socket message, including failures and messages that fail to
            // parse into a success.
            isShowDialog = true;
            final Socket8103Rsp socket8103Rsp = JSON.parseObject(s, Socket8103Rsp.class);
            if (socket8103Rsp != null && "0".equals(socket8103Rsp.getBackreault())) {
                // Moved to the UI thread because the handlers below touch the adapter, dialogs and
                // toasts.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An 8104 reply only fetches the records again. Any other successful
                        // reply, such as one from a send8105 action, reloads the whole list and
                        // shows a toast.
                        if (socket8103Rsp.getBackcmd().equals("8104")) {
                            startRequestWaterOrGasDeviceInfo();
                        } else {
                            getList();
                            ToastUtils.show(mContext, "操作成功");
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }
}
