/*
 * Binds ScannerIdCardActivity's views using Butter Knife: the constructor finds the scanner view
 * and the back button in the given root view, stores the scanner on the activity and sends
 * back-button clicks to onViewClicked, and unbind reverses both steps. unbind can run only once
 * after construction.
 */
package com.alnoto.scan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradero.scanner.ScannerView;
import com.alnoto.R;

public class ScannerIdCardActivity_ViewBinding implements Unbinder {
    private ScannerIdCardActivity target;

    private View ivBackView;

    public ScannerIdCardActivity_ViewBinding(ScannerIdCardActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ScannerIdCardActivity_ViewBinding(final ScannerIdCardActivity target, View source) {
        this.target = target;

        target.scannerView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'scannerView'", ScannerView.class);

        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ScannerIdCardActivity target = this.target;
        // A second unbind call fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scannerView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
