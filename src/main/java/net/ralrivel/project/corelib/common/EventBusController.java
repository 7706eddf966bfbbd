/*
 * Publishes application events through one process-wide Guava bus. Registering and unregistering
 * ignore null and log the library's rejections instead of throwing, and posting drops null events.
 * A post from a background thread is queued as a Runnable on the main looper, so it runs later and
 * after earlier queued posts, not inline.
 */
package net.ralrivel.project.corelib.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.common.eventbus.EventBus;

/**
 * 应用内事件总线（Guava EventBus），订阅方法用@Subscribe标注
 * <p>
 * 事件总在主线程派发：主线程上post时同步派发，其他线程（如网络回调线程）上post时转到主线程
 * 派发，订阅者可以直接操作界面和启动Activity
 */
public class EventBusController {

    private static final String TAG = "EventBusController";

    /**
     * Static and shared by every caller, so a subscriber registered from any screen receives posts
     * made from anywhere in the process.
     */
    private static final EventBus sEventBus = new EventBus("csu");

    public static void register(Object subscriber) {
        if (subscriber == null) return;
        try {
            sEventBus.register(subscriber);
        } catch (IllegalArgumentException e) {
            // A rejected subscriber is only logged; it stays unregistered and receives nothing.
            Log.w(TAG, "register failed: " + subscriber, e);
        }
    }

    /**
     * 注销订阅者；未注册过的对象忽略
     */
    public static void unregister(Object subscriber) {
        if (subscriber == null) return;
        try {
            sEventBus.unregister(subscriber);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "unregister of an unregistered object: " + subscriber);
        }
    }

    public static void post(final BusEvent event) {
        if (event == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            sEventBus.post(event);
        } else {
            // The final event is captured by the Runnable; on this path post returns before any
            // subscriber has run.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    sEventBus.post(event);
                }
            });
        }
    }

    /**
     * 总线事件：arg1为事件类型，arg2和obj为附带数据
     */
    public static class BusEvent {
        public int arg1;
        public int arg2;
        public Object obj;

        public BusEvent() {
        }

        @Override
        public String toString() {
            return "BusEvent{arg1=" + arg1 + ", arg2=" + arg2 + ", obj=" + obj + "}";
        }
    }
}
