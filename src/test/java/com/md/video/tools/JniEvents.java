package com.md.video.tools;

import static org.junit.Assert.fail;

import com.md.smart.home.MyApplication;
import com.md.smart.home.presenter.MainPresenter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.ShadowJni;

/** The screens' notifier in the tests: opens the lock's camera (MainPresenter) and keeps what the SDK reports. */
public class JniEvents implements IHandlerLikeNotify {

    private final List<Object[]> events = new CopyOnWriteArrayList<>();

    public static JniEvents open() {
        ShadowJni.reset();
        new MainPresenter("A361234567");
        JniEvents events = new JniEvents();
        MyApplication.getInstance().setCurrentNotifyer(events);
        return events;
    }

    @Override
    public void onNotify(int main, int sub, int param, Object obj) {
        events.add(new Object[]{main, sub, param, obj});
    }

    /** Waits up to 3 s for the first event `main` (with lParam `param`, if given), and removes it. */
    public Object[] take(int main, Integer... param) {
        long deadline = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < deadline) {
            for (Object[] e : events) {
                if ((int) e[0] == main && (param.length == 0 || (int) e[2] == param[0])) {
                    events.remove(e);
                    return e;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
        fail("no event " + main);
        return null;
    }

    public int count(int main) {
        int n = 0;
        for (Object[] e : events) {
            n += (int) e[0] == main ? 1 : 0;
        }
        return n;
    }
}
