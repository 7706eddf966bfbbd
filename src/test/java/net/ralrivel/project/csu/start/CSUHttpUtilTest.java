/*
 * Drives CSUHttpUtil's asynchronous requests against the test backend and catches each answer on a
 * main-looper Handler. Every reply is a Message: arg1 echoes the request code the caller passed,
 * arg2 is 0 on success and nonzero on failure, and obj holds either the parsed entity or an error
 * label. Tests reach the failure paths by repointing the provider URL at other backend paths, by
 * removing the active network, or by stopping the backend. versionCall is the shared round trip
 * that most of the tests reuse.
 */
package net.ralrivel.project.csu.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import net.ralrivel.project.corelib.entity.ApkVersionEntity;
import net.ralrivel.project.corelib.entity.ConfigCenterEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.http.HttpErrorEnum;
import net.ralrivel.project.csu.AppTestBase;
import net.ralrivel.project.csu.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** CSUHttpUtil's answers to the screens: a signed call, and its error paths. */
public class CSUHttpUtilTest extends AppTestBase {

    /**
     * Stays null until the handler receives a message, and the waitFor conditions poll for exactly
     * that, so a test that sends a second request must set it back to null first, as the server
     * error test does.
     */
    private Message reply;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message.obtain(msg) copies the message because the looper recycles the original once
            // handleMessage returns, which would clear arg1, arg2 and obj before the test reads
            // them.
            reply = Message.obtain(msg);
        }
    };

    /**
     * Sends the app version request with request code 42 and blocks until a reply arrives;
     * checking arg1 == 42 shows that the reply belongs to this call and not to an earlier one.
     */
    private Message versionCall() {
        Map<String, String> params = new HashMap<>();
        params.put("appType", "1");
        CSUHttpUtil.sendAsyncPostRequest("test", "venus.system.getAppCurrentVersion", Configs.VERSION_1, params,
                handler, 42, ApkVersionEntity.class);
        waitFor("the reply", () -> reply != null);
        assertEquals(42, reply.arg1);
        return reply;
    }

    @Test
    public void signedCallIsAcceptedAndParsed() {
        Message m = versionCall();
        // arg2 0 marks success, and obj then holds the ApkVersionEntity built from the backend's
        // answer.
        assertEquals(0, m.arg2);
        assertEquals("1.04", ((ApkVersionEntity) m.obj).getVersionCode());
    }

    @Test
    public void offlineCallIsNotSent() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network info makes the device look offline to the connectivity
        // check.
        shadowOf(cm).setActiveNetworkInfo(null);
        Message m = versionCall();
        assertEquals(-9999, m.arg2);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_network_error), m.obj);
        assertFalse(backend.calls.contains("venus.system.getAppCurrentVersion"));
    }

    @Test
    public void serverErrorsReachTheScreenAsMessages() {
        // an HTTP error status
        CSUHttpUtil.setProviderUrl(backend.root() + "no/router");
        // The path no/router gets an HTTP error status back, which arrives as arg2 -1 with the
        // default network error label.
        Message m = versionCall();
        assertEquals(-1, m.arg2);
        assertEquals(HttpErrorEnum.DEFAULT_NETWORK_ERROR.getLabel(), m.obj);

        // a method the server doesn't have: the envelope's detailCode 1
        reply = null;
        // Restores the real router path, so the next failure comes from the envelope and not from
        // the transport.
        CSUHttpUtil.setProviderUrl(backend.root() + "api/router");
        CSUHttpUtil.sendAsyncPostRequest("test", "venus.no.such.method", Configs.VERSION_1, new HashMap<>(),
                handler, 43, ApkVersionEntity.class);
        waitFor("the reply", () -> reply != null);
        assertTrue(reply.arg2 != 0);
        // The envelope's detailCode 1 comes back in what, and the label names the missing service.
        assertEquals(1, reply.what);
        assertEquals(HttpErrorEnum.SERVICE_NOT_EXIST_ERROR.getLabel(), reply.obj);
    }

    @Test
    public void unparsableAnswerIsAClientError() {
        // the config center answers without the router's envelope
        CSUHttpUtil.setProviderUrl(backend.root() + "config/interfaceAddress");
        Message m = versionCall();
        assertEquals(-1, m.arg2);
        assertEquals(HttpErrorEnum.CLIENT_PROCESS_DATA_ERROR.getLabel(), m.obj);
    }

    @Test
    public void unreachableConfigCenterStillAnswersItsRequest() {
        // With the backend stopped, the config center request still gets a reply carrying its own
        // request code 589825 and arg2 -1, so the waiting screen is not left hanging.
        backend.stop();
        CSUHttpUtil.sendConfigCenterAsyncRequest(CSUHttpUtil.REQUEST_TYPE_POST, new HashMap<>(), handler, 589825,
                ConfigCenterEntity.class);
        waitFor("the reply", () -> reply != null);
        assertEquals(589825, reply.arg1);
        assertEquals(-1, reply.arg2);
    }
}
