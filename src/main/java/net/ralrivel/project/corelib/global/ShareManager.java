/*
 * Checks whether the WeChat, QQ or Sina Weibo clients are installed, by asking the PackageManager
 * for each client's package name. The three public checks all go through isAppInstalled, and each
 * returns false when the lookup fails.
 */
package net.ralrivel.project.corelib.global;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ShareManager {
    private static ShareManager instance;

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * 判断手机是否安装微信客户端
     */
    public boolean isWeixinAvilible(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    /**
     * 判断手机是否安装QQ客户端
     */
    public boolean isQQClientAvailable(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * 判断手机是否安装新浪微博客户端
     */
    public boolean isSinaWeiboAvailable(Context context) {
        return isAppInstalled(context, "com.sina.weibo");
    }

    /**
     * A package is reported as installed only when getPackageInfo returns a result.
     * NameNotFoundException is caught and yields false. Because the finally block returns, any
     * other exception from the try block is discarded as well, and false is returned.
     */
    private boolean isAppInstalled(Context context, String packageName) {
        packageName = "".equals(packageName) && packageName !=null ? "" : packageName;

        boolean flag = false;
        try{
            PackageInfo packageInfo;
            try{
                packageInfo = context.getPackageManager(). getPackageInfo(packageName,0);
            } catch (PackageManager.NameNotFoundException e) {
                packageInfo= null;
                e.printStackTrace();
            }
            if(packageInfo == null)
            {
                flag= false;
            } else{
                flag = true;
            }
        } finally{
            return flag;
        }
    }
}
