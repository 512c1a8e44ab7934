/*
 * Lists the user's messages in a pull-to-refresh RecyclerView and keeps the unread count in step
 * elsewhere. Every reload goes through loadData, which runs on resume, on a pull gesture and on
 * each NavigationSelectEvent posted to EventBus. A reload replaces the shared message list that
 * the adapter displays, sets the app badge number and reports the count to the host activity
 * through MsgPageCallBack. EventBus registration runs from onCreate to onDestroy.
 */
package com.alnoto.message;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnoto.R;
import com.alnoto.badge.BadgeNumberManager;
import com.alnoto.base.BaseFragment;
import com.alnoto.enity.NavigationSelectEvent;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.message.adapter.MessageAdapter;
import com.alnoto.message.biz.MessageBiz;
import com.alnoto.message.entity.Message;
import com.alnoto.message.entity.MessageRoot;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private MessageAdapter mMessageAdapter;
    /**
     * This is the same list instance the adapter holds, so it is changed in place rather than
     * replaced.
     */
    private List<Message> mMessageList = new ArrayList<>();
    private MsgPageCallBack mMsgPageCallBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_message, container, false);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MsgPageCallBack; with any other host this cast throws
        // ClassCastException.
        mMsgPageCallBack = (MsgPageCallBack) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMessageAdapter = new MessageAdapter(mMessageList);
        // The adapter shows this view when the list is empty, and it is sized to fill the
        // RecyclerView.
        View viewEmpty = getLayoutInflater().inflate(R.layout.common_empty_message, null);
        viewEmpty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMessageAdapter.setEmptyView(viewEmpty);
        recyclerView.setAdapter(mMessageAdapter);

        {//SwipeRefreshLayout设定监听器和设定进度条颜色
            // 设置下拉刷新监听器
            swipe.setColorSchemeResources(R.color.refresh_color,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // 下拉刷新回调
                    swipe.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (swipe.isRefreshing()) {
                                loadData();
                            }
                        }
                    }, 200);
                }
            });
            // Posted to the view's message queue, so the spinner is turned on after the current
            // layout pass rather than during onViewCreated.
            swipe.post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        // The spinner shows for every trigger, including onResume and navigation events, not only
        // for pulls.
        swipe.setRefreshing(true);
        MessageBiz.msgList().subscribe(new ObserverAdapter<MessageRoot>() {
            @Override
            public void onNext(MessageRoot messageRoot) {
                // Any exception while applying the response, such as addAll on a null
                // msgDetailList, is swallowed and the remaining steps are skipped.
                try {
                    if (swipe.isRefreshing()) {
                        swipe.setRefreshing(false);
                    }
                    // Clearing before addAll replaces the list fully: a response with 3 items
                    // after 5 were shown leaves exactly 3.
                    mMessageList.clear();
                    mMessageList.addAll(messageRoot.msgDetailList);
                    mMessageAdapter.setNewData(mMessageList);
                    // The same count feeds both the launcher badge and the host callback.
                    BadgeNumberManager.from(getContext()).setBadgeNumber(messageRoot.count);
                    if (mMsgPageCallBack != null) {
                        mMsgPageCallBack.msgCount(messageRoot.count);
                    }
                } catch (Exception ignored) {
                }
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavigationSelectEvent event) {
        // The event is delivered on the main thread, so loadData can touch the views directly.
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
