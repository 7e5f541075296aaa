/*
 * Lists recorded video files from the video directory and hands a tapped one to an external
 * player. initData builds the list and calls setAdapter, which fills it and installs the adapter.
 * Each pull-down then calls getList, which rereads the directory into the same list and notifies
 * that adapter.
 */
package com.md.smart.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.kj.lib.base.PullRefreshRecyclerViewFragment;
import com.md.smart.home.R;
import com.md.smart.home.adapter.VideoAdapter;
import com.md.smart.home.utils.MDUtils;
import com.md.video.tools.AppConsts;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * 录像界面
 */

public class VideoFragment extends PullRefreshRecyclerViewFragment {

    private VideoAdapter mAdapter;
    private ArrayList<String> showLists;

    @Override
    protected void setTitleName() {

    }

    @Override
    protected void onHeadRefresh() {
        pullRefreshLayout.setRefreshing(false);
        getList();
    }

    @Override
    protected void onFootRefresh() {

    }

    @Override
    protected void initData() {
        listView(false);
        showLists = new ArrayList<>();
        setAdapter();
    }

    //获取录像
    private void getList() {
        // Needs mAdapter from setAdapter; the list is emptied and refilled in place so the adapter
        // keeps working on the same list object.
        ArrayList<String> videopaths = MDUtils.getVideos(AppConsts.VIDEO_PATH);
        showLists.clear();
        showLists.addAll(videopaths);
        mAdapter.notifyDataSetChanged();
    }


    private void setAdapter() {
        ArrayList<String> videopaths = MDUtils.getVideos(AppConsts.VIDEO_PATH);
        showLists.clear();
        showLists.addAll(videopaths);
        mAdapter = new VideoAdapter(mContext, R.layout.fragment_video_item, showLists);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String videopath = showLists.get(position);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK and CLEAR_TASK start the player in a fresh task; the read grant lets it
                // open the content URI.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Builds a content URI through FileProvider with the package name plus
                // ".fileprovider" as authority, so package p gives p.fileprovider. A provider with
                // that authority must be declared and must cover the video directory, or this call
                // throws.
                Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(videopath));
                intent.setDataAndType(uri, "video/*");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

}
