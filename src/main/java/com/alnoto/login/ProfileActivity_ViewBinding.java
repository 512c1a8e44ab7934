/*
 * Wires ProfileActivity's layout views into its fields and sends clicks to its handlers, using
 * ButterKnife's binding helpers. The constructor finds each view under the given root and casts it
 * to the field's type. For the three clickable views it installs a debouncing listener that calls
 * back into the activity, and it keeps those views so unbind can detach the listeners. unbind may
 * run once after construction: it clears the activity's fields and listeners, and a second call
 * throws.
 */
package com.alnoto.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
    private ProfileActivity target;

    private View tvExitLoginView;
    private View llAvatarView;
    private View changePwdView;

    public ProfileActivity_ViewBinding(ProfileActivity target) {
        // With only an activity, the window's decor view is the root that every lookup searches.
        this(target, target.getWindow().getDecorView());
    }

    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent under the root or the view is not of the
        // named type; the quoted text names the field in that error.
        target.llTop = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'llTop'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvOffer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'tvOffer'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_exit_login, "field 'tvExitLogin' and method 'onViewClicked'");
        target.tvExitLogin = Utils.castView(view, R.id.tv_exit_login, "field 'tvExitLogin'", TextView.class);
        // Kept so unbind can remove this listener; the activity's field is cleared separately.
        tvExitLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar' and method 'll_avatar'");
        target.llAvatar = Utils.castView(view, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
        llAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_avatar();
            }
        });
        target.circle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'circle'", CircleImageView.class);
        // This view gets only a click handler and no field on the activity, so the binding alone
        // holds it.
        view = Utils.findRequiredView(source, R.id.rl_change_pwd, "method 'changePwd'");
        changePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePwd();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so a repeated unbind hits the check above instead of
        // clearing twice.
        this.target = null;

        target.llTop = null;
        target.tvName = null;
        target.tvCompany = null;
        target.tvOffer = null;
        target.tvExitLogin = null;
        target.llAvatar = null;
        target.circle = null;

        tvExitLoginView.setOnClickListener(null);
        tvExitLoginView = null;

        llAvatarView.setOnClickListener(null);
        llAvatarView = null;

        changePwdView.setOnClickListener(null);
        changePwdView = null;
    }
}
