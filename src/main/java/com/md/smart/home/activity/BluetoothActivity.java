/*
 * Lets the user scan for BLE devices from the title's right button and bind one to the account.
 * Scan results go into showList, which backs the list adapter, with one entry per device name.
 * Tapping a row checks the four-character name prefix against three known device types, then sends
 * a bind request with the terminal id taken from the rest of the name. Unless the server answers
 * "3" or "4", the flow moves on to Wi-Fi setup for that device. The loadingDialog field is shown
 * by scan and dismissed by the callback when the scan stops or fails.
 */
package com.md.smart.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.evtetia.lib.base.net.HttpRequest;
import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.utils.ToastUtils;
import com.kj.lib.base.view.LoadingDialog;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;
import com.md.smart.home.adapter.BluetoothListAdapter;
import com.md.smart.home.api.BaseApi;
import com.md.smart.home.api.req.BindDeviceReq;
import com.md.smart.home.constants.Constants;
import com.md.smart.home.utils.MDUtils;
import com.md.smart.home.utils.Router;

import java.util.ArrayList;

public class BluetoothActivity extends MVPBaseActivity {
    @BindView(R.id.titleview)
    public TitleView titleView;
    @BindView(R.id.listview)
    public ListView listView;

    private BluetoothListAdapter listAdapter;
    private ArrayList<BleDevice> showList;
    private Ble<BleDevice> ble;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate() {
        initTitle();
        ble = Ble.getInstance();
        // Bluetooth is switched on before the first scan can be started from the title button.
        MDUtils.turnOnBluetooth(this);
        showList = new ArrayList<>();
        listAdapter = new BluetoothListAdapter(this, showList);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows map one to one to showList, so the position indexes it directly.
                final BleDevice device = showList.get(position);
                final String bleName = device.getBleName();
                if (TextUtils.isEmpty(bleName)) {
                    return;
                }
                // A valid name holds a four-letter type prefix, one separator character and the
                // terminal id. Names of five characters or fewer cannot hold all three.
                if (bleName.length() <= 5) {
                    ToastUtils.show(BluetoothActivity.this, "请选择正确的蓝牙设备");
                    return;
                }
                // For a nine-character name such as "ABCD_1234", the type is "ABCD" and the
                // terminal id below is "1234"; the character at index 4 is skipped.
                String type = bleName.substring(0, 4);
                if (!Constants.device_name_vf.equals(type) && !Constants.device_name_ks.equals(type) && !Constants.device_name_mq.equals(type)) {
                    ToastUtils.show(BluetoothActivity.this, "请选择正确的蓝牙设备");
                    return;
                }
                final LoadingDialog loadingDialog = new LoadingDialog(BluetoothActivity.this);
                loadingDialog.show();
                BindDeviceReq req = new BindDeviceReq();
                req.setTid(bleName.substring(5, bleName.length()));
                BaseApi.getInstance().bindtermianl(req, new HttpRequest.NetRsponseListener<String>() {
                    @Override
                    public void onSuccessful(String data) {
                        // The reply "3" means the binding was accepted but registration failed,
                        // and "4" means another phone already owns the device; any other reply
                        // continues to Wi-Fi setup.
                        if ("3".equals(data)) {
                            ToastUtils.show(BluetoothActivity.this, "同意绑定,注册失败,请联系管理员");
                        } else if ("4".equals(data)) {
                            ToastUtils.show(BluetoothActivity.this, "拒绝绑定，已经被别的手机绑定");
                        } else {
                            Router.startSetWIFI(BluetoothActivity.this, device);
                        }
                    }

                    @Override
                    public void onEnd() {
                        // Closes the dialog that was created for this tap, not the scan dialog
                        // held in the field.
                        loadingDialog.dismiss();
                    }
                });


            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bluetooth_list;
    }


    private void initTitle() {
        titleView.setMiddleTextView("蓝牙");
        titleView.setRightTextView("搜索");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                scan();
            }
        });
    }

    private void scan() {
        // Clearing before each scan means the list shows only devices found by the current scan.
        if (showList != null)
            showList.clear();
        listAdapter.notifyDataSetChanged();
        // A new dialog is created on each scan and kept in the field so the scan callback can
        // dismiss it.
        loadingDialog = new LoadingDialog(this, "正在搜索蓝牙");
        loadingDialog.show();
        ble.startScan(scanCallback);
    }


    /**
     * Receives scan events; each advertisement adds its device unless a device with the same name
     * is already listed.
     */
    BleScanCallback<BleDevice> scanCallback = new BleScanCallback<BleDevice>() {
        @Override
        public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
            String name = device.getBleName();
            // Devices that report no name are skipped.
            if (device == null || name == null)
                return;
            if (showList == null)
                showList = new ArrayList<>();
            boolean isHave = false;
            // Duplicates are matched by name with a linear search, so two devices that share a
            // name appear only once.
            for (BleDevice dev : showList) {
                if (dev.getBleName().equals(name)) {
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                showList.add(device);
                listAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onStop() {
            super.onStop();
            // The search dialog is hidden when the scan ends on its own or is stopped.
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();

        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // A failed scan also hides the search dialog, leaving whatever devices were already
            // listed.
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
        // Stops a scan that is still running so it does not keep calling back into this destroyed
        // screen.
        if (ble != null && ble.isScanning())
            ble.stopScan();
    }
}
