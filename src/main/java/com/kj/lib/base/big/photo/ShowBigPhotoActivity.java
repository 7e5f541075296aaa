/*
 * Full-screen image viewer: reads a list of image uris and a start index from the intent, shows
 * one ShowPhotoFragment per uri in a pager, and keeps an "n/total" counter in step with the
 * selected page. The title bar's left button closes the activity.
 */
package com.kj.lib.base.big.photo;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.kj.lib.base.R;
import com.kj.lib.base.view.TitleView;

import java.util.ArrayList;

public class ShowBigPhotoActivity extends FragmentActivity {

    private HackyViewPager mViewPager;
    private ShowPhotoFragmentAdapter mAdapter;
    private ArrayList<String> mImageLists;
    private int mCurrentPosition;
    private TextView countText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big);
        initTitleView();
        initView();
    }
    private void initView(){
        // The intent must carry the "imageLists" extra; mImageLists is used for size() without a
        // null check.
        mCurrentPosition = getIntent().getIntExtra("position", 0);
        mImageLists = getIntent().getStringArrayListExtra("imageLists");
        mViewPager = findViewById(R.id.evp_show_photo);
        mAdapter = new ShowPhotoFragmentAdapter(getSupportFragmentManager(), mImageLists);
        mViewPager.setAdapter(mAdapter);
        // Keeps up to seven pages on each side of the current one alive, so nearby images are not
        // reloaded when swiping back.
        mViewPager.setOffscreenPageLimit(7);
        mViewPager.setCurrentItem(mCurrentPosition);
        countText = findViewById(R.id.tv_count);
        // The counter counts from 1: position 2 in a list of 5 shows "3/5".
        countText.setText((mCurrentPosition+1)+"/"+mImageLists.size());
        initListener();
    }

    private void initTitleView(){
        TitleView mTitleView = findViewById(R.id.titleview);
        mTitleView.setMiddleTextView("图片");
        mTitleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }


    private void initListener(){
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                // Recomputed on every selection in the same format.
                countText.setText((position+1)+"/"+mImageLists.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
