/*
 * Lists the users a device is shared with and lets each share be cancelled. onCreate takes the
 * device id from the intent, creates the list, hands it to ShareListAdapter and then loads it, and
 * this order matters because getList notifies the adapter. getList empties the list, fetches the
 * shares for the device and appends the result. A delete from the adapter sends a cancel request
 * for that row and, on success, calls getList again so the list shows the server's current state.
 */
package com.md.smart.home.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.evtetia.lib.base.net.HttpRequest;
import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.utils.ToastUtils;
import com.kj.lib.base.view.LoadingDialog;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;
import com.md.smart.home.adapter.ShareListAdapter;
import com.md.smart.home.api.BaseApi;
import com.md.smart.home.api.req.CancelShareReq;
import com.md.smart.home.api.req.GetTerminalShareListReq;
import com.md.smart.home.api.rsp.GetTerminalShareListRsp;

import java.util.ArrayList;
import java.util.List;

public class ShareListActivity extends MVPBaseActivity {
    /**
     * Device whose shares are listed; used as the tid of the list request.
     */
    private String deviceId;

    @BindView(R.id.titleview)
    public TitleView titleView;
    @BindView(R.id.listview)
    public ListView listView;
    /**
     * Rows shown by the adapter; filled only by getList and indexed by the adapter's delete
     * position.
     */
    private ArrayList<GetTerminalShareListRsp> showList;
    private ShareListAdapter adapter;


    @Override
    protected int getContentView() {
        return R.layout.activity_share_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        deviceId = getIntent().getStringExtra("deviceId");
        showList = new ArrayList<>();
        initTitle();
        setAdapter();

        // Must run after setAdapter, because getList uses adapter before any null check.
        getList();
    }

    private void initTitle() {
        titleView.setMiddleTextView("分享列表");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    private void setAdapter() {
        adapter = new ShareListAdapter(ShareListActivity.this, showList, new ShareListAdapter.DeleteListener() {
            @Override
            public void delete(int position) {
                // position is an index into showList as it stood when the row was drawn.
                GetTerminalShareListRsp bean = showList.get(position);
                LoadingDialog dialog = new LoadingDialog(ShareListActivity.this);
                dialog.show();
                CancelShareReq req = new CancelShareReq();
                // The cancel request identifies the share by the row's bound tid and user code.
                req.setTid(bean.getBindtid());
                req.setToucode(bean.getBinducode());
                BaseApi.getInstance().cancelShare(req, new HttpRequest.NetRsponseListener<String>() {
                    @Override
                    public void onSuccessful(String s) {
                        ToastUtils.show(ShareListActivity.this, "删除成功");
                        // Reloads from the server instead of removing the row locally.
                        getList();
                    }

                    @Override
                    public void onEnd() {
                        dialog.dismiss();
                    }
                });
            }
        });
        listView.setAdapter(adapter);
    }

    private void getList() {
        // Cleared and redrawn first, so the old rows disappear while the request is in flight.
        showList.clear();
        adapter.notifyDataSetChanged();
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        GetTerminalShareListReq req = new GetTerminalShareListReq();
        req.setTid(deviceId);
        BaseApi.getInstance().getTerminalShareList(req, new HttpRequest.NetRsponseListListener<GetTerminalShareListRsp>() {
            @Override
            public void onSuccessful(List<GetTerminalShareListRsp> list) {
                showList.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        });
    }

}
