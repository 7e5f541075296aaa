/*
 * Handles a push notification click delivered through Umeng's notification channel. The "body"
 * extra is parsed as JSON into a ChannelPushBean, and the obj string inside its extra is parsed a
 * second time into a PushBean. Push type 3 opens the main screen with the push object, and any
 * other type opens it with null. The activity then finishes.
 */
package com.md.smart.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.md.smart.home.api.bean.ChannelPushBean;
import com.md.smart.home.api.bean.ChannelPushChildBean;
import com.md.smart.home.api.bean.PushBean;
import com.md.smart.home.constants.Constants;
import com.md.smart.home.utils.Router;
import com.umeng.message.UmengNotifyClickActivity;

/**
 * @Description:渠道推送
 */
public class ChannelpushActivity extends UmengNotifyClickActivity {

    private static String TAG = ChannelpushActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // A null intent returns before finish is reached.
        if (intent == null) return;
        String body = intent.getStringExtra("body");
        Log.e("--------aaa",body);
        ChannelPushBean channelPushBean = JSON.parseObject(body, ChannelPushBean.class);
        if (channelPushBean != null) {
            ChannelPushChildBean extra = channelPushBean.getExtra();
            if (extra != null) {
                // The extra's obj field holds a second JSON document, so it is parsed separately.
                PushBean pushBean = JSON.parseObject(extra.getObj(), PushBean.class);
                if (pushBean != null) {
                    if (Constants.push_type_3.equals(pushBean.getPushType())) {
                        Router.startMain(ChannelpushActivity.this, pushBean.getPushObj());
                    }else{
                        Router.startMain(ChannelpushActivity.this, null);
                    }
                }
            }
        }
        // Reached even when a parse step gives null, in which case nothing is opened and the
        // activity just closes.
        finish();
    }
}
