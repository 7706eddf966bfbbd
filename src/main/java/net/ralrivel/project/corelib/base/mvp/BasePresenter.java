/*
 * Base for the app's presenters. It holds shared app singletons, a lazily built message handler
 * and a per-instance tag for HTTP requests. On release it drops the handler and cancels the
 * requests made under that tag. It creates no model of its own; models are looked up by id from
 * MvpModelManager.
 */
package net.ralrivel.project.corelib.base.mvp;

import android.content.Context;
import android.os.Handler;

import net.ralrivel.aedu.mvp.AeduBasePresenter;
import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.utils.PreferenceUtils;

public abstract class BasePresenter<V extends IAeduMvpView> extends AeduBasePresenter<V, IAeduMvpModel> {
    /**
     * app context
     */
    protected  AppContext mAppContext = AppContext.getInstance();
    /**
     * preference
     */
    protected  PreferenceUtils mPreference = mAppContext.getPreference();


    /**
     * The class name plus the creation time in milliseconds; HTTP calls tagged with it are
     * cancelled together in onCancelRequests.
     */
    private final String TAG = getClass().getSimpleName() + System.currentTimeMillis();

    private WeakReferenceHandler<BasePresenter> mHandler;

    private WeakReferenceHandler.IHandleMessage mHandleMessage;

    protected final String getDefaultTag() {
        return TAG;
    }

    public BasePresenter(Context context, V view) {
        super(context, view);
    }

    /**
     * 获得一个简单的Handler
     */
    protected Handler getHandler() {
        // Null until getHandler has been called with an IHandleMessage, and null again after
        // release.
        return mHandler;
    }

    /**
     * 获得自定义的Handler，对不同对象传入对应的 IHandleMessage 处理消息
     *
     * @param handleMessage
     * @return
     */
    protected Handler getHandler(WeakReferenceHandler.IHandleMessage handleMessage) {
        // A new handler is built when none exists or when a different IHandleMessage object is
        // passed; passing the same object again returns the existing handler.
        if (mHandler == null || mHandleMessage != handleMessage) {
            mHandleMessage = handleMessage;
            mHandler = new WeakReferenceHandler<>(this, mHandleMessage);
        }
        return mHandler;
    }

    @Override
    public void release() {
        super.release();
        mHandleMessage = null;
        if (mHandler != null) {
            mHandler.release();
            mHandler = null;
        }
        onCancelRequests();
    }

    protected void onCancelRequests() {
        CSUHttpUtil.cancelRequests(getDefaultTag());
    }

    @Override
    public IAeduMvpModel createModel() {
        return null;
    }



    public IAeduMvpModel getMvpMode(String modeId) {
       return MvpModelManager.getInstance().getMvpModel(modeId);
    }


    public UserEntity getCurrentUser() {
        return UserManager.getInstance().getCurrentUser();
    }

    public String getCurrentUserId() {
        UserEntity current = UserManager.getInstance().getCurrentUser();
        // Returns an empty string instead of null when no user is logged in.
        if(current == null) return "";
        return current.getUserId();
    }
}
