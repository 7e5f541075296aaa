/*
 * Lists recorded video files on a remote device for one chosen day and opens the playback screen
 * for a tapped entry. The date in the read-only field, set by a date picker, is turned into a
 * query that a background thread sends through PlayUtil. Replies arrive through onNotify, are
 * posted to MyHandler and are handled on its thread in onHandler. They come either as JSON (type
 * 227) or as raw bytes (163) that PlayUtil decodes. Each handled reply refills the adapter from
 * videoList, which the item click listener then indexes by position. The channel fields come from
 * the launching intent and are read before the first query is sent.
 */
package com.md.smart.home.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.view.LoadingDialog;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.MyApplication;
import com.md.smart.home.R;
import com.md.smart.home.adapter.RemoteVideoAdapter;
import com.md.video.beans.RemoteVideo;
import com.md.video.tools.IHandlerLikeNotify;
import com.md.video.tools.IHandlerNotify;
import com.md.video.tools.PlayUtil;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteListActivity extends MVPBaseActivity implements IHandlerNotify, IHandlerLikeNotify {
    private final String TAG = "RemoteList";

    private ListView remoteListView;
    private RemoteVideoAdapter remoteVideoAdapter;
    private EditText selectDate;
    private ImageView moreData;
    /**
     * Device type from the intent, passed to PlayUtil when the byte reply is decoded.
     */
    private int deviceType;
    /**
     * 索引值
     */
    private int indexOfChannel;
    /**
     * 通道值
     */
    private int channelOfChannel;
    private Button search;
    /**
     * 父页面传过来的参数
     */
    private boolean isJFH;
    private int year;
    private int month;
    private int day;
    private ArrayList<RemoteVideo> videoList;

    /**
     * Captured once when the activity is created. It supplies the initial date text and the date
     * the picker opens on.
     */
    private Calendar rightNow = Calendar.getInstance();

    @BindView(R.id.titleview)
    public TitleView titleView;
    private LoadingDialog loadingDialog;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_remotelist;
    }

    private IHandlerNotify notify = this;
    /**
     * Created during field initialization, so it is tied to the thread that constructs the
     * activity, and its messages run there.
     */
    private MyHandler handler = new MyHandler(this);

    @Override
    protected void onCreate() {
        ((MyApplication) getApplication()).setCurrentNotifyer(this);
        initView();
        initTitle();
        loadingDialog= new LoadingDialog(this);
        // Only the 227 branch of onHandler dismisses this dialog.
        loadingDialog.show();
    }

    /**
     * Dispatches on the message class posted by onNotify. Cases 41, 42 and 43 are messages without
     * a payload that refresh the list after videoList has been replaced.
     */
    @Override
    public void onHandler(final int type, final int param1, final int param2, final Object message) {
        switch (type) {
            case 227: {
                try {
                    if (loadingDialog!=null&&loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    JSONObject object = new JSONObject(message.toString());
                    // file_num decides whether file_list is read at all. With 0 or less, the
                    // cleared list is shown as empty even if file_list has entries.
                    int count = object.getInt("file_num");
                    if (videoList == null){
                        videoList = new ArrayList<RemoteVideo>();
                    }
                    // Clearing before parsing makes a reply replace the earlier results instead of
                    // appending to them.
                    videoList.clear();
                    if (0<count){
                        JSONArray jsonArray = object.getJSONArray("file_list");
                        JSONObject jsonObject;
                        RemoteVideo video;
                        for (int i = 0; i <jsonArray.length() ; i++) {
                            jsonObject  = jsonArray.getJSONObject( i);
                            video = new RemoteVideo();
                            video.duration = jsonObject.getInt("duration");
                            video.fileName = jsonObject.getString("file_name");
                            video.filePath = jsonObject.getString("file_path");
                            video.fileSize = jsonObject.getInt("file_size");
                            // rec_type is stored as the file type. Each entry needs all six keys,
                            // otherwise getInt or getString throws, the loop stops, and the
                            // entries parsed so far stay in videoList.
                            video.fileType =  jsonObject.getInt("rec_type");
                            video.remoteStartTime = jsonObject.getString("start_time");
                            videoList.add(video);

                        }

                        remoteVideoAdapter.setData(videoList);
                        remoteListView.setAdapter(remoteVideoAdapter);
                        remoteVideoAdapter.notifyDataSetChanged();
                    }else {
                        remoteVideoAdapter.setData(videoList);
                        remoteVideoAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Any missing key or malformed JSON ends up here. The dialog has already been
                    // dismissed by then; the adapter is told of what the list now holds.
                    e.printStackTrace();
                    remoteVideoAdapter.setData(videoList);
                    remoteVideoAdapter.notifyDataSetChanged();
                }
            }
            break;
            case 163: {
                // 获取远程数据
                videoList = PlayUtil.getRemoteList((byte[]) message, deviceType,channelOfChannel);
                if (videoList == null || videoList.size() == 0) {
                    handler.sendMessage(handler.obtainMessage(43));
                } else {
                    handler.sendMessage(handler.obtainMessage(41));
                }
            }
            break;
            // 加载远程数据
            case 42:
                remoteVideoAdapter.setData(videoList);
                remoteVideoAdapter.notifyDataSetChanged();
                break;
            // 加载远程数据
            case 41:
                remoteVideoAdapter.setData(videoList);
                remoteListView.setAdapter(remoteVideoAdapter);
                remoteVideoAdapter.notifyDataSetChanged();
                break;
            // 远程未查询到数据
            case 43:
                remoteVideoAdapter.setData(videoList);
                remoteVideoAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNotify(int cls, int cmd, int param, Object message) {
        // Posts instead of calling onHandler directly, so the reply is handled on the handler's
        // thread whatever thread calls onNotify. cls becomes what, cmd becomes arg1 and param
        // becomes arg2.
        handler.sendMessage(handler.obtainMessage(cls, cmd, param, message));
    }

    /**
     * Static, so it holds no implicit reference to the activity. The activity is passed in and
     * kept in a plain field.
     */
    private static class MyHandler extends Handler {
        private RemoteListActivity activity;

        public MyHandler(RemoteListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            activity.onHandler(msg.what, msg.arg1, msg.arg2, msg.obj);
            super.handleMessage(msg);
        }

    }

    protected void initView() {
        selectDate = findViewById(R.id.datetext);
        moreData = findViewById(R.id.dateselectbtn);
        search = findViewById(R.id.search);

        remoteVideoAdapter = new RemoteVideoAdapter(this);
        remoteListView = findViewById(R.id.videolist);
        remoteListView.setOnItemClickListener(onItemClickListener);

        // TYPE_NULL keeps the soft keyboard from opening, so the date changes only through the
        // picker.
        selectDate.setInputType(InputType.TYPE_NULL);
        selectDate.setOnTouchListener(onTouchListener);
        moreData.setOnTouchListener(onTouchListener);
        search.setOnClickListener(onClickListener);

        year = rightNow.get(Calendar.YEAR);
        // Calendar months start at 0, so one is added for display. The text is not zero-padded, so
        // month 3 and day 5 appear as 3 and 5.
        month = rightNow.get(Calendar.MONTH) + 1;
        day = rightNow.get(Calendar.DAY_OF_MONTH);
        selectDate.setText(year + "-" + month + "-" + day);
        Intent intent = getIntent();
        if (intent != null) {
            deviceType = intent.getIntExtra("DeviceType", 0);
            indexOfChannel = intent.getIntExtra("IndexOfChannel", 0);
            channelOfChannel = intent.getIntExtra("ChannelOfChannel", 0);
            isJFH = intent.getBooleanExtra("isJFH", false);
        }
        searchRemoteData(2000);
    }

    private void initTitle() {
        titleView.setMiddleTextView("回看");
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

    /**
     * 刷新远程查询
     */
    public void searchRemoteData(final int sleepCount) {
        // Expects the text as year-month-day separated by dashes. The fields are parsed on the UI
        // thread before the thread starts. There %02d turns month 3 and day 5 into 03 and 05, and
        // the year is padded to four digits.
        String[] strs = selectDate.getText().toString().split("-");
        year = Integer.parseInt(strs[0]);
        month = Integer.parseInt(strs[1]);
        day = Integer.parseInt(strs[2]);

        new Thread() {
            public void run() {
                super.run();
                try {
                    // An interruption only cuts the wait short; the query is still sent.
                    sleep(sleepCount);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                String date = String.format("%04d-%02d-%02d", year, month, day);
                PlayUtil.octCheckRemoteData(indexOfChannel, channelOfChannel, date);
            }
        }.start();
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.i("TAG", "   videoList  " + videoList.size());
            // position indexes videoList directly, so this relies on the adapter having been given
            // this same list.
            RemoteVideo video = videoList.get(position);
            String acBuffStr = video.filePath;
            Log.v(TAG, "acBuffStr:" + acBuffStr);

            // Tapping an entry without a file path does nothing.
            if (acBuffStr == null || "".equalsIgnoreCase(acBuffStr)) {
                return;
            } else {
                Intent intent = new Intent();
                intent.setClass(RemoteListActivity.this, RemotePlayBackActivity.class);
                intent.putExtra("IndexOfChannel", indexOfChannel);
                intent.putExtra("acBuffStr", acBuffStr);
                intent.putExtra("duration", video.duration);
                startActivity(intent);
            }
        }
    };


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.search:
                    searchRemoteData(100);
                    break;
            }
        }
    };

    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Opens one picker per touch, on ACTION_DOWN. Returning true consumes the whole
            // gesture for both the field and the button.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                new DatePickerDialog(RemoteListActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Adds 1 to the picker's zero-based month so the text matches the
                        // year-month-day form that searchRemoteData parses.
                        selectDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        // 刷新远程视频
                        searchRemoteData(100);
                    }
                }, rightNow.get(Calendar.YEAR), rightNow.get(Calendar.MONTH), rightNow.get(Calendar.DAY_OF_MONTH)).show();
            }
            return true;
        }
    };
}
