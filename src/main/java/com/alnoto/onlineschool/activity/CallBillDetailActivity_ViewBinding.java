/*
 * Butter Knife binding for CallBillDetailActivity: it looks up the six required views, wires the
 * share and send buttons to clickWxShare and clickSend, and keeps those two views so unbind can
 * detach their listeners and clear every field.
 */
package com.alnoto.onlineschool.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class CallBillDetailActivity_ViewBinding implements Unbinder {
  private CallBillDetailActivity target;

  private View wxShareView;

  private View sendMsgView;

  public CallBillDetailActivity_ViewBinding(CallBillDetailActivity target) {
    // For an activity, the window's decor view is used as the root from which every id is looked
    // up.
    this(target, target.getWindow().getDecorView());
  }

  public CallBillDetailActivity_ViewBinding(final CallBillDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wx_share, "method 'clickWxShare'");
    wxShareView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not start two share or create requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWxShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "method 'clickSend'");
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSend();
      }
    });
  }

  @Override
  public void unbind() {
    CallBillDetailActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvAddress = null;
    target.tvTotalAmount = null;
    target.tvPayStatus = null;
    target.llBottom = null;
    target.tvRight = null;

    // Removes the click listeners so the buttons no longer hold the activity through the anonymous
    // listeners.
    wxShareView.setOnClickListener(null);
    wxShareView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
  }
}
