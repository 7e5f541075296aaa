/*
 * Hosts WaterDeviceRedordListFragment, passing it the deviceId and ttype intent extras, and adds
 * it to the root container under the tag "WDR".
 */
package com.md.smart.home.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.md.smart.home.R;
import com.md.smart.home.fragment.WaterDeviceRedordListFragment;

public class WaterRecordListActivity extends AppCompatActivity {
    private final String TAG = "RemoteList";
    @BindView(R.id.root)
    public LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_device_record_list);
        // The fragment is added only on first creation; after recreation, the fragment manager
        // restores it, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            Fragment fragment = WaterDeviceRedordListFragment.newInstance(getIntent().getStringExtra("deviceId"), getIntent().getStringExtra("ttype"));
            getSupportFragmentManager().beginTransaction().add(R.id.root, fragment, "WDR").commitAllowingStateLoss();
        }
    }

}
