// Stand-in for Umeng social share (com.umeng.socialize, not the real SDK). open() shows a share
// board listing the display platforms; picking one hands the page (title, description, url) to the
// system share sheet (ACTION_SEND), since the QQ apps are not part of this build, and reports
// onStart/onResult (onError when nothing can receive the share). Closing the board reports nothing.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
    private final Activity mActivity;
    private UMWeb mWeb;
    private SHARE_MEDIA[] mDisplayList = SHARE_MEDIA.values();
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void open() {
        open(new ShareBoardConfig());
    }

    public void open(ShareBoardConfig config) {
        String[] labels = new String[mDisplayList.length];
        for (int i = 0; i < mDisplayList.length; i++) {
            labels[i] = mDisplayList[i].getLabel();
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("分享到")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(mDisplayList[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void share(SHARE_MEDIA media) {
        if (mListener != null) {
            mListener.onStart(media);
        }
        StringBuilder text = new StringBuilder();
        if (mWeb != null) {
            if (mWeb.getTitle() != null) {
                text.append(mWeb.getTitle()).append('\n');
            }
            if (mWeb.getDescription() != null) {
                text.append(mWeb.getDescription()).append('\n');
            }
            text.append(mWeb.toUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (mWeb != null && mWeb.getTitle() != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, mWeb.getTitle());
        }
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            mActivity.startActivity(Intent.createChooser(send, media.getLabel()));
            if (mListener != null) {
                mListener.onResult(media);
            }
        } catch (ActivityNotFoundException e) {
            if (mListener != null) {
                mListener.onError(media, e);
            }
        }
    }
}
