/*
 * Stand-in for the app's server (not part of the app): a small HTTP server on loopback that serves
 * the config center, the signed "router" methods and the file uploads the app calls, from its own
 * in-memory state. Each area of the app registers its methods in its own *Api class.
 */
package net.ralrivel.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.ralrivel.aedu.utils.AeduSignUtils;
import net.ralrivel.project.corelib.global.Configs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public class Backend extends NanoHTTPD {

    /** Path of the config center; the app's setting points at it (see CSUTenant). */
    public static final String CONFIG_PATH = "config/interfaceAddress";
    public static final String ROUTER_PATH = "api/router";
    public static final String UPLOAD_PATH = "upload/";

    public interface Handler {
        /** Returns the reply's data (put into the envelope), or throws {@link Reply} for an error. */
        Object handle(Call call) throws Reply;
    }

    /** An error answer: {"code":-1,"detailCode":n,"msg":...}. */
    public static class Reply extends Exception {
        public final int detailCode;

        public Reply(int detailCode, String msg) {
            super(msg);
            this.detailCode = detailCode;
        }
    }

    /** One router request. */
    public class Call {
        public final Map<String, String> params;

        Call(Map<String, String> params) {
            this.params = params;
        }

        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int i(String name, int dflt) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        /** The user that `t` names; a `t` the server doesn't know is an expired login (detailCode 4). */
        public State.User user() throws Reply {
            State.User u = state.byToken(p("t"));
            if (u == null) {
                throw new Reply(4, "登录超时");
            }
            return u;
        }

        public Backend backend() {
            return Backend.this;
        }
    }

    public final State state = new State();
    public final Gson gson = new GsonBuilder().serializeNulls().create();
    /** Where uploaded and seeded files are kept (made before the areas seed theirs). */
    public final File uploadDir = Files.createTempDirectory("csu-uploads").toFile();
    private final Map<String, Handler> methods = new HashMap<>();
    /** Every router method called, in order (for the tests). */
    public final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Each area's methods and state (the tests read and set them). */
    public final AccountApi account;
    public final MainApi main;
    public final MineApi mine;
    public final InfoApi info;
    public final QuestionApi question;
    public final CourseApi course;
    public final WorkApi work;

    private final int port;

    public Backend(int port) throws IOException {
        super("127.0.0.1", port);
        this.port = port;
        account = new AccountApi(this);
        main = new MainApi(this);
        mine = new MineApi(this);
        info = new InfoApi(this);
        question = new QuestionApi(this);
        course = new CourseApi(this);
        work = new WorkApi(this);
        account.register(methods);
        main.register(methods);
        mine.register(methods);
        info.register(methods);
        question.register(methods);
        course.register(methods);
        work.register(methods);
    }

    public static Backend startOn(int port) throws IOException {
        Backend b = new Backend(port);
        b.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return b;
    }

    /** The root every url of the app is built on, e.g. http://127.0.0.1:PORT/ */
    public String root() {
        return "http://127.0.0.1:" + (getListeningPort() > 0 ? getListeningPort() : port) + "/";
    }

    @Override
    public Response serve(IHTTPSession session) {
        Map<String, String> files = new HashMap<>();
        try {
            if (Method.POST.equals(session.getMethod()) || Method.PUT.equals(session.getMethod())) {
                session.parseBody(files);
            }
        } catch (IOException | ResponseException e) {
            return json("{\"code\":-1,\"detailCode\":2,\"msg\":\"bad body\"}");
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
            params.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
        }
        String path = session.getUri().substring(1);
        if (path.equals(CONFIG_PATH)) {
            Map<String, String> cfg = new HashMap<>();
            cfg.put("providerUrl", root() + ROUTER_PATH);
            cfg.put("fileUrl", root() + UPLOAD_PATH);
            return json(gson.toJson(cfg));
        }
        if (path.startsWith(UPLOAD_PATH)) {
            return json(gson.toJson(upload(path.substring(UPLOAD_PATH.length()), params, files)));
        }
        if (path.startsWith("files/")) {
            File f = new File(uploadDir, path.substring("files/".length()));
            try {
                return newFixedLengthResponse(Response.Status.OK, "application/octet-stream",
                        new java.io.FileInputStream(f), f.length());
            } catch (IOException e) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
            }
        }
        if (!path.equals(ROUTER_PATH)) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
        }
        return json(route(params));
    }

    String route(Map<String, String> params) {
        String method = params.get("method");
        calls.add(String.valueOf(method));
        Map<String, Object> env = new LinkedHashMap<>();
        String sign = params.remove("sign");
        List<String> ignore = "venus.study.activity.discuss.save".equals(method)
                || "venus.study.activity.discuss.reply".equals(method) ? Arrays.asList("content") : null;
        if (sign == null || !sign.equals(AeduSignUtils.sign(params, ignore, Configs.SECRET_KEY))
                || !Configs.APP_KEY.equals(params.get("appKey"))) {
            env.put("code", -1);
            env.put("detailCode", 2);
            env.put("msg", "签名错误");
            return gson.toJson(env);
        }
        Handler h = methods.get(method);
        if (h == null) {
            env.put("code", -1);
            env.put("detailCode", 1);
            env.put("msg", null);
            return gson.toJson(env);
        }
        try {
            Object data = h.handle(new Call(params));
            env.put("code", 0);
            env.put("detailCode", 0);
            env.put("msg", "ok");
            env.put("data", data);
        } catch (Reply r) {
            env.put("code", -1);
            env.put("detailCode", r.detailCode);
            env.put("msg", r.getMessage());
        }
        return gson.toJson(env);
    }

    /** Keeps each uploaded file and answers with its url (bare JSON, as CommonHttpCallback reads it). */
    Map<String, Object> upload(String kind, Map<String, String> params, Map<String, String> files) {
        Map<String, Object> res = new LinkedHashMap<>();
        String url = null;
        String name = null;
        long size = 0;
        for (Map.Entry<String, String> e : files.entrySet()) {
            name = params.containsKey(e.getKey()) ? params.get(e.getKey()) : e.getKey();
            String stored = System.nanoTime() + "_" + new File(name).getName();
            File dst = new File(uploadDir, stored);
            try {
                Files.copy(new File(e.getValue()).toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException ex) {
                res.put("success", false);
                return res;
            }
            size = dst.length();
            url = root() + "files/" + stored;
        }
        res.put("success", url != null);
        if (url != null) {
            String stored = url.substring(url.lastIndexOf('/') + 1);
            res.put("fileKey", stored);
            res.put("folder", kind);
            res.put("originalName", name == null ? stored : new File(name).getName());
            res.put("extName", stored.contains(".") ? stored.substring(stored.lastIndexOf('.') + 1) : "");
        }
        res.put("kind", kind);
        res.put("url", url);
        res.put("fileName", name);
        res.put("fileSize", size);
        return res;
    }

    private Response json(String body) {
        return newFixedLengthResponse(Response.Status.OK, "application/json;charset=UTF-8", body);
    }
}
