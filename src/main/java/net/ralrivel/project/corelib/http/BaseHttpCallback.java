/*
 * Turns one HTTP response or failure into an Android Message sent to the Handler given at
 * construction, provided that handler is not null. arg1 returns the caller's varValue, so one
 * handler can tell requests apart. arg2 is 0 on success, the server's code on a business error, or
 * -1 on a client or network failure. obj holds the parsed data or an error text, and what holds
 * the server's detailCode. Parsed responses also carry the request params in a Bundle under
 * "params".
 */
package net.ralrivel.project.corelib.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.network.http.IAeduHttpResponse;
import net.ralrivel.aedu.network.http.IAeduHttpService;
import net.ralrivel.aedu.utils.AeduGsonUtils;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.common.logger.Logger;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;

import org.json.JSONObject;

public class BaseHttpCallback<T> implements IAeduHttpService.Callback<String> {

	private Handler mHandler;

	private Map<String, String> mParams;

	private TypeToken<T> mTypeToken;

	private int mVarValue;

	private Class<T> mClazz;

	/**
	 * Read once per instance. When enabled, the request params and the raw body or error are
	 * logged.
	 */
	private boolean debug = Log.isLoggable("BaseHttpCallback", Log.DEBUG);

	/**
	 * The two constructors each set either mTypeToken or mClazz. If the one given is null, a
	 * successful response arrives with obj null.
	 */
	public BaseHttpCallback(Map<String, String> params, int varValue, TypeToken<T> typeToken, Handler handler) {
		this.mHandler = handler;
		this.mParams = params;
		this.mTypeToken = typeToken;
		this.mVarValue = varValue;
	}

	public BaseHttpCallback(Map<String, String> params, int varValue, Class<T> clazz, Handler handler) {
		this.mHandler = handler;
		this.mParams = params;
		this.mClazz = clazz;
		this.mVarValue = varValue;
	}

	@Override
	public void onSuccess(IAeduHttpResponse<String> response) {
		if(debug) {
			if(response != null)
				Log.i("BaseHttpCallback","\nhttpParams="+ AeduGsonUtils.toJson(mParams)+"\nhttpResp="+response.body());
			else
				Log.d("httpResp", "null");
		}
		// A null response makes response.body() throw inside parseData. The handler then gets arg2
		// -1 with the client processing error label.
		this.parseData(response);
	}

	@Override
	public void onError(Throwable err) {
		if(debug) {
			Log.i("BaseHttpCallback","\nhttpParams="+AeduGsonUtils.toJson(mParams)+"\nhttpResp="+err.toString());
		}
		if(mHandler == null) {
			return;
		}
		// Network failures send no Bundle. The obj label depends on the exception type: a connect
		// failure, a socket timeout, or any other error each get their own label.
		Message m = Message.obtain();
		m.arg1 = mVarValue;
		try {
			m.arg2 = -1;

			if(err instanceof ConnectException){
				m.obj = HttpErrorEnum.SERVICE_CONNECT_EXCEPTION_ERROR.getLabel();
			}else if(err instanceof SocketTimeoutException) {
				m.obj = HttpErrorEnum.SERVICE_SOCKET_TIMEOUT_EXCEPTION_ERROR.getLabel();
			}else {
				m.obj = HttpErrorEnum.DEFAULT_NETWORK_ERROR.getLabel();
			}
		}catch (Exception e){
			Logger.getDefault().reportError(e);
			e.printStackTrace();
			m.arg2 = -1;
			m.obj = e.getMessage();
		}finally{
			mHandler.sendMessage(m);
		}
	}

	/**
	 * 解析返回数据至Activity or Fragment
	 */
	private void parseData(IAeduHttpResponse<String> response) {
		if(mHandler == null) {
			return;
		}

		Message m = Message.obtain();
		m.arg1 = mVarValue;
		Bundle data = new Bundle();

		try {
			String strJson = response.body();
			JSONObject jsonObject = new JSONObject(strJson);

			// The code may arrive as a number or a string, because it is read through
			// String.valueOf. A missing or non-numeric code throws, and the outer catch turns it
			// into arg2 -1.
			int resultCode = Integer.parseInt(String.valueOf(jsonObject.get("code")));

			int detailCode = 0;
			if(jsonObject.has("detailCode")){
				// A detailCode that is null, empty or not an int reads as 0 here.
				detailCode = jsonObject.optInt("detailCode");
			}

			//把参数存入bundle
			data.putSerializable("params", (HashMap<String, String>)mParams);

			if (resultCode == 0) {

				try{
					m.arg2 = 0;

					// A null, missing or empty data field leaves obj null while arg2 stays 0.
					if (!jsonObject.isNull("data")) {
						String dataStr = String.valueOf(jsonObject.get("data"));
						if(AeduStringUtil.isNotEmpty(dataStr)){

							T entity = null;

							// A Class takes precedence over a TypeToken. JSONObject and String
							// targets skip Gson. For example, a String target with data {"a":1}
							// yields the raw text {"a":1}.
							if(mClazz != null){

								if(mClazz == JSONObject.class){
									entity = (T) new JSONObject(dataStr);
								}else if(mClazz == String.class){
									entity = (T) dataStr;
								}else{
									entity = AeduGsonUtils.fromJson(dataStr, mClazz);
								}
							}else{

								if(mTypeToken != null){

									if(mTypeToken.getType() == JSONObject.class){
										entity = (T) new JSONObject(dataStr);
									}else if(mTypeToken.getType() == String.class){
										entity = (T) dataStr;
									}else{
										entity = AeduGsonUtils.fromJson(dataStr, mTypeToken);
									}

								}
							}
							m.obj = entity;
						}
					}
				}catch(Exception e){
					Logger.getDefault().reportError(e);
					e.printStackTrace();
					m.arg2 = -1;
					m.obj = HttpErrorEnum.CLIENT_PROCESS_DATA_ERROR.getLabel();
				}


			}else{
				// Example: code 500 with detailCode "2" gives arg2 500, obj set to the
				// parameter-error label, and what set to 2. A "-1" that comes with a msg falls
				// through to the last branch, which uses msg.
				m.arg2 = resultCode;
				if(!jsonObject.isNull("detailCode")){
					Object o = jsonObject.get("detailCode");
					if(o != null && !"".equals(String.valueOf(o))) {
						String dc = String.valueOf(o);
						if("1".equals(dc)) {
							m.obj = HttpErrorEnum.SERVICE_NOT_EXIST_ERROR.getLabel();
						}else if("2".equals(dc)) {
							m.obj = HttpErrorEnum.SERVICE_PARAMETER_ERROR.getLabel();
						}else if("-1".equals(dc) && jsonObject.isNull("msg")){
							m.obj = HttpErrorEnum.SERVICE_PROCESS_ERROR.getLabel();
						}else if("3".equals(dc) || "4".equals(dc)) {
							// For detailCode 3 or 4, obj stays null. With no current user, what is
							// set and the method returns, but finally still sends the message.
							// Otherwise a bus event with arg1 5, the detailCode and the params is
							// posted, and the message is also sent.
							UserEntity currentUser = UserManager.getInstance().getCurrentUser();
							if(currentUser == null){
								m.what = Integer.parseInt(String.valueOf(dc));
								return;
							}
							EventBusController.BusEvent event = new EventBusController.BusEvent();
							event.arg1 = 5;
							event.arg2 = Integer.parseInt(String.valueOf(detailCode));
							event.obj = mParams;
							EventBusController.post(event);
						}else {
							if(!jsonObject.isNull("msg")) {
								m.obj = jsonObject.get("msg");
							}
						}
					}
				}
			}

			// what is set on success too. A non-numeric detailCode such as "abc" throws here,
			// which overrides a successful result with arg2 -1.
			if (!jsonObject.isNull("detailCode")) {
				Object o = jsonObject.get("detailCode");
				if(o != null && !"".equals(String.valueOf(o))) {
					m.what = Integer.parseInt(String.valueOf(o));
				}
			}
		} catch (Exception e) {
			Logger.getDefault().reportError(e);
			e.printStackTrace();
			m.arg2 = -1;
			m.obj = HttpErrorEnum.CLIENT_PROCESS_DATA_ERROR.getLabel();
		}finally{
			// Runs after every path, including exceptions and the early return, so the caller
			// always gets exactly one message.
			m.setData(data);
			mHandler.sendMessage(m);
		}
	}

}
