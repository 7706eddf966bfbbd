/*
 * Provides named loggers that send each message to logcat and, once initialised, append it to a
 * per-day text file; error-level calls are also posted to the CrashReport service. Logger.get
 * keeps one LoggerIml per name in a static map. On a logger, init picks the log directory,
 * registers a date-change receiver that switches to a new file, and dumps build constants. Every
 * level method goes through log, which calls makeMsg to add a timestamp, the current user and
 * caller locations, write the file, and return the text for logcat. Static helpers format stack
 * traces and time successive trace calls.
 */
package net.ralrivel.project.corelib.common.logger;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.ralrivel.aedu.utils.AeduGsonUtils;
import net.ralrivel.project.corelib.BuildConfig;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.global.UserManager;

public class Logger {
    /**
     * log输出等级-详细
     */
    public final static int VERBOSE = 0x00000001;
    /**
     * log输出等级-调试
     */
    public final static int DEBUG = 0x00000002;
    /**
     * log输出等级-信息
     */
    public final static int INFO = 0x00000003;
    /**
     * log输出等级-警告
     */
    public final static int WARN = 0x00000004;
    /**
     * log输出等级-错误
     */
    public final static int ERROR = 0x00000005;

    /**
     * 默认logger的key
     */
    private static final String DEFAULT_LOGGER = "DEFAULT_LOGGER@"+String.valueOf(Logger.class);
    /**
     * 日志日期格式，日志文件以日为单位分割
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    /**
     * 日志时间格式，用于每条日志的时间前缀
     */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMdd_HHmmss.SSS", Locale.getDefault());
    /**
     * logger集合
     */
    private static Map<String, LoggerIml> loggerMap = new HashMap<String, Logger.LoggerIml>();

    /**
     * 获取默认logger
     * @return
     */
    public static LoggerIml getDefault(){
        // The default instance is just the entry stored under this fixed key, so every caller of
        // getDefault shares one object, and get with the same string returns it too.
        return get(DEFAULT_LOGGER);
    }

    /**
     * 获取logger,如果不存在就创建一个
     * @param name logger名称
     * @return
     */
    public static LoggerIml get(String name){
        // A logger is created on the first request for a name and reused for later requests; a new
        // instance has no file path, so it writes only to logcat until init is called on it.
        if(!loggerMap.containsKey(name)){
            loggerMap.put(name, new LoggerIml());
        }
        return loggerMap.get(name);
    }

    /**
     * logger具体实现,外部无法直接new LoggerIml()创建，只能通过get(string)创建或获取logger
     * 该logger名称统一定义都是Logger，方便过滤父类、子类的log
     * 通过辨别log是不同文件、不同行数，辨别是父类还是子类（有些情况子类自动排除了父类的log，故这点不需要特别区分）
     */
    public static class LoggerIml{
        /**
         * log文件路径
         */
        private String logFilePath = null;
        /**
         * log文件夹路径
         */
        private String logDirPath = null;

        /**
         * 无法直接创建logger,需要用Logger.get(name)
         */
        private LoggerIml(){

        }

        public void v(String msg){
            log(VERBOSE,"Logger",msg);
        }

        /**
         * 初始化
         * @param app
         */
        public void init(final Application app){
            // With no folder name the file is placed directly in the logs directory.
            init(app,null);
        }

        /**
         * 初始化
         * @param app
         */
        public void init(final Application app,final String dirname){
            try {
                // 注册广播，记录日期的变化，为每天的log创建文件
                IntentFilter filter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
                // The receiver recreates the file path when the date changes, so later messages go
                // to the new day's file; if that fails, the previous path stays in use.
                app.registerReceiver(new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {// 每天为一个文件
                            try {
                                logFilePath = createLogFile(app,dirname).getAbsolutePath();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, filter);

                // The first file is created after the receiver is registered; if anything here
                // throws, logFilePath stays null and messages only reach logcat.
                File logFile = createLogFile(app,dirname);
                logFilePath = logFile.getAbsolutePath();

                //输出一些常用的静态变量
                printStaticFields(android.os.Build.class);
                // These dumps go through d, so they land in the file just set up; they must stay
                // after logFilePath is assigned.
                printStaticFields(BuildConfig.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 输出类的静态常量值
         * @param cls
         */
        private void printStaticFields(@SuppressWarnings("rawtypes") Class cls) {
            // getFields returns only public fields, including inherited ones. A field whose value
            // is null, or a primitive array that fails the Object[] cast, throws inside the inner
            // try and is skipped silently.
            if(cls == null) return;
            try {
                Field[] fields = cls.getFields();
                if (fields != null) {
                    for (Field field : fields) {
                        // public, static, ignore other values
                        if (Modifier.isPublic(field.getModifiers()) && Modifier.isStatic(field.getModifiers())) {
                            try {
                                Object value = field.get(null);
                                if(value.getClass().isArray()){
                                    d(String.format(Locale.getDefault(), "%s:%s",
                                            field.getName(),Arrays.toString((Object[]) value)));
                                }else{
                                    d(String.format(Locale.getDefault(), "%s:%s",
                                            field.getName(),String.valueOf(value)));
                                }

                            } catch (Exception ignore) {
                            }
                        }
                    }
                }
            } catch (Exception ignore) {
            }
        }

        /**
         * 上报手动上传的错误
         * @param error
         */
        public void reportError(String error){
            // Wrapping the text in a new Exception sends it down the Throwable path, so the trace
            // that is logged and reported is this call site's.
            e(new Exception(error));
        }

        /**
         * 上报手动上传的错误
         * @param error
         */
        public void reportError(Throwable error){
            e(error);
        }

        /**
         * 上报手动上传的错误
         * @param error
         * @param userDatas
         */
        public void reportError(String error,Map<String,String> userDatas){
            // All user data already attached to crash reports is removed first, so only the
            // entries in userDatas accompany this report and any later ones until they are
            // replaced.
            Set<String> keys=CrashReport.getAllUserDataKeys(CSUApplication.getInstance());
            if (keys != null) {
				for (String key : keys) {
					CrashReport.removeUserData(CSUApplication.getInstance(),
							key);
				}
            }
            if(userDatas!=null){
                for(Map.Entry<String, String> entry:userDatas.entrySet()){
                    CrashReport.putUserData(CSUApplication.getInstance(), entry.getKey(), entry.getValue());
                }
            }
            // The map is also serialised into the message as JSON, so the same data shows up in
            // logcat and in the file.
            e(new Exception(error+", userDatas="+AeduGsonUtils.toJson(userDatas)));
        }

        public void d(String msg){
            log(DEBUG,"Logger",msg);
        }

        public void i(String msg){
            log(INFO,"Logger",msg);
        }

        public void w(String msg){
            log(WARN,"Logger",msg);
        }

        public void e(String msg){
            // Error calls post to CrashReport before logging, so the report is sent even if
            // writing the file fails.
            CrashReport.postCatchedException(new Exception(msg));
            log(ERROR,"Logger",msg);
        }

        public void v(Throwable e){
            log(VERBOSE,"Logger",Log.getStackTraceString(e));
        }

        public void d(Throwable e){
            log(DEBUG,"Logger",Log.getStackTraceString(e));
        }

        public void i(Throwable e){
            log(INFO,"Logger",Log.getStackTraceString(e));
        }

        public void w(Throwable e){
            log(WARN,"Logger",Log.getStackTraceString(e));
        }

        public void e(Throwable e){
            CrashReport.postCatchedException(e);
            // The message is put on its own first line ahead of the full trace; the trace's first
            // line already contains it, so it appears twice in the output.
            log(ERROR,"Logger",e.getMessage()+"\n"+Log.getStackTraceString(e));
        }

        /**
         * 按等级输出到logcat
         * @param tag
         * @param msg
         */
        private void log(int level, String tag, String msg){
            // makeMsg runs for every level, so the file receives the message even when the level
            // matches no case below and nothing reaches logcat.
            String s = makeMsg(msg);
            switch (level) {
            case VERBOSE:
                Log.v(tag, s);
                break;
            case DEBUG:
                Log.d(tag, s);
                break;
            case INFO:
                Log.i(tag, s);
                break;
            case WARN:
                Log.w(tag, s);
                break;
            case ERROR:
                Log.e(tag, s);
                break;
            }
        }

        /**
         * 在系统log上方加上日志记录(表明方法、类、行)
         * @param msg 添加信息
         * @return
         */
        private String makeMsg(String msg) {
            // The file entry and the returned logcat text are the same string: timestamp and user
            // prefix, then the message, then one or two bracketed caller locations.
            try{
                StackTraceElement[] elements = Thread.currentThread().getStackTrace();
                if (TextUtils.isEmpty(msg)) {
                    msg = "";
                }
                //调用logger方法的位置
                StackTraceElement e = elements[5];
                msg = msg + " 【";
                msg = msg + "file:" + e.getFileName() + ",";
                msg = msg + "line:" + e.getLineNumber() + ",";
                msg = msg + "class:" + e.getClassName() + ",";
                msg = msg + "method:" +e.getMethodName();
                msg = msg + "】";

                //如果有在log外面的，则打印，如果被自定义log排除了，则不打印
                if(elements.length>=7){
                    //再上一层的调用位置
                    StackTraceElement ce = elements[6];
                    msg = msg + " 【";
                    msg = msg + "file:" + ce.getFileName() + ",";
                    msg = msg + "line:" + ce.getLineNumber() + ",";
                    msg = msg + "class:" + ce.getClassName() + ",";
                    msg = msg + "method:" +ce.getMethodName();
                    msg = msg + "】\n";
                }

                String prefix = dateTimeFormat.format(new Date());
                // The prefix is the timestamp followed directly, with no space, by "username" and
                // the user name, or a fixed placeholder when no user is current.
                prefix = prefix + "username "+(UserManager.getInstance().getCurrentUser()==null?"未登录":UserManager.getInstance().getCurrentUser().getUserName());
                msg = prefix + " : " +msg;
                if(logFilePath!=null){
                    // The writer is opened in append mode and closed for each message, so no file
                    // handle is held between calls.
                    FileWriter writer = new FileWriter(logFilePath, true);
                    writer.write(msg);
                    writer.flush();
                    writer.close();
                }
            }catch (Exception e) {
                // Any failure, including a write error, replaces the whole text with the
                // exception's message and trace, so logcat shows the failure instead of the
                // original message.
                return e.getMessage() + "\n" + Log.getStackTraceString(e);
            }
            return msg;
        }

        /**
         * 创建文件夹和文件
         * @param app 
         * @param dirname 可以为null，区分项目文件夹
         * @return 日志文件
         * @throws IOException
         */
        private File createLogFile(Application app,String dirname) throws IOException {
            // The external-storage folder named after the package is used only if it already
            // exists; it is never created here. Otherwise logs go under the app's cache directory.
            File dir = null;
            // 创建文件夹
            // 首先创建应用程序标记的log目录
            if (Environment.getExternalStorageDirectory()!=null && Environment.getExternalStorageDirectory().exists()){
                dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + app.getPackageName());
            }
            if (dir == null || !dir.exists()){
                dir=app.getCacheDir();
            }
            // 然后创建log目录，分割
            dir = new File(dir, "logs");
            if(!dir.exists()){
                dir.mkdirs();
            }
            if(!TextUtils.isEmpty(dirname)){
                dir = new File(dir,dirname);
                if(!dir.exists()){
                    dir.mkdirs();
                }
            }
            // logDirPath is updated as a side effect, so getLogDirPath reflects the folder of the
            // latest file, including any dirname subfolder.
            logDirPath = dir.getAbsolutePath();
            // 创建log文件
            Date date = new Date();
            // The name is csu_log_ followed by eight year-month-day digits, so calls on the same
            // day reuse the existing file, and only a new date produces a new one.
            File file = new File(dir, String.format(Locale.getDefault(), "csu_log_%s.txt", dateFormat.format(date)));
            if(!file.exists()){
                file.createNewFile();
            }
            return file;
        }

        public String getLogDirPath(){
            return logDirPath;
        }
    }

    /**
     * 获取异常的堆栈信息
     *
     * @param t
     * @return
     */
    public static String getStackTraceString(Throwable t) {
        // The result is the message line, the localized message line, and then the printed trace.
        // String.valueOf writes "null" for a missing message, and any failure, such as a null
        // argument, yields an empty string.
        String msg = "";
        try {
            StringWriter stringWriter = new StringWriter();
            BufferedWriter writer = new BufferedWriter(stringWriter);
            // 获取错误信息
            writer.write(String.valueOf(t.getMessage()));
            writer.newLine();
            writer.write(String.valueOf(t.getLocalizedMessage()));
            writer.newLine();

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(bos);
            t.printStackTrace(ps);
            writer.write(bos.toString());
            writer.flush();

            msg = stringWriter.toString();
            ps.close();
            writer.close();
        } catch (Throwable t1) {
            // Ignore
        }
        return msg;
    }

    /**
     * Holds the time of the previous trace call, shared by all callers; -1 means trace has not run
     * yet.
     */
    private static long lastTimeInMillis = -1;

    /**
     * 测试，获取上一次调用到现在经过多长时间
     */
    public static void trace(){
        // Frame 3 is taken as the method that called trace. Each output line shows its line
        // number, simple class name and method, then the milliseconds since the previous call,
        // which is 0 the first time.
        StackTraceElement e = Thread.currentThread().getStackTrace()[3];
        long t = System.currentTimeMillis();
        System.out.println("yyy "+e.getLineNumber()+":"+e.getClassName().substring(e.getClassName().lastIndexOf(".")+1)+":"+e.getMethodName()+":"+(-1==lastTimeInMillis?0:t-lastTimeInMillis));
        lastTimeInMillis = t;
    }
}
