/*
 * Shows one meter-reading task: a header with project, status, meter count and plan date, two tabs
 * for unread and read meters, and a list of floors whose rooms expand when a floor is tapped.
 * requestData fetches the task detail to fill the header and tab counts and, when asked, the floor
 * list, filtered by the current tab. It runs on create, on every tab tap, on a "METER_READ" event
 * and after a task is completed. mTabType and mCurrentPosition are shared by these paths: the tab
 * value picks both the floor filter and the room query, and the position tracks the one expanded
 * floor. The bottom buttons save the task as a draft or complete it after checking the unread and
 * read counts.
 */
package com.alnoto.meterreading.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.meterreading.MeterReadingBiz;
import com.alnoto.meterreading.MeterReadingHelper;
import com.alnoto.meterreading.adapter.MeterReadingFloorAdapter;
import com.alnoto.meterreading.entity.MeterFloor;
import com.alnoto.meterreading.entity.MeterFloorList;
import com.alnoto.meterreading.entity.MeterRoomList;
import com.alnoto.meterreading.entity.MeterTab;
import com.alnoto.meterreading.entity.MeterTaskDetail;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.utils.Utils;
import com.alnoto.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc 任务详情
 */
public class MeterReadingMainActivity extends BaseToolBarActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_meterNum)
    TextView tvMeterNum;
    @BindView(R.id.tv_planEndDate)
    TextView tvPlanDate;
    @BindView(R.id.iv_meter_bg)
    ImageView ivMeterBg;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Last EditText that had focus on a touch-down, recorded by isShouldHideInput so
     * dispatchTouchEvent can clear its focus after hiding the keyboard.
     */
    private EditText mCurrentEditText;
    /**
     * Index of the single expanded floor, or -1 when none is expanded; it is reset whenever the
     * list is rebuilt or the tab changes, because an old index would then point at a different
     * floor.
     */
    private int mCurrentPosition = -1;

    private MeterReadingFloorAdapter mFloorAdapter;

    /**
     * The adapter is built on this same list object, so it is cleared and refilled in place rather
     * than replaced.
     */
    private final ArrayList<MeterFloor> mFloorList = new ArrayList<>();

    /**
     * "0" means the unread tab and "1" the read tab; the same string is parsed as the tab index in
     * initView and sent as the room-list filter.
     */
    private String mTabType = "0";
    private String mTaskId;

    /**
     * type must be "0" or "1", because initView parses it straight into an index of the two tabs.
     */
    public static void start(Context mContext, String taskId, String type) {
        Intent intent = new Intent(mContext, MeterReadingMainActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("tabType", type);
        mContext.startActivity(intent);
    }

    @Override
    public void getIntentData() {
        // Both values come from the extras set in start, and mTabType's "0" default is overwritten
        // here.
        mTaskId = getIntent().getStringExtra("taskId");
        mTabType = getIntent().getStringExtra("tabType");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        // Only the exact string "METER_READ" triggers a full reload of header and floors; any
        // other posted string is ignored.
        if (TextUtils.equals(message, "METER_READ")) {
            requestData(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meter_reading_main;
    }

    @Override
    protected boolean customImmersionBar() {
        // Lays the status bar over the top_view view with light status-bar text.
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .statusBarDarkFont(false)
                .init();
        return true;
    }

    @Override
    public boolean openEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initListener and requestData, since both use mFloorAdapter,
        // which initView creates.
        initView();
        initListener();

        requestData(true);
    }

    /**
     * 请求接口数据
     */
    public void requestData(boolean isRequestTree) {
        // The detail request always starts; the floor request starts right after it only when
        // isRequestTree is true, without waiting for the first one to answer.
        mFloorAdapter.setTabType(mTabType);
        MeterReadingBiz.getMeterTaskDetail(mTaskId).subscribe(new ObserverAdapter<MeterTaskDetail>() {
            @Override
            public void onNext(MeterTaskDetail meterDetail) {
                // 待抄表  0
                boolean isWaitMeterRead = TextUtils.equals("0", meterDetail.taskStatus);
                // Task status "0" means waiting for reading: blue text on the pending badge,
                // visible bottom buttons and a first tab titled 待抄表; any other status gets white
                // text, hidden buttons and the title 未抄表.
                tvProjectName.setText(meterDetail.projectName + meterDetail.buildingName);
                tvStatus.setText(meterDetail.taskStatusName);
                tvStatus.setTextColor(Color.parseColor(isWaitMeterRead ? "#4278BE" : "#FFFFFF"));
                tvStatus.setBackgroundResource(isWaitMeterRead ? R.drawable.shape_meter_dwc : R.drawable.shape_meter_ywc);
                tvMeterNum.setText(String.format("%s%s个",
                        MeterReadingHelper.getMeterName(meterDetail.meterType), meterDetail.meterNum));
                // The meter name decides the artwork: a name containing 水表 picks the water icon
                // and background, any other name the electric ones.
                String drawableName = MeterReadingHelper.getMeterName(meterDetail.meterType);
                tvMeterNum.setCompoundDrawablesWithIntrinsicBounds(drawableName.contains("水表") ? R.drawable.icon_sb : R.drawable.icon_db, 0, 0, 0);
                tvPlanDate.setText(meterDetail.planDate);
                // Each title is label plus count, e.g. uncompleteNum "3" gives 待抄表3, replacing the
                // "待抄表0" and "已抄表0" placeholders set in initView.
                tabLayout.getTitleView(0).setText((isWaitMeterRead ? "待抄表" : "未抄表") + meterDetail.uncompleteNum);
                tabLayout.getTitleView(1).setText(String.format("已抄表%s", meterDetail.completedNum));

                llBottom.setVisibility(isWaitMeterRead ? View.VISIBLE : View.GONE);
                ivMeterBg.setBackgroundResource(drawableName.contains("水表") ? R.drawable.icon_meter_reading_sb_bg : R.drawable.icon_meter_reading_db_bg);

            }
        });

        /**
         * 抄表楼栋
         */
        if (!isRequestTree) return;
        // Reached only when isRequestTree is true.
        MeterReadingBiz.getTaskFloorList(mTaskId)
                .subscribe(new ObserverAdapter<MeterFloorList>() {
                    @Override
                    public void onNext(MeterFloorList data) {
                        // A null or empty floor list returns before the clear, so the floors
                        // already shown stay on screen.
                        if (data == null || data.floorList == null || data.floorList.size() == 0)
                            return;
                        mFloorList.clear();
                        // 列表重建后重置展开位置
                        mCurrentPosition = -1;

                        // 如果是“已抄表”直接显示列表交互，不判断抄表个数
                        if (TextUtils.equals("1", mTabType)) {
                            mFloorList.addAll(data.floorList);
                        } else {
                            // On the unread tab a floor is kept only when its meterNum and
                            // completedNum strings differ: "5" and "5" drops it, "5" and "3" keeps
                            // it.
                            for (MeterFloor item : data.floorList) {
                                if (!TextUtils.equals(item.meterNum, item.completedNum)) {
                                    // 只显示未抄表东西
                                    mFloorList.add(item);
                                }
                            }

                        }
                        // The adapter receives the same list object it was built with.
                        mFloorAdapter.setNewData(mFloorList);
                    }
                });

    }

    private void initView() {
        ivBack.setOnClickListener(v -> finish());
        // tab
        ArrayList<CustomTabEntity> typeList = new ArrayList<>();
        typeList.add(new MeterTab("待抄表0"));
        typeList.add(new MeterTab("已抄表0"));

        tabLayout.setTabData(typeList);
        // The initial tab from mTabType is bolded and selected before any data arrives.
        tabLayout.getTitleView(Integer.parseInt(mTabType)).getPaint().setFakeBoldText(true);
        tabLayout.setCurrentTab(Integer.parseInt(mTabType));
        // 列表显示
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFloorAdapter = new MeterReadingFloorAdapter(mFloorList);
        // Shown by the adapter while the floor list is empty.
        mFloorAdapter.setEmptyView(Utils.getEmptyView(this, "暂无数据"));
        recyclerView.setAdapter(mFloorAdapter);

    }

    private void initListener() {
        // 点击楼栋
        mFloorAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap reloads that floor's rooms before its expansion is toggled.
            refreshFloorAdapter(position);
        });
        // tab切换
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 初始化展开位置
                mCurrentPosition = -1;
                mTabType = String.valueOf(position);
                requestData(true);
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting the current tab repeats the same reset and reload.
                mCurrentPosition = -1;
                mTabType = String.valueOf(position);
                requestData(true);
            }
        });
    }

    /**
     * 点击楼栋的刷新
     */
    private void refreshFloorAdapter(int position) {
        // The floor object and list are captured before the request, and the toggle runs only when
        // rooms arrive; an empty room list leaves every floor as it was. Trace: floor 2 expanded
        // and floor 4 tapped, floor 4 expands, floor 2 collapses, both redraw and mCurrentPosition
        // becomes 4; a second tap on 4 collapses it while mCurrentPosition stays 4, so a third tap
        // expands it again.
        List<MeterFloor> data = mFloorAdapter.getData();
        MeterFloor meterFloor = data.get(position);
        // 获取房号的数据
        MeterReadingBiz.getTaskRoomList(mTaskId, meterFloor.floorId, mTabType)
                .subscribe(new ObserverAdapter<MeterRoomList>() {
                    @Override
                    public void onNext(MeterRoomList list) {
                        if (list == null || list.roomList == null || list.roomList.size() == 0)
                            return;
                        meterFloor.roomList = list.roomList;

                        // 判断点击展开和折叠
                        if (mCurrentPosition == position) {
                            // 点击的是自己,则取自己反向的状态
                            meterFloor.isExpand = !meterFloor.isExpand;
                        } else {
                            // 如果点击的是其他的position，则需要收缩展开的position
                            meterFloor.isExpand = true;
                            if (mCurrentPosition != -1) {
                                data.get(mCurrentPosition).isExpand = false;
                                mFloorAdapter.notifyItemChanged(mCurrentPosition);
                            }
                        }
                        mFloorAdapter.notifyItemChanged(position);
                        mCurrentPosition = position;
                    }
                });
    }

    /**
     * 点击空白消失键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is checked: when the focused view is an EditText and the touch lands
        // outside it, the keyboard is hidden and that field loses focus.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //1.获取当前焦点
            View view = getCurrentFocus();

            //2.判断焦点View是否为EditText，是的话需要判断点击位置进行区别对待
            if (isShouldHideInput(view, ev)) {
                //得到InputMethodManager的实例
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    if (mCurrentEditText != null) {
                        mCurrentEditText.clearFocus();
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        //必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside it, and records that
     * field in mCurrentEditText. Raw event X and Y are compared with the view's window location,
     * edges counting as outside: a field at left 100, top 400, 200 wide and 50 high keeps taps
     * with 100 < x < 300 and 400 < y < 450, so a tap at (50, 420) returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            mCurrentEditText = (EditText) v;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Submits with "0" to save as a draft; the loading dialog is dismissed in onNext, and the
     * header is not reloaded afterwards.
     */
    @OnClick(R.id.tv_temporary_save)
    public void clickTemporarySave() {
        // 提交任务 0 暂存 1 完成
        LoadingUtil.showLoadingDialog(this);
        MeterReadingBiz.submitMeterTask(mTaskId, "0")
                .subscribe(new ObserverAdapter<Empty>() {
                    @Override
                    public void onNext(Empty empty) {
                        LoadingUtil.dismissDialog();
                        ToastUtil.show("保存成功");
                    }
                });

    }

    /**
     * Reloads the detail instead of reading the shown titles, so the checks use current counts.
     * uncompleteNum "0" submits at once; with uncompleteNum "4", a completedNum of "0" shows a
     * toast, while "2" opens a confirm dialog that says 4 meters are still unread.
     */
    @OnClick(R.id.tv_complete)
    public void clickComplete() {
        // 先判断整个任务下是否有未完成的表,再判断是否至少抄了一个表
        MeterReadingBiz.getMeterTaskDetail(mTaskId)
                .subscribe(new ObserverAdapter<MeterTaskDetail>() {
                    @Override
                    public void onNext(MeterTaskDetail meterDetail) {
                        // 没有未抄表的表
                        if (TextUtils.equals("0", meterDetail.uncompleteNum)) {
                            submitMeterTask(null);
                        } else {
                            // 已抄表的总数
                            if (TextUtils.isEmpty(meterDetail.completedNum) || Long.parseLong(meterDetail.completedNum) <= 0) {
                                ToastUtil.show("请至少抄一个表,才能完成任务");
                            } else {
                                new ConfirmDialog(MeterReadingMainActivity.this)
                                        .setTitle("提示")
                                        .setMsg(String.format("您还有%s个仪表未抄表，确认完成任务？", meterDetail.uncompleteNum))
                                        .setLeft("取消")
                                        .setRight("确定")
                                        .setConfirmCallBack(dialog -> submitMeterTask((ConfirmDialog) dialog))
                                        .show();
                            }
                        }
                    }
                });
    }

    /**
     * dialog is null when called without a confirmation. Submits with "1" and then reloads
     * everything, so the new status redraws the badge and can hide the bottom buttons.
     */
    private void submitMeterTask(ConfirmDialog dialog){
        // 提交任务 0 暂存 1 完成
        LoadingUtil.showLoadingDialog(this);
        MeterReadingBiz.submitMeterTask(mTaskId, "1")
                .subscribe(new ObserverAdapter<Empty>() {
                    @Override
                    public void onNext(Empty empty) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        LoadingUtil.dismissDialog();
                        ToastUtil.show("完成任务成功");
                        requestData(true);
                    }
                });
    }

}
