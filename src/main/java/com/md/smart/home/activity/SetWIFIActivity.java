/*
 * Connects over Bluetooth LE to the device passed in the launching intent and sends it the Wi-Fi
 * and network settings the user types in. onCreate starts the connection, and the connect callback
 * finds the write and notify characteristics by the first eight characters of their UUIDs.
 * Submitting first writes a check code. When the device replies "87654321", writeCode is set and
 * the quoted settings string is written, and a later reply containing "Reset" marks success and
 * closes the screen. A background counter, which each reply resets to zero, dismisses the progress
 * dialog and shows a failure toast once it reaches 60 seconds.
 */
package com.md.smart.home.activity;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.utils.ByteUtils;

import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.utils.ToastUtils;
import com.kj.lib.base.view.LoadingDialog;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;
import com.md.smart.home.utils.MDUtils;
import com.md.smart.home.utils.ShareUtils;

import java.util.List;
import java.util.UUID;

public class SetWIFIActivity extends MVPBaseActivity {

    @BindView(R.id.titleview)
    public TitleView titleView;
    @BindView(R.id.btn_submite)
    public Button submitBtn;
    @BindView(R.id.et_name)
    public EditText nameEdit;
    @BindView(R.id.et_pswd)
    public EditText pswdEdit;
    @BindView(R.id.et_net)
    public EditText netEdit;
    @BindView(R.id.et_port)
    public EditText portEdit;

    /**
     * The device parceled into the intent under "bleDevice"; every connect, write and notify call
     * here targets it.
     */
    private BleDevice bleDevice;
    private LoadingDialog connetLoading, setDialog;
    /**
     * Seconds counted by the timeout thread. Setting it to 0 restarts the count, and setting it to
     * 60 ends the wait at the thread's next one-second tick.
     */
    private volatile int timeout;
    private volatile boolean timing;//一次只计一个超时
    private boolean setSuccess;//配网是否成功
    /**
     * Once true, later submits skip the check code and write the settings directly.
     */
    private boolean writeCode;//校验码是否通过

    private Ble<BleDevice> ble = Ble.getInstance();
    /**
     * Filled in by onServicesDiscovered; they stay null until a characteristic with a matching
     * UUID prefix is found, and write() passes them on as they are.
     */
    private UUID writeServiceUUID, writeCharacteristicUUID;
    private UUID notifyServiceUUID, notifyCharacteristicUUID;

    @Override
    protected void onCreate() {
        // The connection attempt starts at once; if ble.connect throws, only a toast is shown and
        // the screen stays open.
        bleDevice = getIntent().getParcelableExtra("bleDevice");
        try {
            ble.connect(bleDevice, connectCallback);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(SetWIFIActivity.this, "连接失败");
        }
        initTitle();
        initView();
    }

    private void initTitle() {
        titleView.setMiddleTextView("设置WIFI");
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

    private void initView() {
        nameEdit.setText(MDUtils.getWifiName());
    }

    /**
     * Shows the progress dialog and restarts the timeout count, then sends either the check code
     * or, after it has passed, the settings.
     */
    @OnClick(R.id.btn_submite)
    public void clickSubmit() {
        setDialog = new LoadingDialog(SetWIFIActivity.this, "设置中...");
        setDialog.show();
        // Reset before timeout(). If a counter thread is already running, timeout() returns early,
        // and this reset makes that thread count a fresh 60 seconds.
        timeout = 0;
        timeout();
        if (!writeCode) {
            // Fixed check code; the handler installed in onReady waits for the reply "87654321"
            // before calling writeInfo.
            byte[] codes = ByteUtils.getBytes("1234567812345678");
            write(codes);
        } else {
            writeInfo();
        }
    }

    /**
     * Builds one string with each trimmed field wrapped in double quotes and no separators, the
     * user's phone first. Example: phone 138, name Home, password pw, net a, port 80 gives
     * "138""Home""pw""a""80". An empty field still appears as "".
     */
    private void writeInfo() {
        String name = nameEdit.getText().toString().trim();
        String pswd = pswdEdit.getText().toString().trim();
        String net = netEdit.getText().toString().trim();
        String port = portEdit.getText().toString().trim();

        String phone = ShareUtils.getLogin().getUser_phone();

        String writeStr = "\"" + phone + "\"\"" + name + "\"\"" + pswd + "\"\"" + net + "\"\"" + port + "\"";
        write(ByteUtils.getBytes(writeStr));
    }

    private void write(byte[] bytes) {
        ble.writeByUuid(bleDevice, bytes, writeServiceUUID, writeCharacteristicUUID, new BleWriteCallback<BleDevice>() {

            @Override
            public void onWriteFailed(BleDevice device, int failedCode) {
                super.onWriteFailed(device, failedCode);
                // Forces the counter to its limit so the timeout thread ends within a second and
                // reports failure, unless setSuccess is already true.
                timeout = 60;
            }

            @Override
            public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {

            }
        });
    }

    /**
     * Turns on notifications for the characteristic found with the c305 prefix. These callbacks
     * add no handling of their own; replies are read in the onChanged set up in onReady.
     */
    private void enableNotify() {
        ble.enableNotifyByUuid(bleDevice, true, notifyServiceUUID, notifyCharacteristicUUID, new BleNotifyCallback<BleDevice>() {
            @Override
            public void onNotifySuccess(BleDevice device) {
                super.onNotifySuccess(device);
            }

            @Override
            public void onNotifyCanceled(BleDevice device) {
                super.onNotifyCanceled(device);
            }

            @Override
            public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
            }
        });
    }

    /**
     * Starts at most one counter thread at a time, tracked by timing. The thread sleeps one second
     * per step until timeout reaches 60, so any reset of timeout to 0 by a reply or a submit
     * extends the wait.
     */
    private void timeout() {
        if (timing) {
            return;
        }
        timing = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (timeout < 60) {
                    try {
                        Thread.sleep(1000);
                        timeout++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Cleared before the checks so that a later submit can start a new counter.
                timing = false;
                // No failure message is shown after success or once the activity is destroyed.
                if (setSuccess || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setDialog.dismiss();
                        // Reset so that the next submit starts a full 60 seconds.
                        timeout = 0;
                        ToastUtils.show(SetWIFIActivity.this, "设置失败,请重新再试");
                    }
                });

            }
        }).start();
    }

    /**
     * Shows a loading dialog while connecting and finds the characteristics after service
     * discovery. In onReady it installs the notification handler that runs the check-code and
     * settings exchange.
     */
    private BleConnectCallback<BleDevice> connectCallback = new BleConnectCallback<BleDevice>() {

        @Override
        public void onConnectionChanged(BleDevice device) {
            Log.e("蓝牙练级", "onConnectionChanged");
            if (device.isConnecting()) {
                if (connetLoading == null)
                    connetLoading = new LoadingDialog(SetWIFIActivity.this, "正在链接...");
                connetLoading.show();
            } else {
                if (connetLoading != null && connetLoading.isShowing())
                    connetLoading.dismiss();
                if (device.isConnected()) {
                    ToastUtils.show(SetWIFIActivity.this, "蓝牙连接成功, 请输入设置内容", true);
                } else {
                    // A disconnect after setSuccess is ignored here, because the success path
                    // already finishes the screen itself.
                    if (!setSuccess) {
                        ToastUtils.show(SetWIFIActivity.this, "连接失败,请重新搜索并连接", true);
                        finish();
                    }
                }
            }
        }

        @Override
        public void onConnectTimeOut(BleDevice device) {
            super.onConnectTimeOut(device);
            Log.e("蓝牙练级", "onConnectTimeOut");
        }

        @Override
        public void onConnectCancel(BleDevice device) {
            super.onConnectCancel(device);
            Log.e("蓝牙练级", "onConnectCancel");
        }

        @Override
        public void onServicesDiscovered(BleDevice device, BluetoothGatt gatt) {
            super.onServicesDiscovered(device, gatt);
            List<BluetoothGattService> serviceList = gatt.getServices();
            Log.e("蓝牙练级", "onServicesDiscovered");
            String writeUuidHead;
            String notifyUuidHead;
            for (BluetoothGattService service : serviceList) {
                List<BluetoothGattCharacteristic> characteristicList = service.getCharacteristics();
                for (BluetoothGattCharacteristic characteristic : characteristicList) {
                    String uuid = characteristic.getUuid().toString();
                    String uuidHead = null;
                    // UUIDs of eight characters or fewer leave uuidHead null, so they match
                    // neither prefix.
                    if (!TextUtils.isEmpty(uuid) && uuid.length() > 8) {
                        // Takes the first eight characters, for example "0000c304" from
                        // 0000c304-0000-1000-8000-00805f9b34fb.
                        uuidHead = uuid.substring(0, 8);
                    }
                    writeUuidHead = "0000c304";//写入接口
                    if (writeUuidHead.equals(uuidHead)) {
                        writeServiceUUID = characteristic.getService().getUuid();
                        writeCharacteristicUUID = characteristic.getUuid();
                    }
                    notifyUuidHead = "0000c305";//通知接口
                    if (notifyUuidHead.equals(uuidHead)) {
                        notifyCharacteristicUUID = characteristic.getUuid();
                        notifyServiceUUID = characteristic.getService().getUuid();
                        // Runs for each matching characteristic; if several share the prefix, the
                        // UUIDs of the last one stay in the fields.
                        enableNotify();
                    }
                }
            }
        }

        @Override
        public void onReady(BleDevice device) {
            super.onReady(device);
            Log.e("蓝牙练级", "onReady");

            // Each reply resets the timeout count. A reply equal to "87654321" sets writeCode and
            // sends the settings at once. A reply containing "Reset" sets setSuccess and finishes
            // the screen on the UI thread.
            ble.enableNotify(bleDevice, true, new BleNotifyCallback<BleDevice>() {

                @Override
                public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                    String info = ByteUtils.toString(characteristic.getValue());
                    timeout = 0;
                    // writeCode is still false when the check-code reply arrives, so the dialog
                    // stays open for it. It closes only on later replies, which follow the
                    // settings write.
                    if (writeCode && setDialog != null && setDialog.isShowing())
                        setDialog.dismiss();
                    if ("87654321".equals(info)) {
                        writeCode = true;
                        writeInfo();
                    }
                    if (!TextUtils.isEmpty(info)) {
                        if (info.contains("Reset")) {
                            setSuccess = true;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(SetWIFIActivity.this, "配置成功");
                                    finish();
                                }
                            });
                        }
                    }
                }

                @Override
                public void onNotifySuccess(BleDevice device) {
                    super.onNotifySuccess(device);
                }
            });
        }

        @Override
        public void onConnectException(BleDevice device, int errorCode) {
            super.onConnectException(device, errorCode);
            Log.e("蓝牙练级", "onConnectException");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the counter thread at its next tick; isDestroyed() then prevents the failure
        // toast.
        timeout = 60;
        // Cancels a pending connection or drops an active one, then detaches connectCallback.
        if (bleDevice != null) {
            if (bleDevice.isConnecting()) {
                ble.cancelConnecting(bleDevice);
            } else if (bleDevice.isConnected()) {
                ble.disconnect(bleDevice);
            }
        }
        ble.cancelCallback(connectCallback);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_set_wifi;
    }
}
