/*
 * Turns a string HTTP reply into a Message for one Handler. On success, Gson parses the body into
 * the Class or TypeToken given at construction. On failure, obj carries an error label and arg2 is
 * -1. arg1 carries the request id in both cases, and a null handler drops the reply.
 */
package net.ralrivel.project.corelib.http;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;

import net.ralrivel.aedu.network.http.IAeduHttpResponse;
import net.ralrivel.aedu.network.http.IAeduHttpService;
import net.ralrivel.aedu.utils.AeduGsonUtils;
import net.ralrivel.project.corelib.common.logger.Logger;

/**
 * Each constructor sets only one of mClazz or mTypeToken; onSuccess checks mClazz first.
 */
public class CommonHttpCallback<T> implements IAeduHttpService.Callback<String> {

    private Handler mHandler;

    private int mRequestId;

    private Map<String, String> mParams;

    private Class<T> mClazz;
    private TypeToken<T> mTypeToken;

    public CommonHttpCallback(Map<String, String> params, int requestId, TypeToken<T> typeToken, Handler handler) {
        this.mHandler = handler;
        this.mParams = params;
        this.mTypeToken = typeToken;
        this.mRequestId = requestId;
    }

    public CommonHttpCallback(Map<String, String> params, int requestId, Class<T> clazz, Handler handler) {
        this.mHandler = handler;
        this.mParams = params;
        this.mClazz = clazz;
        this.mRequestId = requestId;
    }

    @Override
    public void onSuccess(IAeduHttpResponse<String> aeduHttpResponse) {
        if(null == mHandler) {
            return ;
        }
        // arg2 stays 0 on success; only the catch below sets it to -1.
        Message m = Message.obtain();
        m.arg1 = mRequestId;

        try {

            String strJson = aeduHttpResponse.body();

            T entity = null;
            // If neither type was given, obj is sent as null.
            if(null != mClazz) {
                entity = AeduGsonUtils.fromJson(strJson, mClazz);
            } else if(null != mTypeToken) {
                entity = AeduGsonUtils.fromJson(strJson, mTypeToken);
            }

            m.obj = entity;

        } catch (Exception e) {
            Logger.getDefault().reportError(e);
            e.printStackTrace();
            m.arg2 = -1;
            m.obj = HttpErrorEnum.CLIENT_PROCESS_DATA_ERROR.getLabel();
        } finally {
            // Runs in finally, so the handler is told whether parsing succeeded or threw.
            mHandler.sendMessage(m);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Log.d("httpResp", throwable.toString());
        if (null == mHandler) {
            return;
        }
        Message m = Message.obtain();
        m.arg1 = mRequestId;
        try {
            m.arg2 = -1;
            // Connection failures and socket timeouts get their own labels; any other throwable
            // gets the default network label.
            if (throwable instanceof ConnectException) {
                m.obj = HttpErrorEnum.SERVICE_CONNECT_EXCEPTION_ERROR.getLabel();
            } else if (throwable instanceof SocketTimeoutException) {
                m.obj = HttpErrorEnum.SERVICE_SOCKET_TIMEOUT_EXCEPTION_ERROR.getLabel();
            } else {
                m.obj = HttpErrorEnum.DEFAULT_NETWORK_ERROR.getLabel();
            }
        } catch (Exception e) {
            Logger.getDefault().reportError(e);
            e.printStackTrace();
            m.arg2 = -1;
            m.obj = e.getMessage();
        } finally {
            mHandler.sendMessage(m);
        }
    }

}
