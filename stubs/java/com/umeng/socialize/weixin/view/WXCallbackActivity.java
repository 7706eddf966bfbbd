// Stand-in for Umeng social share's WeChat callback screen (com.umeng.socialize, not the real SDK).
// WeChat is not part of this build, so the callback has nothing to hand on: the screen closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
