/*
 * Handler that holds its target object and its message callback only weakly, so that a queued
 * message does not keep either one reachable. handleMessage shows a short toast and forwards the
 * message only while both are still alive. release drops both references early.
 */
package net.ralrivel.project.corelib.http;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import net.ralrivel.project.corelib.global.AppContext;

/**
 * <ul>
 *     <li>功能说明：弱引用处理的handler</li>
 *     <li>注意事项：</li>
 * </ul>
 */
public class WeakReferenceHandler<T> extends Handler {
    private WeakReference<T> mRefer;
    private WeakReference<IHandleMessage> mHandleMessage;
    /**
     * Nothing here keeps handleMessage strongly reachable, so the caller must hold its own
     * reference to it, or it can be collected and later messages get ignored.
     */
    public WeakReferenceHandler(T refer, IHandleMessage handleMessage) {
        mRefer = new WeakReference<>(refer);
        mHandleMessage = new WeakReference<>(handleMessage);
    }

    public T getRefer() {
        return mRefer != null ? mRefer.get() : null;
    }

    protected IHandleMessage getHandleMessage() {
        return mHandleMessage != null ? mHandleMessage.get() : null;
    }

    public void release() {
        if (mRefer != null) {
            mRefer.clear();
            mRefer = null;
        }
        if (mHandleMessage != null) {
            mHandleMessage.clear();
            mHandleMessage = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // After release, or once either referent has been collected, the message is dropped with
        // no toast.
        if (getHandleMessage() != null && getRefer() != null) {
            AppContext.getInstance().showShortToast(msg);
            getHandleMessage().handleMessage(msg);
        }
    }

    public interface IHandleMessage {
        public void handleMessage(Message msg);
    }
}
