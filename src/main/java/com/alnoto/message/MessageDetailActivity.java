/*
 * Shows one message's title, content and creation time: it resolves the message id, requests the
 * detail from MessageBiz in onCreate, and fills the three bound text views when the result
 * arrives.
 */
package com.alnoto.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.message.biz.MessageBiz;
import com.alnoto.message.entity.MessageDetail;
import com.alnoto.push.PushUtil;

/**
 * describe:消息详情
 */
public class MessageDetailActivity extends BaseToolBarActivity {


    @BindView(R.id.tv_msg_title)
    TextView tvMsgTitle;
    @BindView(R.id.tv_createdTime)
    TextView tvCreatedTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private String mId;

    /**
     * Opens the detail screen, passing the id as the "id" extra that getIntentData reads back when
     * no push id is present.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData() {

        // A non-empty id from PushUtil wins over the intent extra, so a screen opened from a push
        // shows the pushed message; with an empty push id and an extra of "42", mId becomes "42".
        mId = TextUtils.isEmpty(PushUtil.getId(this)) ? getIntent().getStringExtra("id") : PushUtil.getId(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mId is read here after super.onCreate returns, and onNext writes the views, so both must
        // be set by then.
        MessageBiz.getMessage(mId).subscribe(new ObserverAdapter<MessageDetail>() {
            @Override
            public void onNext(MessageDetail messageDetail) {
                tvMsgTitle.setText(messageDetail.title);
                tvContent.setText(messageDetail.content);
                tvCreatedTime.setText(messageDetail.createdTime);
            }

        });
    }


    @Override
    public String getCurrentTitle() {
        return "消息详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }


}
