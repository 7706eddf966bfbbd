/*
 * Wires the fields of a PlayHistoryAdapter.ViewHolder to five views found by id under a row view,
 * and clears them on unbind. Each lookup throws, naming the field, if its view is absent or of
 * another type. unbind nulls the fields and then the target, so it can run only once.
 */
package net.ralrivel.project.csu.function.main.mine.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class PlayHistoryAdapter$ViewHolder_ViewBinding<T extends PlayHistoryAdapter.ViewHolder> implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are gone.
     */
    protected T target;

    @UiThread
    public PlayHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivPlayHistory =
            Utils.findRequiredViewAsType(source, R.id.iv_play_history, "field 'ivPlayHistory'", ImageView.class);
        target.tvPlayHistoryContent =
            Utils.findRequiredViewAsType(source, R.id.tv_play_history_content, "field 'tvPlayHistoryContent'", TextView.class);
        target.tvPlayHistoryTime =
            Utils.findRequiredViewAsType(source, R.id.tv_play_history_time, "field 'tvPlayHistoryTime'", TextView.class);
        target.tvPlayHistoryTimeLength =
            Utils.findRequiredViewAsType(source, R.id.tv_play_history_time_length, "field 'tvPlayHistoryTimeLength'", TextView.class);
        target.llPlayHistoryParent =
            Utils.findRequiredViewAsType(source, R.id.ll_play_history_parent, "field 'llPlayHistoryParent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind, which would otherwise null fields of a holder already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivPlayHistory = null;
        target.tvPlayHistoryContent = null;
        target.tvPlayHistoryTime = null;
        target.tvPlayHistoryTimeLength = null;
        target.llPlayHistoryParent = null;

        // Set last, after all fields are cleared, so the guard above sees the binding as finished.
        this.target = null;
    }

}
