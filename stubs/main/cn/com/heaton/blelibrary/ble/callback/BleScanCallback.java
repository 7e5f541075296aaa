/** Stand-in for the unavailable BleLib (cn.com.heaton.blelibrary): scan events, delivered on the main thread (stubs/, see README). */
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleScanCallback<T> {

    public abstract void onLeScan(T device, int rssi, byte[] scanRecord);

    public void onStart() {
    }

    public void onStop() {
    }

    public void onScanFailed(int errorCode) {
    }
}
