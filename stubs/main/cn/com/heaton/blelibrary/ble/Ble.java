/**
 * Stand-in for the unavailable BleLib (cn.com.heaton.blelibrary): BLE scan, connect, write and
 * notify on top of the Android Bluetooth API, with every callback delivered on the main thread
 * (stubs/, see README).
 */
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

public class Ble<T extends BleDevice> {

    /** Failure code: no Bluetooth adapter, Bluetooth off, permission missing, or device not connected. */
    public static final int NOT_AVAILABLE = -1;

    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int END_DISCONNECTED = 0;
    private static final int END_TIMEOUT = 1;
    private static final int END_CANCEL = 2;

    private static Ble<?> instance;

    private final Context context;
    private final BluetoothAdapter adapter;
    private final Options options;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();

    // Scan state, main thread only.
    private Scan scan;
    private final Runnable stopScanTask = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

    private Ble(Context context, BluetoothAdapter adapter, Options options) {
        this.context = context;
        this.adapter = adapter;
        this.options = options;
    }

    public static Options options() {
        return new Options();
    }

    @SuppressWarnings("unchecked")
    public static <T extends BleDevice> Ble<T> getInstance() {
        return (Ble<T>) instance;
    }

    // ---- scanning ----

    public void startScan(final BleScanCallback<T> callback) {
        if (isScanning()) {
            stopScan();
        }
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        Scan newScan = new Scan(callback);
        boolean started = false;
        if (scanner != null) {
            try {
                scanner.startScan(newScan);
                started = true;
            } catch (SecurityException e) {
                // No scan permission.
            }
        }
        if (!started) {
            // No adapter, Bluetooth off, or no permission.
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onScanFailed(NOT_AVAILABLE);
                }
            });
            return;
        }
        scan = newScan;
        callback.onStart();
        main.postDelayed(stopScanTask, options.scanPeriod);
    }

    public void stopScan() {
        main.removeCallbacks(stopScanTask);
        Scan current = scan;
        if (current == null) {
            return;
        }
        scan = null;
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) {
            try {
                scanner.stopScan(current);
            } catch (RuntimeException e) {
                // Bluetooth was switched off or the permission withdrawn: the scan is gone anyway.
            }
        }
        current.callback.onStop();
    }

    public boolean isScanning() {
        return scan != null;
    }

    private class Scan extends ScanCallback {
        final BleScanCallback<T> callback;
        final Set<String> seen = new HashSet<>();

        Scan(BleScanCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            post(new Runnable() {
                @Override
                public void run() {
                    report(result);
                }
            });
        }

        @Override
        public void onBatchScanResults(final List<ScanResult> results) {
            post(new Runnable() {
                @Override
                public void run() {
                    for (ScanResult result : results) {
                        report(result);
                    }
                }
            });
        }

        @Override
        public void onScanFailed(final int errorCode) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (scan == Scan.this) {
                        main.removeCallbacks(stopScanTask);
                        scan = null;
                        callback.onScanFailed(errorCode);
                    }
                }
            });
        }

        @SuppressWarnings("unchecked")
        void report(ScanResult result) {
            if (scan != this) {
                return;
            }
            BluetoothDevice remote = result.getDevice();
            if (options.ignoreRepeat && !seen.add(remote.getAddress())) {
                return;
            }
            ScanRecord record = result.getScanRecord();
            String name = null;
            try {
                name = remote.getName();
            } catch (SecurityException e) {
                // Fall back to the advertised name below.
            }
            if (name == null && record != null) {
                name = record.getDeviceName();
            }
            T device = (T) new BleDevice(remote.getAddress(), name);
            callback.onLeScan(device, result.getRssi(), record == null ? null : record.getBytes());
        }
    }

    // ---- connecting ----

    /** Connects to the device by its address; throws what the platform throws (e.g. SecurityException). */
    public void connect(T device, BleConnectCallback<T> callback) {
        if (adapter == null) {
            throw new IllegalStateException("Bluetooth is not available");
        }
        String address = device.getBleAddress();
        Connection old = connections.get(address);
        if (old != null) {
            closeGatt(old);
            connections.remove(address);
        }
        Connection c = new Connection(device, callback);
        BluetoothDevice remote = adapter.getRemoteDevice(address);
        device.setConnectionState(BleDevice.CONNECTING);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                c.gatt = remote.connectGatt(context, options.autoConnect, c, BluetoothDevice.TRANSPORT_LE);
            } else {
                c.gatt = remote.connectGatt(context, options.autoConnect, c);
            }
        } catch (RuntimeException e) {
            device.setConnectionState(BleDevice.DISCONNECTED);
            throw e;
        }
        if (c.gatt == null) {
            device.setConnectionState(BleDevice.DISCONNECTED);
            throw new IllegalStateException("Bluetooth GATT is not available");
        }
        connections.put(address, c);
        callback.onConnectionChanged(device);
        main.postDelayed(c.timeout, options.connectTimeout);
    }

    public void cancelConnecting(T device) {
        endByApp(device, END_CANCEL);
    }

    public void disconnect(T device) {
        endByApp(device, END_DISCONNECTED);
    }

    /** The callback gets no further events (including those already queued). */
    public void cancelCallback(BleConnectCallback<T> callback) {
        for (Connection c : connections.values()) {
            if (c.callback == callback) {
                c.callback = null;
            }
        }
    }

    private void endByApp(T device, final int how) {
        final Connection c = connections.get(device.getBleAddress());
        device.setConnectionState(BleDevice.DISCONNECTED);
        if (c == null) {
            return;
        }
        closeGatt(c);
        // Reported later, so a cancelCallback() made right after this call still silences it.
        main.post(new Runnable() {
            @Override
            public void run() {
                end(c, how, BluetoothGatt.GATT_SUCCESS);
            }
        });
    }

    /** Main thread. Closes the GATT once and marks the device disconnected. */
    private void closeGatt(Connection c) {
        main.removeCallbacks(c.timeout);
        if (!c.closed) {
            c.closed = true;
            try {
                c.gatt.disconnect();
                c.gatt.close();
            } catch (SecurityException e) {
                // Nothing more can be done without the permission.
            }
        }
        c.device.setConnectionState(BleDevice.DISCONNECTED);
    }

    /** Main thread. Ends the connection, forgets it and tells its callback. */
    private void end(Connection c, int how, int status) {
        closeGatt(c);
        String address = c.device.getBleAddress();
        if (connections.get(address) == c) {
            connections.remove(address);
        }
        BleConnectCallback<T> callback = c.callback;
        if (callback == null) {
            return;
        }
        if (how == END_TIMEOUT) {
            callback.onConnectTimeOut(c.device);
        } else if (how == END_CANCEL) {
            callback.onConnectCancel(c.device);
        } else if (status != BluetoothGatt.GATT_SUCCESS) {
            callback.onConnectException(c.device, status);
        }
        callback.onConnectionChanged(c.device);
    }

    // ---- writing and notifications ----

    public void writeByUuid(final T device, final byte[] data, final UUID serviceUuid, final UUID characteristicUuid,
                            final BleWriteCallback<T> callback) {
        final Connection c = connections.get(device.getBleAddress());
        if (c == null) {
            postWriteFailed(callback, device, NOT_AVAILABLE);
            return;
        }
        c.enqueue(new Runnable() {
            @Override
            public void run() {
                BluetoothGattCharacteristic characteristic = c.find(serviceUuid, characteristicUuid);
                if (characteristic != null && !c.closed) {
                    c.pendingWrite = callback;
                    characteristic.setValue(data);
                    if (c.gatt.writeCharacteristic(characteristic)) {
                        return;
                    }
                    c.pendingWrite = null;
                }
                postWriteFailed(callback, c.device, BluetoothGatt.GATT_FAILURE);
                c.runNext();
            }
        });
    }

    public void enableNotifyByUuid(T device, boolean enable, UUID serviceUuid, UUID characteristicUuid,
                                   BleNotifyCallback<T> callback) {
        Connection c = connections.get(device.getBleAddress());
        BluetoothGattCharacteristic characteristic = c == null ? null : c.find(serviceUuid, characteristicUuid);
        if (characteristic != null) {
            setNotify(c, characteristic, enable, callback);
        }
    }

    /** Applies to every characteristic with the NOTIFY property. */
    public void enableNotify(T device, boolean enable, BleNotifyCallback<T> callback) {
        Connection c = connections.get(device.getBleAddress());
        if (c == null) {
            return;
        }
        for (BluetoothGattService service : c.gatt.getServices()) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    setNotify(c, characteristic, enable, callback);
                }
            }
        }
    }

    private void setNotify(final Connection c, final BluetoothGattCharacteristic characteristic, final boolean enable,
                           final BleNotifyCallback<T> callback) {
        c.enqueue(new Runnable() {
            @Override
            public void run() {
                if (!c.closed && c.gatt.setCharacteristicNotification(characteristic, enable)) {
                    if (enable) {
                        c.notifyCallbacks.put(characteristic.getUuid(), callback);
                    } else {
                        c.notifyCallbacks.remove(characteristic.getUuid());
                    }
                    BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
                    if (descriptor == null) {
                        postNotifyResult(callback, c.device, enable);
                    } else {
                        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                        c.pendingNotify = callback;
                        c.pendingNotifyEnable = enable;
                        if (c.gatt.writeDescriptor(descriptor)) {
                            return;
                        }
                        c.pendingNotify = null;
                    }
                }
                c.runNext();
            }
        });
    }

    private void postWriteFailed(final BleWriteCallback<T> callback, final T device, final int code) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onWriteFailed(device, code);
            }
        });
    }

    private void postNotifyResult(final BleNotifyCallback<T> callback, final T device, final boolean enabled) {
        post(new Runnable() {
            @Override
            public void run() {
                if (enabled) {
                    callback.onNotifySuccess(device);
                } else {
                    callback.onNotifyCanceled(device);
                }
            }
        });
    }

    private void post(Runnable task) {
        main.post(task);
    }

    /** One GATT link. Platform callbacks arrive on a binder thread and are passed on to the main thread. */
    private class Connection extends BluetoothGattCallback {
        final T device;
        volatile BleConnectCallback<T> callback;
        BluetoothGatt gatt;
        volatile boolean closed;

        // Android runs one GATT operation at a time, so writes and descriptor writes are queued.
        private final ArrayDeque<Runnable> ops = new ArrayDeque<>();
        private boolean busy;
        volatile BleWriteCallback<T> pendingWrite;
        volatile BleNotifyCallback<T> pendingNotify;
        volatile boolean pendingNotifyEnable;
        final Map<UUID, BleNotifyCallback<T>> notifyCallbacks = new ConcurrentHashMap<>();

        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                if (!closed && device.isConnecting()) {
                    end(Connection.this, END_TIMEOUT, BluetoothGatt.GATT_SUCCESS);
                }
            }
        };

        Connection(T device, BleConnectCallback<T> callback) {
            this.device = device;
            this.callback = callback;
        }

        BluetoothGattCharacteristic find(UUID serviceUuid, UUID characteristicUuid) {
            if (serviceUuid == null || characteristicUuid == null) {
                return null;
            }
            BluetoothGattService service = gatt.getService(serviceUuid);
            return service == null ? null : service.getCharacteristic(characteristicUuid);
        }

        void enqueue(Runnable op) {
            synchronized (this) {
                ops.add(op);
                if (busy) {
                    return;
                }
                busy = true;
            }
            runNext();
        }

        /** Starts the next queued operation; called when the previous one has finished. */
        void runNext() {
            Runnable op;
            synchronized (this) {
                op = ops.poll();
                if (op == null) {
                    busy = false;
                    return;
                }
            }
            op.run();
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (closed) {
                            return;
                        }
                        main.removeCallbacks(timeout);
                        device.setConnectionState(BleDevice.CONNECTED);
                        BleConnectCallback<T> cb = callback;
                        if (cb != null) {
                            cb.onConnectionChanged(device);
                        }
                        g.discoverServices();
                    }
                });
            } else if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!closed) {
                            end(Connection.this, END_DISCONNECTED, status);
                        }
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            post(new Runnable() {
                @Override
                public void run() {
                    BleConnectCallback<T> cb = callback;
                    if (closed || cb == null) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        cb.onServicesDiscovered(device, g);
                        cb.onReady(device);
                    } else {
                        cb.onConnectException(device, status);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, final BluetoothGattCharacteristic characteristic,
                                          final int status) {
            final BleWriteCallback<T> cb = pendingWrite;
            pendingWrite = null;
            if (cb != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            cb.onWriteSuccess(device, characteristic);
                        } else {
                            cb.onWriteFailed(device, status);
                        }
                    }
                });
            }
            runNext();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            BleNotifyCallback<T> cb = pendingNotify;
            pendingNotify = null;
            if (cb != null && status == BluetoothGatt.GATT_SUCCESS) {
                postNotifyResult(cb, device, pendingNotifyEnable);
            }
            runNext();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, final BluetoothGattCharacteristic characteristic) {
            final BleNotifyCallback<T> cb = notifyCallbacks.get(characteristic.getUuid());
            if (cb == null) {
                return;
            }
            final byte[] value = characteristic.getValue();
            post(new Runnable() {
                @Override
                public void run() {
                    // A later notification may have replaced the value meanwhile; hand over this one.
                    characteristic.setValue(value);
                    cb.onChanged(device, characteristic);
                }
            });
        }
    }

    // ---- set-up ----

    public interface InitCallback {
        void success();

        void failed(int failedCode);
    }

    /** Settings for create(); logging, exception, connection-count and retry settings are accepted and ignored. */
    public static class Options {
        boolean autoConnect;
        boolean ignoreRepeat;
        long connectTimeout = 10000L;
        long scanPeriod = 10000L;

        public Options setLogBleEnable(boolean enable) {
            return this;
        }

        public Options setThrowBleException(boolean enable) {
            return this;
        }

        public Options setAutoConnect(boolean autoConnect) {
            this.autoConnect = autoConnect;
            return this;
        }

        public Options setIgnoreRepeat(boolean ignoreRepeat) {
            this.ignoreRepeat = ignoreRepeat;
            return this;
        }

        public Options setConnectTimeout(long millis) {
            connectTimeout = millis;
            return this;
        }

        /**
         * The count is dropped, so this stub puts no limit on simultaneous connections; in BleLib
         * this setting caps how many devices can be connected at once.
         */
        public Options setMaxConnectNum(int count) {
            return this;
        }

        /**
         * The count is dropped, so a failed connection here ends at once with a callback and is
         * never retried; in BleLib this sets how many times a failed connect is attempted again.
         */
        public Options setConnectFailedRetryCount(int count) {
            return this;
        }

        public Options setScanPeriod(long millis) {
            scanPeriod = millis;
            return this;
        }

        /** Sets up the shared Ble; failed(NOT_AVAILABLE) when the phone has no Bluetooth adapter. */
        public <T extends BleDevice> Ble<T> create(Context context, InitCallback callback) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
            Ble<T> ble = new Ble<>(context.getApplicationContext(), adapter, this);
            instance = ble;
            if (callback != null) {
                if (adapter == null) {
                    callback.failed(NOT_AVAILABLE);
                } else {
                    callback.success();
                }
            }
            return ble;
        }
    }
}
