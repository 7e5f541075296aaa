/*
 * Shows a paged list of records for one device of a given type, under a visible title bar whose
 * left button goes back. newInstance stores deviceId and ttype as arguments, and onCreate reads
 * them back. initData builds the list and nested adapter and calls onHeadRefresh, which clears the
 * rows and loads the newest page; onFootRefresh loads the next page after the ctime cursor.
 * Tapping a row goes through the nested OnItemClickListener to the record detail screen.
 */
package com.md.smart.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evtetia.lib.base.net.HttpRequest;
import com.kj.lib.base.PullRefreshRecyclerViewFragment;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;
import com.md.smart.home.api.BaseApi;
import com.md.smart.home.api.req.GetDeviceRecordReq;
import com.md.smart.home.api.rsp.GetDeviceRecordRsp;
import com.md.smart.home.utils.Router;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备记录列表
 */

public class WaterDeviceRedordListFragment extends PullRefreshRecyclerViewFragment {

    private WaterDeviceRecordListAdapter mAdapter;

    private List<GetDeviceRecordRsp> showList;

    private String deviceId;
    private String ttype;
    /**
     * Time string of the last loaded record, sent as the paging cursor; empty means start from the
     * newest.
     */
    private String ctime = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, deviceId and ttype stay null and are passed to each request as null.
        if (bundle != null) {
            deviceId = bundle.getString("deviceId");
            ttype = bundle.getString("ttype");
        }
        totalPage = 100;
    }

    @Override
    protected void onHeadRefresh() {
        // Requires initData to have run first; rows and cursor are reset before the down request
        // so the new first page does not mix with old rows.
        showList.clear();
        mAdapter.notifyDataSetChanged();
        pullRefreshLayout.setRefreshing(true);
        ctime = "";
        getList("down");
    }

    @Override
    protected void onFootRefresh() {
        getList("up");
    }

    @Override
    protected void setTitleName() {
        titleView.setMiddleTextView("设备记录列表");
        titleView.setVisibility(View.VISIBLE);
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                // Delegates back navigation to the host activity's back handling.
                getActivity().onBackPressed();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    @Override
    protected void initData() {
        listView(true);
        showList = new ArrayList<>();
        mAdapter = new WaterDeviceRecordListAdapter(mContext, R.layout.water_device_record_list, showList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, GetDeviceRecordRsp recordRsp) {
                Router.startWaterDeviceRecordDetail(getContext(), recordRsp);
            }
        });
        onHeadRefresh();

    }

    private void getList(String type) {
        GetDeviceRecordReq req = new GetDeviceRecordReq();
        req.setTid(deviceId);
        // Sends an empty operation type and also passes the ttype argument.
        req.setOperationtype("");
        req.setTurntype(type);
        req.setCtime(ctime);
        req.setTtype(ttype);
        BaseApi.getInstance().getDeviceRecordList(req, new HttpRequest.NetRsponseListListener<GetDeviceRecordRsp>() {
            @Override
            public void onSuccessful(List<GetDeviceRecordRsp> list) {
                if (list != null && list.size() > 0) {
                    showList.addAll(list);
                    // Example: a page whose last record has time T makes the next up request send
                    // ctime T. An empty or null page keeps rows and cursor as they were, but the
                    // adapter is still notified.
                    ctime = showList.get(showList.size() - 1).getHactiontimestr();
                }
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onEnd() {
                // Ends both the header spinner and the foot loading state once the request
                // finishes.
                pullRefreshLayout.setRefreshing(false);
                footRefreshOver();
            }
        });
    }

    /**
     * Use this instead of the constructor, because onCreate reads both values from the arguments
     * bundle.
     */
    public static WaterDeviceRedordListFragment newInstance(String deviceId, String ttype) {
        WaterDeviceRedordListFragment fragment = new WaterDeviceRedordListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("ttype", ttype);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Binds each record's report name, switch state and time into a row and forwards row taps to
     * mOnItemClickListener.
     */
    public static class WaterDeviceRecordListAdapter extends CommonAdapter<GetDeviceRecordRsp> {

        public OnItemClickListener mOnItemClickListener;

        public WaterDeviceRecordListAdapter(Context context, int layoutId, List<GetDeviceRecordRsp> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final GetDeviceRecordRsp item, final int position) {
            holder.setText(R.id.reportname, item.getReportname());
            holder.setText(R.id.statename, "开关状态:" + item.getStatename());
            holder.setText(R.id.time, "时间:" + item.getHactiontimestr());
            // The listener captures the position and item from this bind; when no listener is set
            // the tap is ignored.
            holder.setOnClickListener(R.id.rootView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(position, item);
                    }
                }
            });
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }
    }


    /**
     * Callback for a tapped row, given its adapter position and record.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, GetDeviceRecordRsp recordRsp);
    }

}
