package com.md.smart.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtetia.lib.base.net.HttpRequest;
import com.md.smart.home.activity.PlayActivity;
import com.md.smart.home.api.BaseApi;
import com.md.smart.home.api.bean.PushBean;
import com.md.smart.home.api.req.GetTerminalListReq;
import com.md.smart.home.api.rsp.GetTerminalListRsp;
import com.md.smart.home.fragment.DeviceFragment;
import com.md.video.tools.AppConsts;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;


/** Test helper for the lock-camera, album and push jobs: a user owning locks, their rows, the camera's surface, results. */
public final class LockScreens {

    private LockScreens() {
    }

    /** Fresh stand-ins and an empty album; phone registers, binds these locks (as BluetoothActivity would) and logs in from the launcher. */
    public static MainActivity ownerOf(String phone, String... bleNames) throws Exception {
        Screens.fresh();
        // each test has its own (empty) files dir; AppConsts found the first one, as a process finds its own
        String root = RuntimeEnvironment.getApplication().getFilesDir() + File.separator;
        AppConsts.CAPTURE_PATH = root + "capture" + File.separator;
        AppConsts.VIDEO_PATH = root + "video" + File.separator;
        MainActivity main = Screens.user(phone, bleNames);
        RecyclerView list = list(fragment(main, DeviceFragment.class));
        Screens.await(() -> list.getAdapter().getItemCount() == bleNames.length);
        return main;
    }

    /** Waits for the rows a BaseApi list call gets, e.g. listed(l -> BaseApi.getInstance().getTerminalList(req, l)). */
    public static <T> List<T> listed(Consumer<HttpRequest.NetRsponseListListener<T>> call) {
        List<List<T>> got = new ArrayList<>();
        call.accept(new HttpRequest.NetRsponseListListener<T>() {
            @Override
            public void onSuccessful(List<T> rows) {
                got.add(rows);
            }

            @Override
            public void onEnd() {
            }
        });
        try {
            Screens.await(() -> !got.isEmpty());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return got.get(0);
    }

    /** The user's devices, as the device list gets them. */
    public static List<GetTerminalListRsp> devices() {
        GetTerminalListReq req = new GetTerminalListReq();
        req.setTtype("-1");
        return listed(l -> BaseApi.getInstance().getTerminalList(req, l));
    }

    /** The "body" of a vendor-channel push as ChannelpushActivity reads it: extra.obj is a PushBean's JSON. */
    public static String pushBody(String pushType, GetTerminalListRsp device) {
        PushBean push = new PushBean();
        push.setPushType(pushType);
        push.setPushObj(device);
        return JSON.toJSONString(Collections.singletonMap("extra", Collections.singletonMap("obj", JSON.toJSONString(push))));
    }

    /** Taps the lock in row `row` of the device list: PlayActivity opens, shows that it connects, and its camera connects. */
    public static PlayActivity play(MainActivity main, int row) throws Exception {
        clickRow(list(fragment(main, DeviceFragment.class)), row);
        PlayActivity play = (PlayActivity) Screens.next();
        surfaceCreated(play, R.id.playsurface);
        assertTrue(play.findViewById(R.id.linkstate).isShown());
        assertEquals(play.getString(R.string.connectting), Screens.text(play, R.id.linkstate));
        Screens.await(() -> !play.findViewById(R.id.linkstate).isShown());
        return play;
    }

    /** Android gives the screen its surface (Robolectric does not by itself). */
    public static void surfaceCreated(Activity screen, int id) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) screen.findViewById(id)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /** Taps the right of a screen's TitleView (its third child). */
    public static void titleRight(Activity screen, int id) {
        ((ViewGroup) screen.findViewById(id)).getChildAt(2).performClick();
    }

    /** The fragment of this type shown in the screen, nested ones included. */
    public static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        return find(screen.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    public static void clickRow(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Row `row` of a ListView as its adapter draws it (with its listeners). */
    public static View row(AdapterView<?> list, int row) {
        return list.getAdapter().getView(row, null, list);
    }

    public static void clickRow(AdapterView<?> list, int row) {
        list.performItemClick(row(list, row), row, row);
    }

    /** The child screen has finished: its result reaches the screen that started it for a result. */
    public static void result(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
