/** Stand-in for the unavailable BleLib (cn.com.heaton.blelibrary): notification set-up and incoming values, on the main thread (stubs/, see README). */
package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BleNotifyCallback<T> {

    /** A notified value arrived; it is in characteristic.getValue(). */
    public abstract void onChanged(T device, BluetoothGattCharacteristic characteristic);

    public void onNotifySuccess(T device) {
    }

    public void onNotifyCanceled(T device) {
    }
}
