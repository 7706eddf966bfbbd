/*
 * Activity subclass whose creation only delegates to WXCallbackActivity, adding nothing of its
 * own.
 */
package net.ralrivel.project.csu.function.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }
}
