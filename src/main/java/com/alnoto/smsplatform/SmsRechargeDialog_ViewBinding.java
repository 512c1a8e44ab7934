/*
 * Binds the recharge dialog's views and click handlers. The constructor looks up each required
 * view under the given root, stores it in the dialog's fields, and attaches debouncing click
 * listeners that forward to the dialog's onViewClicked, clickPay and clickClose. It keeps its own
 * references to the four clickable views so that unbind can detach their listeners later. unbind
 * clears the dialog's fields and these listeners, and it may run only once per binding; a second
 * call throws.
 */
package com.alnoto.smsplatform;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class SmsRechargeDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null as the sign that the bindings are already cleared.
   */
  private SmsRechargeDialog target;

  /**
   * Held apart from the dialog's fields because unbind nulls those fields first and still needs
   * these views to remove their listeners; the close view has no dialog field at all.
   */
  private View tvNotTransferView;
  private View tvHaveTransferView;
  private View tvPayView;
  private View closeView;

  public SmsRechargeDialog_ViewBinding(SmsRechargeDialog target) {
    // Searches from the dialog window's decor view, so the dialog's content must already be set
    // when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SmsRechargeDialog_ViewBinding(final SmsRechargeDialog target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted description if the id is missing or the view has
    // the wrong type.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName, "field 'tvCompanyName'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bankName, "field 'tvBankName'", TextView.class);
    target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bankNo, "field 'tvBankNo'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contactName, "field 'tvContactName'", TextView.class);
    target.tvContactTel = Utils.findRequiredViewAsType(source, R.id.tv_contactTel, "field 'tvContactTel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // Both transfer views forward to the same onViewClicked, passing the clicked view so the
    // dialog can tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_not_transfer, "field 'tvNotTransfer' and method 'onViewClicked'");
    target.tvNotTransfer = Utils.castView(view, R.id.tv_not_transfer, "field 'tvNotTransfer'", TextView.class);
    tvNotTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_have_transfer, "field 'tvHaveTransfer' and method 'onViewClicked'");
    target.tvHaveTransfer = Utils.castView(view, R.id.tv_have_transfer, "field 'tvHaveTransfer'", TextView.class);
    tvHaveTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'clickPay'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay();
      }
    });
    // The close view only gets a handler and is not stored in the dialog, so unbind clears it
    // through closeView alone.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  @Override
  public void unbind() {
    SmsRechargeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvCompanyName = null;
    target.tvBankName = null;
    target.tvBankNo = null;
    target.tvContactName = null;
    target.tvContactTel = null;
    target.recyclerView = null;
    target.tvNotTransfer = null;
    target.tvHaveTransfer = null;
    target.tvPay = null;

    // The listeners capture the dialog, so removing them stops the views from keeping a reference
    // to it.
    tvNotTransferView.setOnClickListener(null);
    tvNotTransferView = null;
    tvHaveTransferView.setOnClickListener(null);
    tvHaveTransferView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
