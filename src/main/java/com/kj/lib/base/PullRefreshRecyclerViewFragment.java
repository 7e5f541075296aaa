/*
 * Fragment base for a paged list: a pull-to-refresh layout wraps a RecyclerView, alongside a title
 * bar, a loading footer and an empty-state panel. A pull resets pageNum to 1 and calls
 * onHeadRefresh. Scrolling to the bottom increments pageNum and calls onFootRefresh while pageNum
 * is below totalPage. The visible footer (progressLayout) blocks further page loads until the
 * subclass calls footRefreshOver. Subclasses pick a list or grid layout with listView or gridView
 * and toggle the empty panel with noData and hasData.
 */
package com.kj.lib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
import com.kj.lib.base.utils.DensityUtils;
import com.kj.lib.base.view.GridItemDecoration;
import com.kj.lib.base.view.JrdItemDecoration;
import com.kj.lib.base.view.TitleView;

public abstract class PullRefreshRecyclerViewFragment extends BaseFragment {

    protected RecyclerView mRecyclerView;

    protected LinearLayout bottomLayout;
    protected LinearLayout progressLayout;
    protected LinearLayout noDataLayout;

    protected ImageView noDataImage;
    protected TextView noDataText;

    protected LinearLayout topLayout;
    protected LinearLayout mainBottomLayout;

    protected TitleView titleView;
    //增加下拉刷新控件
    protected PullRefreshLayout pullRefreshLayout;


    /**
     * Defaults to 0, so no page beyond the first loads until the subclass sets it from its
     * response.
     */
    protected int totalPage;  //总页数
    /**
     * Counts from 1; a pull resets it to 1 and each bottom load advances it by one.
     */
    protected int pageNum = 1;  //页码

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_pull_refresh_recycler, null);
    }

    @Override
    protected void initView(View view) {
        titleView = view.findViewById(R.id.titleview);
        titleView.setVisibility(View.GONE);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        bottomLayout = view.findViewById(R.id.ll_bottom);
        progressLayout = view.findViewById(R.id.ll_progress);
        noDataImage = view.findViewById(R.id.iv_no_data);
        noDataLayout = view.findViewById(R.id.ll_no_data);
        noDataText = view.findViewById(R.id.tv_no_data);

        topLayout = view.findViewById(R.id.ll_top);
        mainBottomLayout = view.findViewById(R.id.ll_main);

        pullRefreshLayout = view.findViewById(R.id.pull_layout);
        pullRefreshLayout.setRefreshStyle(3);
        pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always refetches the first page, so paging restarts from the top.
                pageNum = 1;
                onHeadRefresh();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断recyclerView滑动到底部
                if (isSlideToBottom(recyclerView) &&
                        progressLayout.getVisibility() == View.GONE &&
                        pageNum < totalPage) {
                    pageNum = pageNum + 1;
                    progressLayout.setVisibility(View.VISIBLE);
                    onFootRefresh();
                }
                //处理滑动过程
                onListScrolled();
                // Called on every scroll event, whether or not a page load started.
                stickyView(recyclerView);
            }
        });
        //设置头部标题
        setTitleName();
    }

    /**
     * 头部刷新
     */
    protected abstract void onHeadRefresh();

    /**
     * 底部滑动处理
     */
    protected abstract void onFootRefresh();


    /**
     * 处理布局停留
     * @param recyclerView
     */
    protected void stickyView(RecyclerView recyclerView){

    }

    /**
     * 是否滑动到底部
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // The list is at the bottom when the visible extent plus the scroll offset reaches the
        // total range, e.g. 800 + 1200 >= 2000. A list shorter than the view has an extent equal
        // to its range, so it counts as being at the bottom.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 底部刷新结束
     */
    protected void footRefreshOver(){
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * 设置头部没数据显示
     */
    protected void noData(String text,int drawableId){
        // The empty panel replaces the whole refresh layout, so pulling is unavailable until
        // hasData is called.
        pullRefreshLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        noDataImage.setImageResource(drawableId);
        noDataText.setText(text);
    }

    /**
     * 设置头部有数据显示
     */
    protected void hasData(){
        pullRefreshLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }


    /**
     * 初始化recyclerView  ListView
     */
    protected void listView(boolean isShowItemDivide){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        if (isShowItemDivide)
            mRecyclerView.addItemDecoration(new JrdItemDecoration(mContext, LinearLayoutManager.VERTICAL));
    }

    /**
     * 初始化RecyclerView  GridView
     */
    protected void gridView(int lineCnt){
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,lineCnt);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Item spacing of 10 dp, converted to pixels for the screen density.
        GridItemDecoration decoration = new GridItemDecoration(DensityUtils.dp2px(mContext, 10.0F));
        mRecyclerView.addItemDecoration(decoration);
    }

    //设置头部名称
    protected abstract void setTitleName();

    /**没网显示**/
    protected void noNet(){

    }


    /**
     * 在滑动基础上处理方法
     */
    protected void onListScrolled(){}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    protected void initData() {
    }
}
