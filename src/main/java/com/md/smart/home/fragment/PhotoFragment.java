/*
 * Shows captured photos from the capture directory in a three-column grid and opens a full-screen
 * viewer on tap. initData sets up the grid, pads it and calls setAdapter, which reads the image
 * paths once. Pulling down only stops the spinner and does not reload the paths.
 */
package com.md.smart.home.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kj.lib.base.PullRefreshRecyclerViewFragment;
import com.kj.lib.base.big.photo.ShowBigPhotoActivity;
import com.kj.lib.base.utils.DensityUtils;
import com.md.smart.home.R;
import com.md.smart.home.adapter.PhotoAdapter;
import com.md.smart.home.utils.MDUtils;
import com.md.video.tools.AppConsts;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

/**
 * 拍照界面
 */

public class PhotoFragment extends PullRefreshRecyclerViewFragment {

    private PhotoAdapter mAdapter;
    private ArrayList<String> showLists;

    @Override
    protected void setTitleName() {

    }

    @Override
    protected void onHeadRefresh() {
        pullRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onFootRefresh() {

    }

    @Override
    protected void initData() {
        gridView(3);
        // Converts 10 dp to pixels for the current screen and pads all four sides of the grid by
        // that amount.
        int padding = DensityUtils.dp2px(getActivity(), 10.0F);
        mRecyclerView.setPadding(padding, padding, padding, padding);
        showLists = new ArrayList<>();
        setAdapter();
    }

    private void setAdapter() {
        ArrayList<String> imgpaths = MDUtils.getImages(AppConsts.CAPTURE_PATH);
        showLists.clear();
        showLists.addAll(imgpaths);
        mAdapter = new PhotoAdapter(mContext, R.layout.fragment_photo_item, showLists);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, ShowBigPhotoActivity.class);
                // The viewer receives the tapped index and the whole path list, so it can page
                // through every photo starting at the tapped one.
                intent.putExtra("position", position);
                intent.putExtra("imageLists", showLists);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });
    }

}
