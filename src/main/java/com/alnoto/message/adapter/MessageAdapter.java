/*
 * Binds each Message to an item_message row and handles taps on it. A row shows a dot for unread
 * messages, the type name, optional explanation text, the time and an icon chosen by type. Tapping
 * an unread row marks it read locally and on the server, then opens a screen chosen from
 * ticketType. Ordinary tickets need a server lookup in verifyType before the right order detail
 * activity can start.
 */
package com.alnoto.message.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.alnoto.R;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.message.MessageDetailActivity;
import com.alnoto.message.biz.MessageBiz;
import com.alnoto.message.entity.Message;
import com.alnoto.push.PushUtil;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.work.ui.decorate.DecorateOrderDetailActivity;
import com.alnoto.work.ui.quality.QualityOrderDetailActivity;
import com.alnoto.work.ui.repair.OrderDetailActivity;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    //type    int 消息类型: 0 催办，1 未受理，2 未分派，3 超期
    public MessageAdapter(List<Message> messages) {
        super(R.layout.item_message, messages);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {

        // Only is_read 1 hides the dot; 0 or any other value shows it.
        if (item.is_read == 1) {
            helper.setVisible(R.id.iv_dot, false);
        } else {
            helper.setVisible(R.id.iv_dot, true);
        }
        helper.setText(R.id.tv_title, item.type_name);
        // The flag is true only when context has text, so an empty explanation is hidden.
        helper.setGone(R.id.tv_explain, !TextUtils.isEmpty(item.context));
        helper.setText(R.id.tv_explain, item.context);
        helper.setText(R.id.tv_time, item.localDateTime);
        //跳转到详情
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only is_read 0 triggers the update. The local flag flips first so the dot
                // disappears at once without waiting for the server, and the navigation below
                // happens whether or not the request succeeds.
                if (item.is_read == 0) {
                    item.is_read = 1;
                    notifyDataSetChanged();
                    MessageBiz.setReady(item.msg_id).subscribe(new ObserverAdapter<Empty>() {
                        @Override
                        public void onNext(Empty messageRoot) {
                            super.onNext(messageRoot);
                        }

                    });
                }
                jumpDetail(item);

            }
        });

        // 0 催办 1未受理 2 未分派 3超期
        switch (item.type) {
            case 0:
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_xiaoxi_cuiban);
                break;
            case 1:
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_xiaoxi_weishouli);
                break;
            case 2:
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_xiaoxi_weifenpai);
                break;
            case 3:
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_xiaoxi_chaoshi);
                break;
            // Any other type leaves the icon as it was.
            default:
                break;
        }
    }


    private void jumpDetail(Message item) {
        // ticketType 0: 系统消息，9/10: 按 androidUrl 跳转，其它: 按工单类型跳转
        if (item.ticketType == 0) {
            MessageDetailActivity.start(mContext, item.msg_id);
        } else if (item.ticketType == 9) {
            PushUtil.jumpActivity(mContext, item.androidUrl);
        } else if (item.ticketType == 10) {
            PushUtil.jumpUrl(mContext, item.androidUrl);
        } else {
            verifyType(item.ticket_id,item.androidUrl);
        }

    }


    /**校验工单类型并打开对应的详情页
     * @param ticketId
     */
    private void verifyType(final String ticketId,final String androidUrl) {
        // The dialog is dismissed in onNext before the type is read, so it closes even when no
        // screen opens.
        LoadingUtil.showLoadingDialog(mContext);
        MessageBiz.verifyType(ticketId).subscribe(new ObserverAdapter<JsonObject>() {
            @Override
            public void onNext(JsonObject jsonObject) {
                LoadingUtil.dismissDialog();
                JsonElement type = jsonObject.get("type");
                // A missing or JSON-null type ends here with no navigation.
                if (type == null || type.isJsonNull()) {
                    return;
                }
                // For example, type 5 opens QualityOrderDetailActivity; 1 and 3 share the repair
                // order screen, and values outside 1 to 8 open nothing.
                switch (type.getAsInt()) {

                    case 1:
                    case 3:
                        OrderDetailActivity.start(mContext, ticketId);
                        break;

                    case 2:
                        DecorateOrderDetailActivity.start(mContext, ticketId);
                        break;

                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        QualityOrderDetailActivity.start(mContext, ticketId);
                        break;

                }
            }
        });
    }


}
