/*
 * Binds each editable paid-service row of a ticket and keeps the row's PayService object in step
 * with what the user types or picks, so the shared list itself holds the form's state. Amount and
 * explanation edits are caught by RxTextView subscriptions, which are stored as view tags and
 * replaced on every bind. The service name is chosen from a picker filled by
 * WorkBiz.serviceTicket, and that choice also fills the amount and the explanation. Deleting a row
 * removes it from the list and posts a RemoveDataEvent to the EventBus.
 */
package com.alnoto.work.adapter;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.alnoto.R;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.utils.Utils;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.PayService;
import com.alnoto.work.entity.RemoveDataEvent;
import com.alnoto.work.entity.TicketRoot;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class PayServiceAdapter extends BaseQuickAdapter<PayService, BaseViewHolder> {
    /**
     * Ticket whose service options are requested each time a row's name field is tapped.
     */
    private String ticketId;

    public PayServiceAdapter(List<PayService> data, String ticketId) {
        super(R.layout.item_pay_service, data);
        this.ticketId = ticketId;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayService item) {
        helper.setText(R.id.tv_project_require, Utils.setRequiredField("项目名称"));
        helper.setText(R.id.tv_price_require, Utils.setRequiredField("费用金额"));
        helper.setText(R.id.tv_explain_require, Utils.setRequiredField("费用说明"));
        helper.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is removed only in the dialog's confirm callback; cancelling leaves the
                // list untouched.
                ConfirmDialog dialog = new ConfirmDialog(mContext, new ConfirmDialog.ConfirmCallBack() {
                    @Override
                    public void confirm(Dialog dialog) {
                        dialog.dismiss();
                        // Removes the item by object equality from mData and then redraws the
                        // whole list, so every later row's "服务项目N" number shifts down; for
                        // example, deleting the second of three rows turns the third into 服务项目2.
                        mData.remove(item);
                        // Posted before the redraw so listeners outside the adapter learn that the
                        // list shrank.
                        EventBus.getDefault().post(new RemoveDataEvent());
                        notifyDataSetChanged();
                    }
                });
                dialog.setTitle("确认删除项目？");
                dialog.setLeft("再想想");
                dialog.setRight("确认");
                dialog.show();
            }
        });
        // Numbering is 1-based and comes from the adapter position, so it follows the current
        // order rather than a stored value.
        helper.setText(R.id.tv_service, "服务项目" + (helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_service_name, TextUtils.isEmpty(item.itemName) ? "请选择" : item.itemName);
        // An empty name shows the placeholder in the blue colour; once a name is set, the regular
        // dark colour is used.
        helper.setTextColor(R.id.tv_service_name, Color.parseColor(TextUtils.isEmpty(item.itemName) ? "#ff4278be" : "#FF424455"));
        EditText editText = helper.getView(R.id.tv_price);
        // Holders are recycled, so the subscriptions left by the previous item must be disposed
        // before the text is set below; otherwise setting this item's text would fire the old
        // consumer and write that text into the previous item.
        disposeTag(editText, R.id.tv_price);
        disposeTag(helper.getView(R.id.tv_explain), R.id.tv_explain);
        // Clearing the field explicitly matters for recycled rows, which would otherwise still
        // show the previous item's amount.
        if (TextUtils.isEmpty(item.payAmount)) {
            editText.setText("");
            editText.setHint("请输入金额");
        } else {
            helper.setText(R.id.tv_price, item.payAmount);
        }
        EditText editText1 = helper.getView(R.id.tv_explain);
        if (TextUtils.isEmpty(item.remarks)) {
            editText1.setText("");
            editText1.setHint("请简要说明费用产生详情");
        } else {
            helper.setText(R.id.tv_explain, item.remarks);
        }

        // textChanges emits the current text as soon as it is subscribed, so right after binding,
        // payAmount and payableAmount are both overwritten with what the field shows and always
        // hold the same typed value. The Disposable is kept under the view id so the next bind can
        // dispose it.
        editText.setTag(R.id.tv_price, RxTextView.textChanges(helper.<TextView>getView(R.id.tv_price)).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                item.payableAmount = charSequence.toString();
                item.payAmount = charSequence.toString();
            }
        }));

        // Same pattern for the explanation: only remarks is updated, and the subscription is
        // stored so it can be disposed on rebind.
        editText1.setTag(R.id.tv_explain, RxTextView.textChanges(helper.<TextView>getView(R.id.tv_explain)).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                item.remarks = charSequence.toString();
            }
        }));

        helper.getView(R.id.ll_service_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Options are fetched on every tap, not cached, so each tap makes a new request
                // for ticketId.
                WorkBiz.serviceTicket(ticketId).subscribe(new ObserverAdapter<TicketRoot>() {
                    @Override
                    public void onNext(TicketRoot ticketRoot) {
                        if (ticketRoot == null) {
                            return;
                        }
                        List<String> stringList = new ArrayList<>();
                        // With a null or empty list no picker is shown and the row is left as it
                        // is.
                        if (ticketRoot.list != null && ticketRoot.list.size() != 0) {

                            for (TicketRoot.ListBean rootBean : ticketRoot.list) {
                                stringList.add(rootBean.name);
                            }

                            OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    // options1 indexes both stringList and ticketRoot.list; they
                                    // line up because the names were added in list order.
                                    String text = stringList.get(options1);
                                    item.itemName = text;
                                    // Choosing a service replaces the amount, id and remarks with
                                    // the option's values, discarding anything typed before.
                                    item.payableAmount = ticketRoot.list.get(options1).normFee;
                                    item.payAmount = ticketRoot.list.get(options1).normFee;
                                    item.serviceItemId = ticketRoot.list.get(options1).id;
                                    item.remarks = ticketRoot.list.get(options1).remarks;

                                    helper.setText(R.id.tv_service_name, text);
                                    // Writing the field also fires the text-change subscription,
                                    // which stores the same normFee back into payAmount and
                                    // payableAmount.
                                    helper.setText(R.id.tv_price, ticketRoot.list.get(options1).normFee);
                                    helper.setText(R.id.tv_explain, ticketRoot.list.get(options1).remarks);
                                    helper.setTextColor(R.id.tv_service_name, Color.parseColor("#FF424455"));
                                }
                            }).build();
                            pvOptions.setPicker(stringList);
                            pvOptions.show();
                        }
                    }
                });
            }
        });

    }

    /**
     * Reads the tag stored under key and disposes it if it is a Disposable; a null tag or any
     * other object is ignored.
     */
    private static void disposeTag(View view, int key) {
        Object old = view.getTag(key);
        if (old instanceof Disposable) {
            ((Disposable) old).dispose();
        }
    }


}
