/*
 * Connects OrderDetailFragment's view fields and click handlers to the views of an inflated
 * layout. The constructor looks up each view by id under the given root, casts it, and stores it
 * in the matching fragment field. It also attaches listeners that forward clicks on the phone and
 * visit rows to onViewClicked and clickVisit. unbind reverses this by clearing every field and
 * both listeners, so neither side keeps the other reachable. Each instance binds once, and unbind
 * may run only once per instance.
 */
package com.alnoto.work.fragment.repair;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;
import com.alnoto.widget.CommentView;
import com.alnoto.widget.OrderDealInfoView;
import com.alnoto.widget.OrderDealOperationView;
import com.alnoto.widget.OrderDealOperationView2;
import com.alnoto.widget.OrderDealOperationView3;
import com.alnoto.widget.PayListView;
import com.alnoto.widget.VisitRecordView;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OrderDetailFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View phoneClickTarget;

  private View visitClickTarget;

  /**
   * Writes directly into the fragment's fields, so those fields must not be private.
   */
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing under source or the view has another type. The
    // quoted text names the field in that error.
    target.tvTimeout = Utils.findRequiredViewAsType(source, R.id.tv_timeout, "field 'tvTimeout'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recyclerViewImages = Utils.findRequiredViewAsType(source, R.id.recyclerView_images, "field 'recyclerViewImages'", RecyclerView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The phone row is both a field and a click source. It is fetched once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    phoneClickTarget = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // one confirm dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the final constructor parameter, so this listener holds the fragment until
        // unbind removes it from the view.
        target.onViewClicked();
      }
    });
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderPosition = Utils.findRequiredViewAsType(source, R.id.tv_order_position, "field 'tvOrderPosition'", TextView.class);
    target.tvOrderPosition2 = Utils.findRequiredViewAsType(source, R.id.tv_order_position2, "field 'tvOrderPosition2'", TextView.class);
    target.tvOrderProject = Utils.findRequiredViewAsType(source, R.id.tv_order_project, "field 'tvOrderProject'", TextView.class);
    target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
    target.tvReportTime2 = Utils.findRequiredViewAsType(source, R.id.tv_report_time2, "field 'tvReportTime2'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tvPriority'", TextView.class);
    target.deal3 = Utils.findRequiredViewAsType(source, R.id.deal3, "field 'deal3'", OrderDealOperationView3.class);
    target.deal2 = Utils.findRequiredViewAsType(source, R.id.deal2, "field 'deal2'", OrderDealOperationView2.class);
    target.deal1 = Utils.findRequiredViewAsType(source, R.id.deal1, "field 'deal1'", OrderDealOperationView.class);
    target.orderDealInfoView = Utils.findRequiredViewAsType(source, R.id.orderDealInfoView, "field 'orderDealInfoView'", OrderDealInfoView.class);
    target.llPayList = Utils.findRequiredViewAsType(source, R.id.ll_pay_list, "field 'llPayList'", LinearLayout.class);
    target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
    target.payListView = Utils.findRequiredViewAsType(source, R.id.payListView, "field 'payListView'", PayListView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", CommentView.class);
    target.llTimeout = Utils.findRequiredViewAsType(source, R.id.ll_timeout, "field 'llTimeout'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvPatrolNum = Utils.findRequiredViewAsType(source, R.id.tv_patrol_num, "field 'tvPatrolNum'", TextView.class);
    target.rlPatrolNum = Utils.findRequiredViewAsType(source, R.id.rl_patrol_num, "field 'rlPatrolNum'", RelativeLayout.class);
    target.tvAreaNum = Utils.findRequiredViewAsType(source, R.id.tv_area_num, "field 'tvAreaNum'", TextView.class);
    target.rlAreaNum = Utils.findRequiredViewAsType(source, R.id.rl_area_num, "field 'rlAreaNum'", RelativeLayout.class);
    target.tvAreaType = Utils.findRequiredViewAsType(source, R.id.tv_area_type, "field 'tvAreaType'", TextView.class);
    target.tvLocationType = Utils.findRequiredViewAsType(source, R.id.tv_location_type, "field 'tvLocationType'", TextView.class);
    target.rlSubscribeTime = Utils.findRequiredViewAsType(source, R.id.rl_subscribe_time, "field 'rlSubscribeTime'", RelativeLayout.class);
    // Same pattern as the phone row, forwarding clicks to clickVisit.
    view = Utils.findRequiredView(source, R.id.ll_visit, "field 'llVisit' and method 'clickVisit'");
    target.llVisit = Utils.castView(view, R.id.ll_visit, "field 'llVisit'", LinearLayout.class);
    visitClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickVisit();
      }
    });
    target.visitRecordView = Utils.findRequiredViewAsType(source, R.id.visit_record_view, "field 'visitRecordView'", VisitRecordView.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local before clearing it, so the rest of the method can still reach
    // the fragment.
    OrderDetailFragment target = this.target;
    // A second call fails here instead of dereferencing the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the views be freed while the fragment object lives on, for
    // example when its view is destroyed and later recreated.
    target.tvTimeout = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.recyclerViewImages = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.tvOrderNo = null;
    target.tvOrderName = null;
    target.tvOrderPosition = null;
    target.tvOrderPosition2 = null;
    target.tvOrderProject = null;
    target.tvReportTime = null;
    target.tvReportTime2 = null;
    target.tvStatus = null;
    target.tvPriority = null;
    target.deal3 = null;
    target.deal2 = null;
    target.deal1 = null;
    target.orderDealInfoView = null;
    target.llPayList = null;
    target.rlPay = null;
    target.payListView = null;
    target.commentView = null;
    target.llTimeout = null;
    target.tv = null;
    target.tvPatrolNum = null;
    target.rlPatrolNum = null;
    target.tvAreaNum = null;
    target.rlAreaNum = null;
    target.tvAreaType = null;
    target.tvLocationType = null;
    target.rlSubscribeTime = null;
    target.llVisit = null;
    target.visitRecordView = null;

    // The listeners are removed too, since each one captured the fragment and would otherwise keep
    // it reachable from the views.
    phoneClickTarget.setOnClickListener(null);
    phoneClickTarget = null;
    visitClickTarget.setOnClickListener(null);
    visitClickTarget = null;
  }
}
