/*
 * Stand-in for a device on the Bluetooth side, as BluetoothActivity and SetWIFIActivity meet it (a lock,
 * or a meter or valve): played through Robolectric's Bluetooth shadows. It shows in an LE scan under its
 * name (e.g. HDVF-<tid>), accepts a GATT connection with one service holding the write (0000c304) and
 * notify (0000c305) characteristics, answers the handshake "1234567812345678" with "87654321" and, after
 * the info write (phone, Wi-Fi, server, port), notifies "Reset" as it restarts onto that Wi-Fi. A silent
 * one connects but answers nothing (stubs/, see README).
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class BleLock {

    private static final UUID SERVICE = UUID.fromString("0000c300-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000c304-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000c305-0000-1000-8000-00805f9b34fb");
    private static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static int count;

    /** What the app wrote to it, in order. */
    public final List<String> written = new ArrayList<>();
    /** Set: it takes the connection and the writes but answers nothing. */
    public boolean silent;
    /** Set: it answers the handshake but stays off the Wi-Fi it is given (notifies no "Reset"). */
    public boolean stays;
    private boolean handshaken;

    private BleLock() {
    }

    /** Switches the device on near the phone: the next LE scan finds it under bleName. */
    public static BleLock switchOn(String bleName) {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(String.format(Locale.ROOT, "C0:00:00:00:00:%02X", ++count));
        shadowOf(device).setName(bleName);
        BleLock lock = new BleLock();
        shadowOf(device).setGattConnectionInterceptor(gatt ->
                new Handler(Looper.getMainLooper()).post(() -> lock.accept(gatt, device.getAddress())));
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -60, 0L));
        return lock;
    }

    /** Offers its service and takes the connection; hears the app's writes through its callback. */
    private void accept(BluetoothGatt gatt, String address) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                app.onConnectionStateChange(g, status, state);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                String text = new String(c.getValue(), StandardCharsets.UTF_8);
                app.onCharacteristicWrite(g, c, status);
                written.add(text);
                String answer = silent ? null : !handshaken && "1234567812345678".equals(text) ? "87654321"
                        : handshaken && !stays ? "Reset" : null;
                handshaken |= "87654321".equals(answer);
                if (answer != null) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        notify.setValue(answer.getBytes(StandardCharsets.UTF_8));
                        app.onCharacteristicChanged(g, notify);
                    });
                }
            }
        });
        shadow.notifyConnection(address);
    }
}
