/** Stand-in for the unavailable Umeng push SDK (com.umeng.message): result of PushAgent.register (stubs/, see README). */
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
