/*
 * Binds the popup's two option TextViews from a source view into the target's fields, and clears
 * them again on unbind. Because unbind also nulls the target, a second unbind call throws
 * IllegalStateException.
 */
package net.ralrivel.project.csu.function.teacher.question.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class OrderTypePopupWindow_ViewBinding<T extends OrderTypePopupWindow> implements Unbinder {
    protected T target;

    @UiThread
    public OrderTypePopupWindow_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or is not a TextView, and the quoted
        // field name is used in that error message.
        target.mTvNewQuestion = Utils.findRequiredViewAsType(source, R.id.tv_new_question, "field 'mTvNewQuestion'", TextView.class);
        target.mTvHotQuestion = Utils.findRequiredViewAsType(source, R.id.tv_hot_question, "field 'mTvHotQuestion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvNewQuestion = null;
        target.mTvHotQuestion = null;
        this.target = null;
    }
}
