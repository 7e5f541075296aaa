/** Stand-in for the unavailable BleLib (cn.com.heaton.blelibrary): connection events, delivered on the main thread (stubs/, see README). */
package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGatt;

public abstract class BleConnectCallback<T> {

    /** The device's connecting/connected state changed; read it from the device. */
    public abstract void onConnectionChanged(T device);

    public void onConnectTimeOut(T device) {
    }

    public void onConnectCancel(T device) {
    }

    public void onServicesDiscovered(T device, BluetoothGatt gatt) {
    }

    public void onReady(T device) {
    }

    public void onConnectException(T device, int errorCode) {
    }
}
