/*
 * Shows a pull-to-refresh list of one device's records, limited to operation types 3 to 9 and
 * paged by timestamp. onCreate reads the device id from the arguments, and initData builds the
 * adapter and starts the first head refresh. A head refresh empties the list and resets the ctime
 * cursor. A foot refresh asks for the page after that cursor. Each non-empty page is appended and
 * moves the cursor to the last record's action time. Tapping a record opens its detail screen.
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
import com.md.smart.home.constants.Constants;
import com.md.smart.home.utils.Router;

import java.util.ArrayList;
import java.util.List;

public class AlertFragment extends PullRefreshRecyclerViewFragment {

    private DeviceRecordAdapter mAdapter;
    private List<GetDeviceRecordRsp> showList;
    /**
     * The paging cursor. It is empty after a head refresh. After each non-empty page it holds the
     * action time of the last loaded record, and it is sent as ctime with the next request.
     */
    private String ctime = "";
    private String deviceId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments deviceId stays null, and the requests are sent with a null tid.
            deviceId = bundle.getString("deviceId");
        }

        totalPage = 100;
    }

    @Override
    protected void setTitleName() {

    }

    @Override
    protected void initData() {
        listView(false);
        showList = new ArrayList<>();
        mAdapter = new DeviceRecordAdapter(mContext, R.layout.activity_device_record_item, showList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new DeviceRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, GetDeviceRecordRsp getDeviceRecordRsp) {
                Router.startLockRecordDetail(getContext(), getDeviceRecordRsp);
            }

        });
        onHeadRefresh();
    }

    @Override
    protected void onHeadRefresh() {
        // The rows are cleared and the cursor reset before the request, so old rows vanish at once
        // and the request starts again from the first page rather than after the old cursor.
        showList.clear();
        mAdapter.notifyDataSetChanged();
        ctime = "";
        pullRefreshLayout.setRefreshing(true);
        getList(Constants.refresh_down);
    }

    @Override
    protected void onFootRefresh() {
        getList(Constants.refresh_up);
    }

    private void getList(String turnType) {
        GetDeviceRecordReq req = new GetDeviceRecordReq();
        req.setTid(deviceId);
        // A comma-separated list of the seven operation codes this screen shows.
        req.setOperationtype("3,4,5,6,7,8,9");
        req.setTurntype(turnType);
        req.setPagesize(100);
        req.setCtime(ctime);
        BaseApi.getInstance().getDeviceRecordList(req, new HttpRequest.NetRsponseListListener<GetDeviceRecordRsp>() {
            @Override
            public void onSuccessful(List<GetDeviceRecordRsp> lists) {
                // A null or empty page leaves both the list and the cursor unchanged, so a further
                // foot refresh repeats the same request.
                if (lists != null && lists.size() > 0) {
                    showList.addAll(lists);
                    // The cursor is taken from the end of the whole accumulated list, which after
                    // an append is the last record of this page.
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
