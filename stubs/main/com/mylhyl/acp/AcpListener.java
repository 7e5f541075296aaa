/** Stand-in for the unavailable com.mylhyl.acp library: the answer to a permission request (stubs/, see README). */
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
