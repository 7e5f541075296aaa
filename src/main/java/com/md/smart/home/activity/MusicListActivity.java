/*
 * Shows a fixed music list for one device and sends the chosen track to it over a SocketService.
 * Tapping a row marks only that row as checked in showList, redraws the adapter and sends setMusic
 * with the track's id. A socket reply with backreault "0" shows a confirmation toast.
 */
package com.md.smart.home.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.utils.ToastUtils;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;
import com.md.smart.home.adapter.MusicListAdapter;
import com.md.smart.home.api.bean.MusicBean;
import com.md.smart.home.api.bean.socket.Socket8103Rsp;
import com.md.smart.home.service.SocketService;
import com.md.smart.home.utils.MusicList;

import java.util.ArrayList;

public class MusicListActivity extends MVPBaseActivity {
    @BindView(R.id.titleview)
    public TitleView titleView;
    @BindView(R.id.listview)
    public ListView listView;
    /**
     * Assigned once by initMusicList. The click handler reads it to set the check flags and pick
     * the track id.
     */
    private ArrayList<MusicBean> showList;
    private SocketService socketService;
    /**
     * Replies are parsed as Socket8103Rsp, and any other backreault is ignored silently. The row
     * already shows as checked before the device answers.
     */
    SocketService.SocketSendCallBack callBack = new SocketService.SocketSendCallBack() {
        @Override
        public void onMessage(String msg) {
            Socket8103Rsp rsp = JSON.parseObject(msg, Socket8103Rsp.class);
            if (rsp != null) {
                if ("0".equals(rsp.getBackreault())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(MusicListActivity.this, "设置成功");

                        }
                    });
                }
            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_music;
    }

    @Override
    protected void onCreate() {
        // Declared final so the click listener can capture it; the extra is read once and used for
        // every setMusic call.
        final String deviceId = getIntent().getStringExtra("deviceId");
        initTitle();
        socketService = new SocketService(this, callBack);
        // initMusicList also assigns showList, and the adapter receives that same list. Marking items
        // in showList is what the adapter displays.
        final MusicListAdapter adapter = new MusicListAdapter(this, initMusicList());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the flag on every other row, so exactly one row is checked; for example,
                // tapping row 2 after row 0 leaves only row 2 checked.
                for (int i = 0; i < showList.size(); i++) {
                    MusicBean bean = showList.get(i);
                    if (position == i) {
                        bean.setChecked(true);
                    } else {
                        bean.setChecked(false);
                    }
                }
                adapter.notifyDataSetChanged();
                socketService.setMusic(showList.get(position).getId(), deviceId);
            }
        });
    }

    private void initTitle() {
        titleView.setMiddleTextView("音乐列表");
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

    private ArrayList<MusicBean> initMusicList() {
        // Assigns showList as a side effect before returning it, and the click handler depends on
        // that assignment.
        showList = new MusicList().getMusicList();
        return showList;
    }

}
