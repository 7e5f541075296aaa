/*
 * Custom LinearLayout that inflates its action rows into itself and routes their clicks. Capture
 * and record go to static PlayActivity methods with the channel index, while replay and share go
 * to Router with the channel or the terminal info. The path returned by the last record call is
 * kept in videoPath and passed back on the next record click, and the label is switched to match.
 */
package com.md.smart.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.md.smart.home.R;
import com.md.smart.home.activity.PlayActivity;
import com.md.smart.home.api.rsp.GetTerminalListRsp;
import com.md.smart.home.presenter.DeviceDetailsPresenter;
import com.md.smart.home.utils.Router;
import com.md.video.beans.Channel;

/**
 * Action bar for one video channel: replay, capture, record and share. setData must be called
 * before any click, because capture and record use its channel (through PlayActivity's methods).
 */
public class DeviceDetailsView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private LinearLayout replayLayout;
    private LinearLayout cutLayout;
    private LinearLayout recordLayout;
    private LinearLayout shareLayout;
    private TextView recordText;
    /**
     * Null until setData is called. Its index selects the stream for capture and record.
     */
    private Channel connectChannel;
    private GetTerminalListRsp getTerminalListInfo;
    private DeviceDetailsPresenter presenter;
    private String videoPath; // 正在录像的文件，不在录像时为null


    public DeviceDetailsView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    /**
     * Every constructor runs initView, so the view is built the same way whether it is created in
     * code or from XML.
     */
    public DeviceDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public DeviceDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {

        // attachToRoot is false, so the inflated view gets layout params from this as its parent,
        // and the single addView then attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_device_details_new, this, false);
        addView(view);

        // 回放
        replayLayout = view.findViewById(R.id.ll_replay);
        // 截屏
        cutLayout = view.findViewById(R.id.ll_cut);
        // 录像
        recordLayout = view.findViewById(R.id.ll_record);
        // 分享
        shareLayout = view.findViewById(R.id.ll_share);

        // 录像文本
        recordText = view.findViewById(R.id.tv_record);

        replayLayout.setOnClickListener(this);
        cutLayout.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        findViewById(R.id.iv_lock).setOnClickListener(this);
    }

    public void setData(DeviceDetailsPresenter presenter, Channel connectChannel, GetTerminalListRsp getTerminalListInfo) {
        this.presenter = presenter;
        this.connectChannel = connectChannel;
        this.getTerminalListInfo = getTerminalListInfo;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cut:
                PlayActivity.capture(context, connectChannel.getIndex());
                break;
            case R.id.ll_record:
                // PlayActivity.record toggles: it returns the new file while recording, else null.
                videoPath = PlayActivity.record(context, connectChannel.getIndex(), videoPath);
                // The label follows what PlayActivity reports: a non-null path shows 正在录像, and
                // null shows 录像.
                if(videoPath != null){
                    recordText.setText("正在录像");
                }else{
                    recordText.setText("录像");
                }
                break;
            case R.id.ll_replay:
                // Replay and share pass the stored objects straight to Router, and before setData
                // those objects are null.
                Router.startRemote(context, connectChannel);
                break;
            case R.id.ll_share:
                Router.startShare(context, getTerminalListInfo);
                break;
            default:
                break;
        }
    }

}
