/*
 * Declares two requests, and only requestInterfaceAddress takes no URL, just an int, a string map
 * and a Handler.
 */
package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * 默认接口以及版本更新
 */
public interface ICommonMode extends IAeduMvpModel {

    void requestInterfaceAddress(int what, Map<String, String> nodeId, Handler handler);

    void requestUpdateVersion(String url, int what, Map<String, String> nodeId, Handler handler);
}
