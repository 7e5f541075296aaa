/*
 * Hosts three main tabs: a device list, an image and video gallery, and a user page. A bottom
 * radio group switches between them by hiding the old fragment and showing the new one. On start
 * it also re-sends the stored device token. When the launching intent carries terminal info, it
 * opens that device's details, and onNewIntent does the same for later intents. Loading the class
 * also loads the two native player libraries.
 */
package com.md.smart.home;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.md.smart.home.api.BaseApi;
import com.md.smart.home.api.req.UpdateDeviceTokenReq;
import com.md.smart.home.api.rsp.GetTerminalListRsp;
import com.md.smart.home.fragment.DeviceFragment;
import com.md.smart.home.fragment.ImageVideoFragment;
import com.md.smart.home.fragment.MineFragment;
import com.md.smart.home.utils.Router;
import com.md.smart.home.utils.ShareUtils;
import com.md.video.tools.IHandlerLikeNotify;

import java.util.ArrayList;

public class MainActivity extends MVPBaseActivity implements IHandlerLikeNotify {


    /**
     * Index in mFragments of the fragment now shown. It starts at 0, matching the first tab that
     * initData shows.
     */
    private int lastIndex;
    @BindView(R.id.radio_group)
    public RadioGroup group;
    @BindView(R.id.rb_device)
    public RadioButton deviceRadio;

    private ArrayList<Fragment> mFragments;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate() {
        initData();
        bottomClick();
        updateDeviceToken();
        toDeviceDetails(getIntent());
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        toDeviceDetails(intent);
    }

    private void toDeviceDetails(Intent intent){
        if(null == intent){
            return ;
        }
        // Reads the "getTerminalListInfo" extra; if it is missing the result is null and nothing
        // opens.
        GetTerminalListRsp terminalListRsp = (GetTerminalListRsp) intent.getSerializableExtra("getTerminalListInfo");
        if(terminalListRsp != null){
            Router.startDeviceDetails(this,terminalListRsp);
        }
    }




    @Override
    protected BasePresenter createPresenter() {
        ((MyApplication)getApplication()).setCurrentNotifyer(this);
        return mPresenter;
    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {

    }
    static {
        // Runs once when the class loads, before any instance exists; if either library cannot be
        // loaded, the load throws and the activity cannot start.
        System.loadLibrary("nplayer");
        System.loadLibrary("play");
    }

    public void initData() {
        // Fragments the manager restored after a recreate are dropped; fresh ones are added below.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            restored.remove(fragment);
        }
        restored.commitNowAllowingStateLoss();
        // The order of this list is the tab order used by setFragmentPosition: 0 for devices, 1
        // for images and video, 2 for mine.
        mFragments = new ArrayList<>();
        mFragments.add(new DeviceFragment());
        mFragments.add(new ImageVideoFragment());
        mFragments.add(new MineFragment());
        setFragmentPosition(0);
    }

    private void bottomClick() {
        // The tab is checked before the listener is attached, so this first check does not trigger
        // a second setFragmentPosition(0).
        deviceRadio.setChecked(true);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Ids other than the three tabs match no case and change nothing.
                switch (checkedId){
                    case R.id.rb_device:
                        setFragmentPosition(0);
                        break;
                    case R.id.rb_photo:
                        setFragmentPosition(1);
                        break;
                    case R.id.rb_mine:
                        setFragmentPosition(2);
                        break;
                }
            }
        });
    }

    private void setFragmentPosition(int currentIndex) {
        // Hides the last fragment, adds the target into R.id.container if it is not added yet,
        // then shows it. For a switch from tab 0 to tab 2: fragment 0 is hidden, fragment 2 is
        // added if new and shown, and lastIndex becomes 2. On the first call both indices are 0,
        // so hide and show target the same fragment, and the later show leaves it visible.
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment mFragment = mFragments.get(currentIndex);
        Fragment lastFragment = mFragments.get(lastIndex);
        lastIndex = currentIndex;
        mFragmentTransaction.hide(lastFragment);
        if (!mFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(mFragment).commit();
            mFragmentTransaction.add(R.id.container, mFragment);
        }
        mFragmentTransaction.show(mFragment);
        // commitAllowingStateLoss lets a tap after state saving still switch tabs, at the cost of
        // that change not being saved.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void updateDeviceToken(){
        String deviceToken = ShareUtils.getDeviceToken();

        // Skips the call when no token is stored. The null listener means the reply is not
        // handled.
        if(!TextUtils.isEmpty(deviceToken)){
            UpdateDeviceTokenReq req = new UpdateDeviceTokenReq();
            req.setDevicetoken(deviceToken);
            BaseApi.getInstance().updateDeviceToken(req,null);
        }

    }


}
