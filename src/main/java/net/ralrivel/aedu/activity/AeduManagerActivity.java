/*
 * Activity base that registers each instance with the shared AeduActivityManager: it is added on
 * create, marked as current on resume and removed on destroy, so the manager's list follows the
 * lifecycle of every activity extending this class.
 */
package net.ralrivel.aedu.activity;

import android.os.Bundle;

import net.ralrivel.aedu.manager.AeduActivityManager;

public class AeduManagerActivity extends AeduBaseActivity {
    protected AeduActivityManager mActivityManager;

    public AeduManagerActivity() {
        mActivityManager = AeduActivityManager.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityManager.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActivityManager.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivityManager.removeActivity(this);
    }
}
