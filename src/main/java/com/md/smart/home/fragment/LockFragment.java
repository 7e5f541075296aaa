/*
 * Shows a lock's device records in a pull-to-refresh list that pages by a time cursor. initData
 * builds the list and adapter, then calls onHeadRefresh, which empties the list and requests the
 * newest page with turn type "down". onFootRefresh asks for the next page with "up". Each response
 * is appended and moves the ctime cursor to the last record's time, and tapping a row opens that
 * record's detail screen.
 */
package com.md.smart.home.fragment;

import android.os.Bundle;

import com.evtetia.lib.base.net.HttpRequest;
import com.kj.lib.base.PullRefreshRecyclerViewFragment;
import com.md.smart.home.R;
import com.md.smart.home.adapter.DeviceRecordAdapter;
import com.md.smart.home.api.BaseApi;
import com.md.smart.home.api.req.GetDeviceRecordReq;
import com.md.smart.home.api.rsp.GetDeviceRecordRsp;
import com.md.smart.home.utils.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 门锁记录
 */

public class LockFragment extends PullRefreshRecyclerViewFragment {

    private DeviceRecordAdapter mAdapter;

    private List<GetDeviceRecordRsp> showList;

    private String deviceId;
    /**
     * Paging cursor: empty for the first page, then the time string of the last loaded record.
     */
    private String ctime = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceId = bundle.getString("deviceId");
        }
        totalPage = 100;
    }

    @Override
    protected void setTitleName() {

    }

    @Override
    protected void onHeadRefresh() {
        // Relies on initData having created showList and mAdapter; clearing and notifying first
        // removes old rows before the new page arrives.
        showList.clear();
        mAdapter.notifyDataSetChanged();
        ctime = "";
        pullRefreshLayout.setRefreshing(true);
        getList("down");
    }

    @Override
    protected void onFootRefresh() {
        getList("up");
    }

    @Override
    protected void initData() {
        listView(false);
        showList = new ArrayList<>();
        mAdapter = new DeviceRecordAdapter(mContext, R.layout.activity_device_record_item, showList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new DeviceRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, GetDeviceRecordRsp recordRsp) {
                Router.startLockRecordDetail(getContext(), recordRsp);
            }
        });
        onHeadRefresh();

    }

    private void getList(String type) {
        GetDeviceRecordReq req = new GetDeviceRecordReq();
        req.setTid(deviceId);
        req.setOperationtype("0,1,2");
        req.setTurntype(type);
        // Sends a fixed comma-separated operation type set, the turn type and the current cursor.
        req.setCtime(ctime);
        BaseApi.getInstance().getDeviceRecordList(req, new HttpRequest.NetRsponseListListener<GetDeviceRecordRsp>() {
            @Override
            public void onSuccessful(List<GetDeviceRecordRsp> list) {
                if (list != null && list.size() > 0) {
                    showList.addAll(list);
                    // For example, if the appended page ends with a record whose time string is T,
                    // the next up request sends ctime T. A null or empty page leaves the list and
                    // the cursor unchanged, though the adapter is still notified.
                    ctime = showList.get(showList.size() - 1).getHactiontimestr();
                }
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onEnd() {
                pullRefreshLayout.setRefreshing(false);
                footRefreshOver();
            }
        });
    }

}
