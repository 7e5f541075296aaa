package com.md.smart.home.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;
import com.md.smart.home.fragment.AlertFragment;
import com.md.smart.home.fragment.LockFragment;

import java.util.ArrayList;

/**
 * Shows unlock records and alert records for one device, switching between two fragments with a
 * radio group.
 */
public class DeviceRecordListActivity extends MVPBaseActivity {

    private String deviceId;
    @BindView(R.id.titleview)
    public TitleView titleView;
    @BindView(R.id.radio_group)
    public RadioGroup group;
    @BindView(R.id.rb_lock)
    public RadioButton lockRadio;
    private int lastIndex;
    private ArrayList<Fragment> mFragments;

    @Override
    protected void onCreate() {
        // Must be read before initData, since both fragments copy it into their arguments.
        deviceId = getIntent().getStringExtra("deviceId");
        initTitleView();
        initData();
        bottomClick();
    }

    private void initTitleView() {
        titleView.setMiddleTextView("设备操作记录");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
    }

    public void initData() {
        // Index order is fixed: 0 is LockFragment, 1 is AlertFragment. setFragmentPosition and the
        // radio switch rely on it.
        mFragments = new ArrayList<>();
        mFragments.add(initLockFragment());
        mFragments.add(initAlertFragment());
        setFragmentPosition(0);
    }

    private LockFragment initLockFragment() {
        LockFragment lockFragment = new LockFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        lockFragment.setArguments(bundle);
        return lockFragment;
    }

    private AlertFragment initAlertFragment() {
        AlertFragment alertFragment = new AlertFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        alertFragment.setArguments(bundle);
        return alertFragment;
    }

    private void bottomClick() {
        // Checked before the listener is set, so this does not trigger a second switch to position
        // 0.
        lockRadio.setChecked(true);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_lock://开锁记录
                        setFragmentPosition(0);
                        break;
                    case R.id.rb_alert://告警记录
                        setFragmentPosition(1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * lastIndex starts at 0, so the first call hides and then shows the same fragment. Passing the
     * current index again does the same.
     */
    private void setFragmentPosition(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment currentFragment = mFragments.get(position);
        Fragment lastFragment = mFragments.get(lastIndex);
        lastIndex = position;
        ft.hide(lastFragment);
        if (!currentFragment.isAdded()) {
            // This separate transaction is committed before ft, so its removal runs first.
            getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
            ft.add(R.id.container, currentFragment);
        }
        ft.show(currentFragment);
        // Allows committing after state is saved. The change may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_device_record_list;
    }
}
