/*
 * Binds InvitationLayout's two label fields and two debounced click rows under a source view. It
 * clears them on unbind, which may run only once and throws if repeated.
 */
package com.alnoto.opportunity.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class InvitationLayout_ViewBinding implements Unbinder {
    private InvitationLayout target;

    private View llInvitationMethod;
    private View llIsAgree;

    public InvitationLayout_ViewBinding(InvitationLayout target) {
        this(target, target);
    }

    public InvitationLayout_ViewBinding(final InvitationLayout target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source or the view has another type.
        target.tvInvitationMethod = Utils.findRequiredViewAsType(source, R.id.tv_invitationMethod, "field 'tvInvitationMethod'", TextView.class);
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);

        llInvitationMethod = Utils.findRequiredView(source, R.id.ll_invitationMethod, "method 'clickInvitationMethod'");
        // Debounced so rapid taps open one dialog; the handler only forwards to the target's
        // method.
        llInvitationMethod.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickInvitationMethod();
            }
        });

        llIsAgree = Utils.findRequiredView(source, R.id.ll_isAgree, "method 'clickAgree'");
        llIsAgree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAgree();
            }
        });
    }

    @Override
    public void unbind() {
        InvitationLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInvitationMethod = null;
        target.tvAgree = null;

        // Detaching the listeners drops the rows' references to the target.
        llInvitationMethod.setOnClickListener(null);
        llInvitationMethod = null;
        llIsAgree.setOnClickListener(null);
        llIsAgree = null;
    }
}
