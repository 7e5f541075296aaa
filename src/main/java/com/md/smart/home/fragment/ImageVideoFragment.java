/*
 * Album screen with a photo tab and a video tab, each a child fragment switched by a radio group.
 * initData creates both fragments and shows the photo one. Each switch hides the previously shown
 * tab, adds the chosen one the first time it is shown, and then shows it.
 */
package com.md.smart.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.kj.lib.base.BaseFragment;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

import java.util.ArrayList;

public class ImageVideoFragment extends BaseFragment {

    @BindView(R.id.radio_group)
    public RadioGroup radioGroup;
    @BindView(R.id.titleview)
    public TitleView titleView;
    @BindView(R.id.rb_photo)
    public RadioButton photoRadio;

    private ArrayList<Fragment> mFragments;
    /**
     * Starts at 0, so the first call hides the photo fragment before it has been added, then adds
     * it and shows it.
     */
    private int lastIndex;


    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_image_video, null);
    }

    @Override
    protected void initView(View view) {
        bottomClick();
        titleView.setMiddleTextView("相册");
        titleView.setLeftNoImage();
    }

    @Override
    protected void initData() {
        mFragments = new ArrayList<>();
        mFragments.add(new PhotoFragment());
        mFragments.add(new VideoFragment());
        setFragmentPosition(0);
    }

    private void setFragmentPosition(int currentTab) {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment currentFragment = mFragments.get(currentTab);

        Fragment lastFragment = mFragments.get(lastIndex);
        // Updated before the commit, so the next switch hides the tab shown now.
        lastIndex = currentTab;

        transaction.hide(lastFragment);

        if (!currentFragment.isAdded()) {//没有添加
            // The removal runs in a separate transaction from the add and is committed on its own
            // before the main transaction.
            getChildFragmentManager().beginTransaction().remove(currentFragment).commit();
            transaction.add(R.id.container, currentFragment);
        }

        transaction.show(currentFragment);
        // Allows the switch even after the fragment's state has been saved, though the change may
        // then not be restored with that saved state.
        transaction.commitAllowingStateLoss();
    }

    private void bottomClick() {
        // Checked before the listener is attached, so this call does not trigger
        // setFragmentPosition; initData shows the photo tab itself.
        photoRadio.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_photo:
                        setFragmentPosition(0);
                        break;
                    case R.id.rb_video:
                        setFragmentPosition(1);
                        break;
                }
            }
        });
    }
}
