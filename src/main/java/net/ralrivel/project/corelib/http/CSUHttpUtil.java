/*
 * Builds signed request parameters, sends them through three HTTP services and delivers each reply
 * to a caller's Handler as a Message. init creates the config, provider and upload services from
 * HttpRootUrlManager, and every send method relies on those static fields having been set.
 * Provider requests are signed in getRequestParams, recorded under a tag in requestMap for later
 * cancellation, and answered through CommonRequestHandler. On a server-side failure code,
 * CommonRequestHandler posts to the config center so that CommonResponseHandler can store new
 * provider and file root urls. Failures reach the caller with arg2 set to -1, or -9999 when there
 * is no network.
 */
package net.ralrivel.project.corelib.http;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.ralrivel.aedu.network.http.AeduHttpServiceBuilder;
import net.ralrivel.aedu.network.http.AeduHttpServiceParameter;
import net.ralrivel.aedu.network.http.IAeduHttpCall;
import net.ralrivel.aedu.network.http.IAeduHttpService;
import net.ralrivel.aedu.network.http.convertor.AeduHttpStringConvertor;
import net.ralrivel.aedu.utils.AeduNetworkUtils;
import net.ralrivel.aedu.utils.AeduSignUtils;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.R;
import net.ralrivel.project.corelib.entity.ConfigCenterEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.PreferenceUtils;

public class CSUHttpUtil {
    /**
     * Request type selectors; the send methods treat any value other than REQUEST_TYPE_GET as
     * POST.
     */
    public static final int REQUEST_TYPE_GET = 0x00000001;
    public static final int REQUEST_TYPE_POST = 0x00000002;

    //last path segment of the current app root http url
    public static String PROVIDER_URI;

    //last path segment of the current config center http url
    public static String CONFIG_URI;

    /**
     * Maps a caller's tag to the provider calls started under it. Only cancelRequests and
     * cancelAllRequests remove entries, so finished calls stay listed until one of them runs.
     */
    private static final Map<String, List<IAeduHttpCall>> requestMap = new HashMap<>();

    static {
        // Default provider path, used until setProviderUrl replaces it.
        PROVIDER_URI = "router?";
    }

    /**
     * Set by setConfigUrl, setProviderUrl and setUploadUrl, and null until those run.
     */
    private static IAeduHttpService configHttpService;
    private static IAeduHttpService providerHttpService;
    private static IAeduHttpService uploadHttpService;

    /**
     * Builds the three services in order. An exception stops the remaining steps and is only
     * printed, so a failure in setConfigUrl leaves the provider and upload services unset.
     */
    public static void init() {
        try {
            setConfigUrl();
            setProviderUrl(HttpRootUrlManager.getInstance().getCurrentAppRootHttpUrl());
            setUploadUrl(HttpRootUrlManager.getInstance().getCurrentUploadHttpUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the config center url at its last slash: for x/y/cfg the service base is x/y/ and
     * CONFIG_URI is cfg. A url with no slash gives an empty base and the whole string as the URI.
     */
    public static void setConfigUrl() {
        AeduHttpServiceParameter param = new AeduHttpServiceParameter.Builder()
                .connectTimeout(10)
                .readTimeout(10)
                .writeTimeout(10)
                .timeUnit(TimeUnit.SECONDS)
                .builder();

        String url = HttpRootUrlManager.getInstance().getInterfaceAddressAppRootHttp();
        //设置Config URI
        CONFIG_URI = url.substring(url.lastIndexOf("/") + 1);
        //设置Config Url
        configHttpService = AeduHttpServiceBuilder
                .create(url.substring(0, url.lastIndexOf("/") + 1), param)
                .converter(AeduHttpStringConvertor.create())
                .build();
    }

    /**
     * Uses the same split as setConfigUrl. Calling it again replaces providerHttpService and
     * PROVIDER_URI, so later provider requests go to the new root.
     */
    public static void setProviderUrl(String url) {
        AeduHttpServiceParameter param = new AeduHttpServiceParameter.Builder()
                .connectTimeout(10)
                .readTimeout(10)
                .writeTimeout(10)
                .timeUnit(TimeUnit.SECONDS)
                .builder();

        //设置Provider URI
        PROVIDER_URI = url.substring(url.lastIndexOf("/") + 1);
        //设置Provider Url
        providerHttpService = AeduHttpServiceBuilder
                .create(url.substring(0, url.lastIndexOf("/") + 1), param)
                .converter(AeduHttpStringConvertor.create())
                .build();
    }

    /**
     * Takes the whole url as the service base, with no timeout parameters; upload passes each
     * request's own url to this service.
     */
    public static void setUploadUrl(String url) {
        uploadHttpService = AeduHttpServiceBuilder
                .create(url)
                .converter(AeduHttpStringConvertor.create())
                .build();
    }

    /**
     * Returns null when there is no network. Otherwise it returns the started call, which is also
     * recorded under tag.
     */
    public static <T> IAeduHttpCall sendAsyncGetRequest(String tag, String method, String version, Map<String, String> params, List<String> ignoreParamList, Handler handler, int requestId, Class<T> clazz) {
        return sendAsyncRequest(tag, REQUEST_TYPE_GET, method, version, params, ignoreParamList, handler, requestId, clazz);
    }

    /**
     * Passes a null ignore list on to the signer.
     */
    public static <T> IAeduHttpCall sendAsyncPostRequest(String tag, String method, String version, Map<String, String> params, Handler handler, int requestId, Class<T> clazz) {
        return sendAsyncPostRequest(tag, method, version, params, null, handler, requestId, clazz);
    }

    public static <T> IAeduHttpCall sendAsyncPostRequest(String tag, String method, String version, Map<String, String> params, List<String> ignoreParamList, Handler handler, int requestId, Class<T> clazz) {
        return sendAsyncRequest(tag, REQUEST_TYPE_POST, method, version, params, ignoreParamList, handler, requestId, clazz);
    }

    /**
     * TypeToken variant for generic result types, with a null ignore list.
     */
    public static <T> IAeduHttpCall sendAsyncGetRequest(String tag, String method, String version, Map<String, String> params, Handler handler, int requestId, TypeToken<T> typeToken) {
        return sendAsyncGetRequest(tag, method, version, params, null, handler, requestId, typeToken);
    }

    public static <T> IAeduHttpCall sendAsyncGetRequest(String tag, String method, String version, Map<String, String> params, List<String> ignoreParamList, Handler handler, int requestId, TypeToken<T> typeToken) {
        return sendAsyncRequest(tag, REQUEST_TYPE_GET, method, version, params, ignoreParamList, handler, requestId, typeToken);
    }

    public static <T> IAeduHttpCall sendAsyncPostRequest(String tag, String method, String version, Map<String, String> params, Handler handler, int requestId, TypeToken<T> typeToken) {
        return sendAsyncPostRequest(tag, method, version, params, null, handler, requestId, typeToken);
    }

    public static <T> IAeduHttpCall sendAsyncPostRequest(String tag, String method, String version, Map<String, String> params, List<String> ignoreParamList, Handler handler, int requestId, TypeToken<T> typeToken) {
        return sendAsyncRequest(tag, REQUEST_TYPE_POST, method, version, params, ignoreParamList, handler, requestId, typeToken);
    }

    /**
     * Sends the reply straight to handler via CommonHttpCallback, without the config-center
     * fallback, and does not record the call in requestMap.
     */
    public static <T> void upload(String url, Map<String, String> params, Map<String, File> files, Handler handler, int requestId, Class<T> clazz) {
        if (!checkNetworkStatus(requestId, handler)) {
            return;
        }

        uploadHttpService.upload(url, null, params, files,
                new CommonHttpCallback<T>(params, requestId, clazz, handler));
    }

    public static <T> void upload(String url, Map<String, String> params, Map<String, File> files, Handler handler, int requestId, TypeToken<T> typeToken) {
        if (!checkNetworkStatus(requestId, handler)) {
            return;
        }

        uploadHttpService.upload(url, null, params, files,
                new CommonHttpCallback<T>(params, requestId, typeToken, handler));
    }

    /**
     * Sends params unsigned to the config center path. As with upload, the reply bypasses
     * CommonRequestHandler and is not tracked for cancellation.
     */
    public static <T> void sendConfigCenterAsyncRequest(int requestType, Map<String, String> params, Handler handler, int requestId, Class<T> clazz) {
        if (!checkNetworkStatus(requestId, handler)) {
            return;
        }
        if (REQUEST_TYPE_GET == requestType) {
            configHttpService.get(CONFIG_URI, null, params,
                    new CommonHttpCallback<T>(params, requestId, clazz, handler));
        } else {
            configHttpService.post(CONFIG_URI, null, params,
                    new CommonHttpCallback<T>(params, requestId, clazz, handler));
        }
    }

    /**
     * Signs the parameters, sends them to the provider path and wraps handler in
     * CommonRequestHandler, so failure codes trigger a config reload before the caller is told.
     */
    private static <T> IAeduHttpCall sendAsyncRequest(String tag, int requestType, String method, String version, Map<String, String> params, List<String> ignoreParamList, Handler handler, int requestId, Class<T> clazz) {
        if (!checkNetworkStatus(requestId, handler)) {
            return null;
        }

        IAeduHttpCall call;

        if (REQUEST_TYPE_GET == requestType) {
            // getRequestParams is called twice, so the request and the callback each receive a
            // separately built map.
            call = providerHttpService.get(PROVIDER_URI, null, getRequestParams(method, version, params, ignoreParamList),
                    new BaseHttpCallback<T>(getRequestParams(method, version, params, ignoreParamList), requestId, clazz, new CommonRequestHandler(handler)));
        } else {
            call = providerHttpService.post(PROVIDER_URI, null, getRequestParams(method, version, params, ignoreParamList),
                    new BaseHttpCallback<T>(getRequestParams(method, version, params, ignoreParamList), requestId, clazz, new CommonRequestHandler(handler)));
        }

        // HashMap accepts a null key, so calls with a null tag are grouped under null.
        addCall(tag, call);


        return call;
    }

    /**
     * Follows the same flow as the Class overload, with the result type given as a TypeToken.
     */
    private static <T> IAeduHttpCall sendAsyncRequest(String tag, int requestType, String method, String version, Map<String, String> params, List<String> ignoreParamList, Handler handler, int requestId, TypeToken<T> typeToken) {
        if (!checkNetworkStatus(requestId, handler)) {
            return null;
        }

        IAeduHttpCall call;

        if (REQUEST_TYPE_GET == requestType) {
            call = providerHttpService.get(PROVIDER_URI, null, getRequestParams(method, version, params, ignoreParamList),
                    new BaseHttpCallback<T>(getRequestParams(method, version, params, ignoreParamList), requestId, typeToken, new CommonRequestHandler(handler)));
        } else {
            call = providerHttpService.post(PROVIDER_URI, null, getRequestParams(method, version, params, ignoreParamList),
                    new BaseHttpCallback<T>(getRequestParams(method, version, params, ignoreParamList), requestId, typeToken, new CommonRequestHandler(handler)));
        }

        addCall(tag, call);

        return call;
    }

    /**
     * When the device has no network, posts a failure message and returns false: arg1 is the
     * request id, arg2 is -9999 and obj is the localized network error text. Callers then skip the
     * request.
     */
    private static boolean checkNetworkStatus(int requestId, Handler handler) {
        Context context = CSUApplication.getInstance();
        if (!AeduNetworkUtils.checkNetworkStatus(context)) {
            Message m = new Message();
            m.arg1 = requestId;
            m.arg2 = -9999;
            m.obj = context.getString(R.string.common_network_error);
            handler.sendMessage(m);
            return false;
        }
        return true;
    }

    /**
     * Copies params, turning null values into empty strings. The fixed protocol fields are added
     * afterwards and overwrite any caller entries with the same name.
     */
    private static Map<String, String> getRequestParams(String method, String version, Map<String, String> params, List<String> ignoreParamList) {
        Map<String, String> requestParams = new HashMap<>();
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                requestParams.put(key, value == null ? "" : value);
            }
        }
        requestParams.put("appKey", Configs.APP_KEY);
        requestParams.put("method", method);
        requestParams.put("format", Configs.FORMAT);
        requestParams.put("v", version);
        // Seconds since the epoch: a clock reading of 12345678 ms gives "12345".
        requestParams.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        requestParams.put("tenantCode", "CSU");
        //anonymousId
        requestParams.put("anonymousId", "2eb19889-6919-4cdf-a2c1-6b3af24db680");
        // Runs before signing, so the "t" field is part of the signed input unless it is ignored.
        addToken(method, requestParams);

        // Signs every entry except those named in ignoreParamList. "sign" is put into the map only
        // afterwards, so it is not part of its own input.
        String sign = AeduSignUtils.sign(requestParams, ignoreParamList, Configs.SECRET_KEY);

        requestParams.put("sign", sign);

        return requestParams;
    }

    /**
     * Adds "t" as the user id followed by the token: user 42 with token ab gives "42ab". Login and
     * version-check methods, a null map, or a user without an id or token get no field.
     */
    private static void addToken(String method, Map<String, String> requestParams) {
        if (AeduStringUtil.isNotEmpty(method) && (method.contains(Urls.LOGIN_URI) || method.contains(Urls.APP_GETCURRENTVERSION_URI))) {
            return;
        }
        if (requestParams == null) {
            return;
        }
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (user == null || user.getUserId() == null || user.getToken() == null) {
            return;
        }
        requestParams.put("t", user.getUserId() + user.getToken());
    }

    private static String getAnonymousId(String method) {
        if (AeduStringUtil.isNotEmpty(method)) {
            if (method.contains(Urls.LOGIN_URI) || method.contains(Urls.APP_GETCURRENTVERSION_URI)) {
                return "00000000-0000-0000-0000-000000000000";
            } else {
                UserEntity user = UserManager.getInstance().getCurrentUser();
                if (user != null) {
                    return user.getUserId();
                }
            }
        }

        return "";
    }

    private static List<String> getIgnoreParamList() {
        List<String> ignoreParamList = new ArrayList<>();
        ignoreParamList.add("attachments");
        ignoreParamList.add("title");
        ignoreParamList.add("author");
        ignoreParamList.add("location");
        ignoreParamList.add("content");
        ignoreParamList.add("keyWord");
        ignoreParamList.add("nickName");
        ignoreParamList.add("signature");
        ignoreParamList.add("avatar");
        ignoreParamList.add("contentTxt");
        ignoreParamList.add("comment");

        return ignoreParamList;
    }

    /**
     * Creates the list the first time a tag is seen, so several calls can share one tag.
     */
    private static void addCall(String tag, IAeduHttpCall call) {
        if (!requestMap.containsKey(tag)) {
            requestMap.put(tag, new ArrayList<IAeduHttpCall>());
        }
        requestMap.get(tag).add(call);
    }

    /**
     * Cancels each call under each given tag, empties that list and then drops the tag. Unknown
     * tags are ignored, and null or no tags does nothing.
     */
    public static void cancelRequests(String... tags) {
        if (tags == null || tags.length == 0) {
            return;
        }
        for (String tag : tags) {
            if (requestMap.containsKey(tag)) {
                for (IAeduHttpCall call : requestMap.get(tag)) {
                    call.cancel();
                }
                requestMap.get(tag).clear();
            }
        }
        for (String tag : tags) {
            requestMap.remove(tag);
        }
    }

    /**
     * Cancels every tracked call under every tag, then empties the map.
     */
    public static void cancelAllRequests() {
        for (Map.Entry<String, List<IAeduHttpCall>> entry : requestMap.entrySet()) {
            for (IAeduHttpCall call : entry.getValue()) {
                call.cancel();
            }
            entry.getValue().clear();
        }
        requestMap.clear();
    }

    /**
     * Sits between a provider call and the caller's handler. It uses the no-argument Handler
     * constructor, so it binds to the looper of the thread that sends the request, and that thread
     * needs one.
     */
    private static class CommonRequestHandler extends Handler {
        private Handler sHandler;

        public CommonRequestHandler(Handler handler) {
            sHandler = handler;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle bundle = msg.getData();
            // Stays -1 only for a null bundle; Bundle.getInt gives 0 when the key is absent.
            int responseCode = -1;

            if (bundle != null) {
                responseCode = bundle.getInt("responseCode");
            }

            Message msg1 = Message.obtain();
            // 9999 or any 4xx/5xx code counts as a server-side failure: 404 and 503 take this
            // branch, while 200 and 600 do not.
            if (responseCode == 9999 || (responseCode >= 400 && responseCode < 600)) {
                // server-side failure: reload the root urls from the config center
                Map<String, String> params = new HashMap<>();
                // Posts with empty params and request id 0. CommonResponseHandler later sends the
                // caller a second failure message.
                configHttpService.post(CONFIG_URI, null, params, new CommonHttpCallback<ConfigCenterEntity>(params, 0, ConfigCenterEntity.class, new CommonResponseHandler(sHandler)));

                // The caller sees arg2 -1 and the fixed error text in place of the original reply.
                msg1.arg2 = -1;
                msg1.obj = "网络访问错误！";
            } else {
                msg1.arg2 = msg.arg2;
                msg1.obj = msg.obj;
            }

            // Without a caller handler the reply is dropped, though the config reload above still
            // runs.
            if (sHandler != null) {
                msg1.arg1 = msg.arg1;
                msg1.what = msg.what;
                // Passes the original data bundle, including responseCode, through to the caller.
                msg1.setData(msg.getData());
                sHandler.sendMessage(msg1);
            }
        }
    }

    /**
     * Handles the config center reply by saving the provider and file root urls to preferences and
     * to HttpRootUrlManager.
     */
    private static class CommonResponseHandler extends Handler {
        private Handler sHandler;

        public CommonResponseHandler(Handler handler) {
            sHandler = handler;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                // Any obj that is not a ConfigCenterEntity, such as an error label string from
                // CommonHttpCallback, throws ClassCastException, and the catch only prints it.
                ConfigCenterEntity entity = (ConfigCenterEntity) msg.obj;

                if (entity != null) {
                    PreferenceUtils preference = new PreferenceUtils(CSUApplication.getInstance());
                    String providerUrl = entity.getProviderUrl();
                    String fileUrl = entity.getFileUrl();
                    preference.save("providerUrl", providerUrl);
                    preference.save("fileUrl", fileUrl);

                    HttpRootUrlManager rootUrlManager = HttpRootUrlManager.getInstance();
                    rootUrlManager.updateAppRootHttp(providerUrl);
                    rootUrlManager.updateUploadHttp(fileUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The caller gets a failure message here every time, even when the urls were
                // updated. Its arg1 is left at 0 rather than the original request id.
                if (sHandler != null) {
                    Message msg1 = Message.obtain();
                    msg1.arg2 = -1;
                    msg1.obj = "网络访问错误！";
                    sHandler.sendMessage(msg1);
                }
            }
        }
    }
}
