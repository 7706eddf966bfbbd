/*
 * Connects TeacherMineFragment's annotated fields and click handler to the views of an inflated
 * layout, and later undoes that. The constructor finds each view by id, checks its type and stores
 * it on the fragment. For the six clickable views it also keeps the view in a local field and sets
 * a listener that forwards to onClick. unbind clears the fragment's fields, removes those
 * listeners and drops the fragment reference, so a second call fails.
 */
package net.ralrivel.project.csu.function.teacher.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import net.ralrivel.project.csu.R;

public class TeacherMineFragment_ViewBinding<T extends TeacherMineFragment> implements Unbinder {
    /**
     * The fragment being bound; it is null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Each of these six fields keeps one clickable view so unbind can remove its listener.
     * view2131231172 holds the settings icon, and the others follow in the constructor's order.
     */
    private View view2131231172;
    private View view2131231202;
    private View view2131231501;
    private View view2131231487;
    private View view2131231476;
    private View view2131231292;

    @UiThread
    public TeacherMineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent from source, and the
        // description string names the field and method in that error. castView then checks the
        // class, so a layout with a different widget type fails here rather than at first use.
        view = Utils.findRequiredView(source, R.id.iv_my_setting, "field 'mIvMySetting' and method 'onClick'");
        target.mIvMySetting = Utils.castView(view, R.id.iv_my_setting, "field 'mIvMySetting'", ImageView.class);
        view2131231172 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending. It then passes the view to target.onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_teacher_head, "field 'mIvTeacherHead' and method 'onClick'");
        target.mIvTeacherHead = Utils.castView(view, R.id.iv_teacher_head, "field 'mIvTeacherHead'", RoundedImageView.class);
        view2131231202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click binding are found and type-checked in one call and are not kept for
        // unbind.
        target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
        target.mTvTeacherNo = Utils.findRequiredViewAsType(source, R.id.tv_teacher_no, "field 'mTvTeacherNo'", TextView.class);
        target.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
        target.mTvMobilePhone = Utils.findRequiredViewAsType(source, R.id.tv_mobile_phone, "field 'mTvMobilePhone'", TextView.class);
        target.mIvPhoneRight = Utils.findRequiredViewAsType(source, R.id.iv_phone_right, "field 'mIvPhoneRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_mobile_phone, "field 'mRlMobilePhone' and method 'onClick'");
        target.mRlMobilePhone = Utils.castView(view, R.id.rl_mobile_phone, "field 'mRlMobilePhone'", RelativeLayout.class);
        view2131231501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
        target.mIvEmailRight = Utils.findRequiredViewAsType(source, R.id.iv_email_right, "field 'mIvEmailRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_email, "field 'mRlEmail' and method 'onClick'");
        target.mRlEmail = Utils.castView(view, R.id.rl_email, "field 'mRlEmail'", RelativeLayout.class);
        view2131231487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvContactAddress = Utils.findRequiredViewAsType(source, R.id.tv_contact_address, "field 'mTvContactAddress'", TextView.class);
        target.mIvContactAddress = Utils.findRequiredViewAsType(source, R.id.iv_contact_address, "field 'mIvContactAddress'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_contact_address, "field 'mRlContactAddress' and method 'onClick'");
        target.mRlContactAddress = Utils.castView(view, R.id.rl_contact_address, "field 'mRlContactAddress'", RelativeLayout.class);
        view2131231476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mBelowAddressView is a plain View, so no type check or cast is needed.
        target.mBelowAddressView = Utils.findRequiredView(source, R.id.below_address_view, "field 'mBelowAddressView'");
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_remark, "field 'mLlRemark' and method 'onClick'");
        target.mLlRemark = Utils.castView(view, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
        view2131231292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // this.target is cleared last, so a second unbind finds it null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields keeps the fragment from holding its views after unbind.
        target.mIvMySetting = null;
        target.mIvTeacherHead = null;
        target.mTvTeacherName = null;
        target.mTvTeacherNo = null;
        target.mTvOrgName = null;
        target.mTvMobilePhone = null;
        target.mIvPhoneRight = null;
        target.mRlMobilePhone = null;
        target.mTvEmail = null;
        target.mIvEmailRight = null;
        target.mRlEmail = null;
        target.mTvAddress = null;
        target.mTvContactAddress = null;
        target.mIvContactAddress = null;
        target.mRlContactAddress = null;
        target.mBelowAddressView = null;
        target.mTvRemark = null;
        target.mLlRemark = null;

        // Removing each listener breaks the link from the view to its anonymous listener, which
        // captured the fragment. The local field is then cleared.
        view2131231172.setOnClickListener(null);
        view2131231172 = null;
        view2131231202.setOnClickListener(null);
        view2131231202 = null;
        view2131231501.setOnClickListener(null);
        view2131231501 = null;
        view2131231487.setOnClickListener(null);
        view2131231487 = null;
        view2131231476.setOnClickListener(null);
        view2131231476 = null;
        view2131231292.setOnClickListener(null);
        view2131231292 = null;

        this.target = null;
    }
}
