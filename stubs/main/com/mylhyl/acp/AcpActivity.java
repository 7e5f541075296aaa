/**
 * Stand-in for the unavailable com.mylhyl.acp library: a transparent Activity that asks for the
 * permissions and passes the answer to the waiting AcpListener, then finishes (stubs/, see README).
 * Needs a manifest entry with a translucent theme.
 */
package com.mylhyl.acp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AcpActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String EXTRA_ID = "acp_request_id";
    private static final String EXTRA_PERMISSIONS = "acp_permissions";

    /** Listeners waiting for an answer, by request id (main thread only). */
    private static final SparseArray<AcpListener> PENDING = new SparseArray<>();
    private static int nextId;

    static void start(Context context, String[] permissions, AcpListener listener) {
        int id = ++nextId;
        PENDING.put(id, listener);
        Intent intent = new Intent(context, AcpActivity.class)
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_PERMISSIONS, permissions)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            ActivityCompat.requestPermissions(this, permissions == null ? new String[0] : permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String[] asked = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        List<String> denied = new ArrayList<>();
        if (grantResults.length == 0 && asked != null) {
            // The request was interrupted: nothing was granted.
            denied.addAll(Arrays.asList(asked));
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        int id = getIntent().getIntExtra(EXTRA_ID, 0);
        AcpListener listener = PENDING.get(id);
        PENDING.remove(id);
        finish();
        if (listener != null) {
            if (denied.isEmpty()) {
                listener.onGranted();
            } else {
                listener.onDenied(denied);
            }
        }
    }
}
