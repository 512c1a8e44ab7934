/*
 * Builds one repair-item form inside a vertical layout: contact fields, a visit-time window, an
 * image strip and six ticket attributes picked from lists loaded from the server. setZoneInfo
 * fills the location and contact fields, builds the two time pickers and loads the project's
 * defaults into mOrderConfig; setItemInfo can instead prefill the form from an existing item. Each
 * attribute tap calls WorkBiz and shows a SimplePickerDialog, and ActionListenerImpl uses the
 * dialog's tag to route the chosen index back, clearing the attributes that depend on it. The host
 * reads results through check, getBaseInfo, getImages and the time getters, and supplies images
 * through RectificationListener and notify.
 */
package com.alnoto.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alnoto.App;
import com.alnoto.R;
import com.alnoto.adapter.HorizontalPictureAdapter;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.utils.InputMethodUtils;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.http.utils.Utils;
import com.alnoto.login.entity.User;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.utils.TimeUtils;
import com.alnoto.widget.decoration.HorizontalDecoration;
import com.alnoto.widget.pickviewdialog.ActionListener;
import com.alnoto.widget.pickviewdialog.BaseDialogFragment;
import com.alnoto.widget.pickviewdialog.SimplePickerDialog;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.CorrectiveInfo;
import com.alnoto.work.entity.LimitTime;
import com.alnoto.work.entity.OrderConfig;
import com.alnoto.work.entity.OrderType;
import com.alnoto.work.entity.QualityDetailInfo;
import com.alnoto.work.entity.SelectList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddRectificationView extends LinearLayout {
    
    @BindView(R.id.tv_area_type)
    TextView tvAreaType;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_location_type)
    TextView tvLocationType;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_equip)
    LinearLayout llEquip;
    @BindView(R.id.tv_equip_name)
    TextView tvEquipName;
    @BindView(R.id.tv_equip_num)
    TextView tvEquipNum;
    @BindView(R.id.tv_gddl)
    TextView tvGddl;
    @BindView(R.id.tv_gdzl)
    TextView tvGdzl;
    @BindView(R.id.tv_fwlx)
    TextView tvFwlx;
    @BindView(R.id.tv_gdsx)
    TextView tvGdsx;
    @BindView(R.id.tv_clsx)
    TextView tvClsx;
    @BindView(R.id.tv_gddj)
    TextView tvGddj;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_pic_type)
    TextView tvPicType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.et_people)
    EditText etPeople;

    @BindView(R.id.et_explain)
    EditText etExplain;
    @BindView(R.id.tv_explain_type)
    TextView tvExplainType;


    /**
     * Displays mImageUrls; the adapter and this view share that one list, so every add or remove
     * here is followed by the matching notify call on the adapter.
     */
    private HorizontalPictureAdapter mHorizontalPictureAdapter;

    /**
     * Lists from the latest server reply for each picker; a stored selection index points into the
     * list that was current when it was picked.
     */
    private List<OrderType.TypeListBean> mLargeClassificationList;
    private List<OrderType.TypeListBean> mSmallClassificationList;
    private List<SelectList.Content> mServiceTypeList;
    private List<SelectList.Content> mTimeLimitList;
    private List<LimitTime.TimeLimitsBean> mDisposeList;
    private List<SelectList.Content> mGradeList;
    /**
     * mStartTime and mEndTime hold the chosen visit window as strings, which getStartTime and
     * getEndTime reparse with the "yyyy-MM-dd HH:mm" pattern; mTaskType decides whether equipment
     * or zone labels are shown.
     */
    private String mStartTime, mEndTime, mTaskType;
    /**
     * Created in setViewByTaskType, so they stay null until setZoneInfo has run with a non-null
     * zone.
     */
    private TimePickerView mStartTimePicker, mEndTimePicker;

    /**
     * Held as an Activity because the loading dialog and getFragmentManager need one.
     */
    private Activity mContext;
    /**
     * -1 means nothing has been picked from the matching list yet; getBaseInfo and the select
     * handlers then fall back to the id and name stored in mOrderConfig.
     */
    private Integer mSelectTimeLimitPosition = -1, mSelectGradePosition = -1, mSelectDisposePosition = -1,
            mSelectLargeClassificationPosition = -1, mSelectSmallClassificationPosition = -1, mSelectServiceTypePosition = -1;
    private List<String> mImageUrls = new ArrayList<>();
    private int mIndex, area_type = 0;
    /**
     * Default attribute values, copied from an existing item in setItemInfo or loaded for the
     * project in baseConfigWithProject; whichever sets it first is kept.
     */
    private OrderConfig mOrderConfig;
    /**
     * Source of projectId for every WorkBiz lookup; the click handlers read it without a null
     * check, so they assume setZoneInfo was already called with a non-null zone.
     */
    private QualityDetailInfo.ZoneRelationsBean zoneInfo;

    public AddRectificationView(Context context) {
        this(context, null);
    }

    public AddRectificationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddRectificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast requires the view to be created with an Activity context; any other Context
        // throws ClassCastException here.
        this.mContext = (Activity) context;
        init();
    }

    private void init() {
        // Inflated without attaching and then added, so the layout's root becomes the only child
        // of this LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_rectification, this, false);
        addView(view);
        //绑定Butterknife
        ButterKnife.bind(this, view);
        // Must run after ButterKnife.bind, because it uses the bound recyclerView.
        initGridPicture();
    }

    private void initGridPicture() {
        mHorizontalPictureAdapter = new HorizontalPictureAdapter(mImageUrls, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new HorizontalDecoration(DensityUtils.dp2px(getContext(), 14), DensityUtils.dp2px(getContext(), 3)));
        recyclerView.setAdapter(mHorizontalPictureAdapter);
        // The adapter reports deletions and requests for a new picture; adding is handed to the
        // host together with mIndex so it knows which item the picture belongs to, and the host
        // later passes the URL back through notify.
        mHorizontalPictureAdapter.setOnHorizontalPictureListener(new HorizontalPictureAdapter.HorizontalPictureListener() {
            @Override
            public void onDelete(String item, int position) {
                // Removing from the shared list first keeps the adapter's item count in line
                // before it is told about the removal.
                mImageUrls.remove(position);
                mHorizontalPictureAdapter.notifyRemoved(position);
            }

            @Override
            public void add() {
                if (null != mRectificationListener)
                    mRectificationListener.rectificationImage(mIndex);
            }
        });
    }

    private RectificationListener mRectificationListener;

    public void setHandleImageListener(RectificationListener rectificationListener) {
        this.mRectificationListener = rectificationListener;
    }

    /**
     * Asks for confirmation first; only the confirm button dismisses the dialog and tells the host
     * to remove this item, and the view never removes itself.
     */
    @OnClick(R.id.iv_delete)
    public void delete() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), new ConfirmDialog.ConfirmCallBack() {
            @Override
            public void confirm(Dialog dialog) {
                dialog.dismiss();
                if (null != mRectificationListener)
                    mRectificationListener.rectificationDelete();
            }
        });
        confirmDialog.setTitle("确认删除项目？");
        confirmDialog.setLeft("再想想");
        confirmDialog.setRight("确认");
        confirmDialog.show();
    }

    /**
     * The index is both shown in the title label and sent back in rectificationImage callbacks.
     */
    public void setIndex(int index) {
        mIndex = index;
        tvIndex.setText("报修项目" + index);
    }

    /**
     * Appends a picture URL returned by the host; the new item is always last, so size minus one
     * is its position, e.g. two existing images put the new one at position 2.
     */
    public void notify(String url) {
        mImageUrls.add(url);
        mHorizontalPictureAdapter.notifyInserted(mImageUrls.size() - 1);
    }

    /**
     * Implemented by the host screen, which handles choosing images and removing items.
     */
    public interface RectificationListener {

        void rectificationImage(int index);

        void rectificationDelete();

    }

    public String getMobile() {
        return etMobile.getText().toString();
    }

    public String getPeople() {
        return etPeople.getText().toString();
    }


    /**
     * Parses mStartTime with the minute pattern and writes it out again with seconds, e.g. "…
     * 09:30" becomes "… 09:30:00"; mStartTime must already be set by a time pick or by
     * setItemInfo.
     */
    public String getStartTime() {
        getSelectTime();
        return TimeUtils.date2String(TimeUtils.string2Date(mStartTime, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm:ss");
    }

    public String getEndTime() {
        getSelectTime();
        return TimeUtils.date2String(TimeUtils.string2Date(mEndTime, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Builds the twelve id and name fields for submission, taking each pair from the same source:
     * the picked list entry when its index is set, otherwise mOrderConfig. For example, with
     * mSelectGradePosition at 2 woGradeId comes from mGradeList.get(2), while -1 yields
     * mOrderConfig.woGradeId. Any pair still at -1 needs mOrderConfig to be non-null.
     */
    public Map<String, Object> getBaseInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("largeClassId", mSelectLargeClassificationPosition == -1 ? mOrderConfig.largeClassId :
                mLargeClassificationList.get(mSelectLargeClassificationPosition).id);
        map.put("largeClassName", mSelectLargeClassificationPosition == -1 ? mOrderConfig.largeClassName :
                mLargeClassificationList.get(mSelectLargeClassificationPosition).name);
        map.put("subClassId", mSelectSmallClassificationPosition == -1 ? mOrderConfig.subClassId :
                mSmallClassificationList.get(mSelectSmallClassificationPosition).id);
        map.put("subClassName", mSelectSmallClassificationPosition == -1 ? mOrderConfig.subClassName :
                mSmallClassificationList.get(mSelectSmallClassificationPosition).name);
        map.put("disposeTimeLimitId", mSelectDisposePosition == -1 ? mOrderConfig.disposeTimeLimitId :
                mDisposeList.get(mSelectDisposePosition).id);
        map.put("disposeTimeLimit", mSelectDisposePosition == -1 ? mOrderConfig.disposeTimeLimitName :
                mDisposeList.get(mSelectDisposePosition).name);
        map.put("woGradeId", mSelectGradePosition == -1 ? mOrderConfig.woGradeId : mGradeList.get(mSelectGradePosition).id);
        map.put("woGradeName", mSelectGradePosition == -1 ? mOrderConfig.woGradeName : mGradeList.get(mSelectGradePosition).name);
        map.put("woTimeLimitId", mSelectTimeLimitPosition == -1 ? mOrderConfig.woTimeLimitId :
                mTimeLimitList.get(mSelectTimeLimitPosition).id);
        map.put("woTimeLimit", mSelectTimeLimitPosition == -1 ? mOrderConfig.woTimeLimitName :
                mTimeLimitList.get(mSelectTimeLimitPosition).name);
        map.put("serviceTypeId", mSelectServiceTypePosition == -1 ? mOrderConfig.serviceTypeId :
                mServiceTypeList.get(mSelectServiceTypePosition).id);
        map.put("serviceTypeName", mSelectServiceTypePosition == -1 ? mOrderConfig.serviceTypeName :
                mServiceTypeList.get(mSelectServiceTypePosition).name);
        return map;
    }


    /**
     * Joins the image URLs with commas and no trailing comma, e.g. ["a","b"] gives "a,b"; an empty
     * list gives an empty string. setItemInfo splits this same format.
     */
    public String getImages() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mImageUrls.size(); i++) {
            stringBuilder.append(mImageUrls.get(i));
            if (i != mImageUrls.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    public String getExplain() {
        return etExplain.getText().toString();
    }

    public String getSelectTime() {
        return tvSelectTime.getText().toString();
    }

    /**
     * Passes only when mobile, contact name and description are filled, at least one image exists,
     * a time has been chosen, and none of the six attribute labels still shows the "请选择"
     * placeholder.
     */
    public boolean check() {
        boolean checkMobile = !TextUtils.isEmpty(getMobile());
        boolean checkPeople = !TextUtils.isEmpty(getPeople());
        boolean checkImages = mImageUrls.size() > 0;
        boolean checkExplain = !TextUtils.isEmpty(getExplain());
        // The time label keeps its "请选择时间" placeholder until a time is picked, so comparing the
        // text tells whether a time was chosen.
        boolean checkTime = !TextUtils.equals("请选择时间", tvSelectTime.getText().toString());
        // True if any one attribute is still unset; the result negates it, so a single placeholder
        // fails the whole check.
        boolean checkType = TextUtils.equals("请选择", tvGddl.getText().toString()) ||
                TextUtils.equals("请选择", tvGdzl.getText().toString()) ||
                TextUtils.equals("请选择", tvFwlx.getText().toString()) ||
                TextUtils.equals("请选择", tvGdsx.getText().toString()) ||
                TextUtils.equals("请选择", tvClsx.getText().toString()) ||
                TextUtils.equals("请选择", tvGddj.getText().toString());
        return checkMobile && checkPeople && checkImages && checkExplain && checkTime && !checkType;
    }


    /**
     * Only here is the number's format checked, through Utils.checkPhone; check() tests only that
     * it is non-empty.
     */
    public boolean checkPhone() {
        return Utils.checkPhone(getMobile());
    }

    /**
     * Prefills the form from an existing item, including mOrderConfig, so a later
     * baseConfigWithProject reply leaves these values in place.
     */
    public void setItemInfo(CorrectiveInfo item) {
        etMobile.setText(item.contactMobile);
        etPeople.setText(item.contactName);
        etExplain.setText(item.ticketDesc);

        // The split pieces are appended to whatever mImageUrls already holds, and then the adapter
        // is handed the whole list.
        if (!TextUtils.isEmpty(item.ticketImages)) {
            String[] array = item.ticketImages.split(",");
            mImageUrls.addAll(Arrays.asList(array));
            mHorizontalPictureAdapter.setNewData(mImageUrls);
        }

        // The label shows the start with its date but only the end's time, e.g. a start of "…
        // 09:30" and an end of "… 11:00" show "… 09:30-11:00".
        mStartTime = item.startVisitTime;
        mEndTime = item.endVisitTime;
        String format1 = TimeUtils.date2String(TimeUtils.string2Date(item.startVisitTime, "yyyy-MM-dd HH:mm"),
                "yyyy-MM-dd HH:mm");
        String format2 = TimeUtils.date2String(TimeUtils.string2Date(item.endVisitTime, "yyyy-MM-dd HH:mm"),
                "HH:mm");
        tvSelectTime.setText(format1 + "-" + format2);
        tvSelectTime.setTextColor(Color.parseColor("#ff424455"));

        // A fresh OrderConfig carries the item's ids and names, which become the -1 fallbacks used
        // by getBaseInfo and the select handlers.
        mOrderConfig = new OrderConfig();
        mOrderConfig.largeClassId = item.largeClassId;
        mOrderConfig.largeClassName = item.largeClassName;
        mOrderConfig.subClassId = item.subClassId;
        mOrderConfig.subClassName = item.subClassName;
        mOrderConfig.serviceTypeId = item.serviceTypeId;
        mOrderConfig.serviceTypeName = item.serviceTypeName;
        mOrderConfig.woTimeLimitId = item.woTimeLimitId;
        mOrderConfig.woTimeLimitName = item.woTimeLimit;
        mOrderConfig.disposeTimeLimitId = item.disposeTimeLimitId;
        mOrderConfig.disposeTimeLimitName = item.disposeTimeLimit;
        mOrderConfig.woGradeId = item.woGradeId;
        mOrderConfig.woGradeName = item.woGradeName;

        // An empty name shows the grey placeholder, which check() and the select handlers then
        // treat as not set.
        setValidTextAndColor(tvGddl, mOrderConfig.largeClassName);
        setValidTextAndColor(tvGdzl, mOrderConfig.subClassName);
        setValidTextAndColor(tvFwlx, mOrderConfig.serviceTypeName);
        setValidTextAndColor(tvGdsx, mOrderConfig.woTimeLimitName);
        setValidTextAndColor(tvClsx, mOrderConfig.disposeTimeLimitName);
        setValidTextAndColor(tvGddj, mOrderConfig.woGradeName);
    }

    /**
     * True only when mTaskType is exactly the string "4".
     */
    private boolean isEquip() {
        return TextUtils.equals("4", mTaskType);
    }

    /**
     * Does nothing for a null zone, which leaves the pickers unbuilt and projectId unavailable.
     * Otherwise it stores the zone, sets the title index, fills the views and then requests the
     * project's defaults.
     */
    public void setZoneInfo(QualityDetailInfo.ZoneRelationsBean zoneInfo, String mTaskType, int index) {
        if (zoneInfo == null)
            return;
        this.zoneInfo = zoneInfo;
        this.mTaskType = mTaskType;
        setIndex(index);
        setViewByTaskType(zoneInfo);
        baseConfigWithProject();
    }

    /**
     * Shows the zone's area and location and prefills contact name and phone from the logged-in
     * user when there is one. The equipment row is visible in both branches; it holds the
     * equipment name and code when isEquip is true and the zone name and id otherwise.
     */
    private void setViewByTaskType(QualityDetailInfo.ZoneRelationsBean item) {
        tvArea.setText(item.areaName);
        tvLocation.setText(item.spatialLocation);
        User loginBean = App.getLoginBean();
        if (loginBean != null) {
            etMobile.setText(loginBean.phone);
            etPeople.setText(loginBean.name);
        }
        if (isEquip()) {
            llEquip.setVisibility(View.VISIBLE);
            tvEquipName.setText(item.equipName);
            tvEquipNum.setText(item.equipCode);
        } else {
            llEquip.setVisibility(View.VISIBLE);
            tvEquipName.setText(item.zoneName);
            tvEquipNum.setText(item.zoneId);
        }
        // Both pickers are rebuilt on each call, and the start picker's lower bound is the time of
        // this call.
        initStartTimePicker();
        initEndTimePicker();
    }

    /**
     * Offers "立即上门" (visit now) or "其他时段" (another slot). Index 0 sets both ends of the window to
     * the current time; index 1 opens the start picker reset to now, which leads on to the end
     * picker.
     */
    @OnClick(R.id.tv_select_time)
    public void selectTime() {
        InputMethodUtils.hideSoftInput(this);
        List<String> list = new ArrayList<>();
        list.add("立即上门");
        list.add("其他时段");
        OptionsPickerView pwOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            if (options1 == 0) {
                mStartTime = TimeUtils.date2String(TimeUtils.getNowDate());
                mEndTime = TimeUtils.date2String(TimeUtils.getNowDate());
                tvSelectTime.setText("立即上门");
            } else {
                mStartTimePicker.setDate(Calendar.getInstance());
                mStartTimePicker.show();
            }
        }).setTitleText("选择时间").setSubmitText("确定").build();
        pwOptions.setPicker(list);
        pwOptions.show();
    }

    /**
     * Shows month, day, hour and minute; the type array flags year, month, day, hour, minute and
     * second in that order.
     */
    private void initStartTimePicker() {
        Calendar now = Calendar.getInstance();
        now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        mStartTimePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // setRangDate fixes its lower bound when the picker is built, so the choice is
                // checked against the current time again here.
                if (date.before(TimeUtils.getNowDate())) {
                    ToastUtil.show("最早开始时间不可早于当前时间");
                } else {
                    mStartTime = TimeUtils.date2String(date);
                    Calendar selectedDate = Calendar.getInstance();
                    selectedDate.setTime(date);
                    // The end picker is seeded with the chosen start, so its hidden date wheels
                    // keep the start's day and only hour and minute are chosen there.
                    mEndTimePicker.setDate(selectedDate);
                    mEndTimePicker.show();
                }
            }
        }).setRangDate(now, null)
                .setLayoutRes(R.layout.pickerview_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The buttons come from the custom layout, so they are wired here; submit
                        // calls returnData, which runs onTimeSelect with the wheels' date.
                        final View.OnClickListener submitListener = v1 -> mStartTimePicker.returnData();
                        final View.OnClickListener cancelListener = v12 -> mStartTimePicker.dismiss();
                        // Labelled "下一步" (next) because confirming leads on to the end picker.
                        timePickerClick(v, submitListener, cancelListener, "下一步");
                    }
                })
                .setType(new boolean[]{false, true, true, true, true, false})
                .build();
    }

    /**
     * Shows only hour and minute; the date comes from setDate in the start picker's callback, so
     * this picker must only be shown from there.
     */
    private void initEndTimePicker() {
        mEndTimePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Equal times pass; only an end strictly before the start is rejected, and nothing
                // is dismissed in that case.
                if (TimeUtils.string2Date(mStartTime).after(date)) {
                    ToastUtil.show("最晚开始时间不可早于最早开始时间");
                } else {
                    mEndTime = TimeUtils.date2String(date);
                    String format1 = TimeUtils.date2String(TimeUtils.string2Date(mStartTime, "yyyy-MM-dd HH:mm"),
                            "yyyy-MM-dd HH:mm");
                    String format2 = TimeUtils.date2String(TimeUtils.string2Date(mEndTime, "yyyy-MM-dd HH:mm"),
                            "HH:mm");
                    // Both pickers close only after a valid end time, and the label turns to the
                    // same dark color that setValidTextAndColor uses for set values.
                    tvSelectTime.setText(format1 + "-" + format2);
                    tvSelectTime.setTextColor(Color.parseColor("#ff424455"));
                    mEndTimePicker.dismiss();
                    mStartTimePicker.dismiss();
                }
            }
        }).setLayoutRes(R.layout.pickerview_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final View.OnClickListener submitListener = v1 -> mEndTimePicker.returnData();
                // Cancelling the end step also closes the start picker still open beneath it,
                // ending the whole selection without changing the stored times.
                final View.OnClickListener cancelListener = v12 -> {
                    mEndTimePicker.dismiss();
                    mStartTimePicker.dismiss();
                };
                // An empty text keeps the submit button's label from the layout.
                timePickerClick(v, submitListener, cancelListener, "");
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .build();
    }

    /**
     * Attaches the handlers to btnSubmit and btnCancel, so both must exist in the layout passed to
     * setLayoutRes.
     */
    private void timePickerClick(View v, View.OnClickListener submitListener, View.OnClickListener cancelListener, String buttonText) {
        Button tvSubmit = (Button) v.findViewById(R.id.btnSubmit);
        Button ivCancel = (Button) v.findViewById(R.id.btnCancel);
        tvSubmit.setOnClickListener(submitListener);
        ivCancel.setOnClickListener(cancelListener);
        if (!TextUtils.isEmpty(buttonText))
            tvSubmit.setText(buttonText);
    }

    /**
     * A project is needed because categories are requested per project; the empty parent id asks
     * for top-level categories.
     */
    @OnClick(R.id.tv_gddl)
    public void selectGddl() {
        if (TextUtils.isEmpty(zoneInfo.projectId)) {
            ToastUtil.show("请先选择预约位置");
            return;
        }
        showClassificationDialog("", true);
    }

    /**
     * The parent id is the picked large class when there is one, else mOrderConfig's default, e.g.
     * a prefilled item with no new pick uses its own largeClassId.
     */
    @OnClick(R.id.tv_gdzl)
    public void selectGdzl() {
        if (TextUtils.equals("请选择", tvGddl.getText().toString())) {
            ToastUtil.show("请先选择工单大类");
            return;
        }
        showClassificationDialog(mSelectLargeClassificationPosition == -1 ? mOrderConfig.largeClassId :
                mLargeClassificationList.get(mSelectLargeClassificationPosition).id, false);
    }

    /**
     * The dispose time limits are looked up by the chosen work-order time limit, so that label
     * must be set first.
     */
    @OnClick(R.id.tv_clsx)
    public void selectClsx() {
        if (TextUtils.isEmpty(zoneInfo.projectId)) {
            ToastUtil.show("请先选择预约位置");
            return;
        }
        if (TextUtils.equals("请选择", tvGdsx.getText().toString())) {
            ToastUtil.show("请先选择工单时限");
            return;
        }
        String woTimeLimitId = mSelectTimeLimitPosition == -1 ? mOrderConfig.woTimeLimitId : mTimeLimitList.get(mSelectTimeLimitPosition).id;
        LoadingUtil.showLoadingDialog(mContext);
        WorkBiz.timeLimit(woTimeLimitId)
                .subscribe(new ObserverAdapter<LimitTime>() {
                    @Override
                    public void onNext(LimitTime result) {
                        LoadingUtil.dismissDialog();
                        // A null or empty reply shows a toast and opens no picker; the previous
                        // list and selection stay as they were.
                        if (result == null || result.timeLimits == null || result.timeLimits.isEmpty()) {
                            ToastUtil.show("处理时限为空");
                            return;
                        }
                        // Stored before the dialog opens so that ActionListenerImpl can map the
                        // picked index back to an entry.
                        mDisposeList = result.timeLimits;
                        List<String> list = new ArrayList<>();
                        for (LimitTime.TimeLimitsBean item : result.timeLimits) {
                            list.add(item.name);
                        }
                        SimplePickerDialog.newInstance(new ActionListenerImpl(), list)
                                .show(mContext.getFragmentManager(), "dispose");
                    }
                });
    }

    /**
     * Loads the project's default attributes and shows them unless mOrderConfig is already set,
     * e.g. by setItemInfo. A failed request resets five labels to the placeholder, and
     * mOrderConfig keeps whatever it held before.
     */
    public void baseConfigWithProject() {
        LoadingUtil.showLoadingDialog(mContext);
        WorkBiz.getBaseConfigByProjectId(zoneInfo.projectId)
                .subscribe(new ObserverAdapter<OrderConfig>() {
                    @Override
                    public void onNext(OrderConfig result) {
                        LoadingUtil.dismissDialog();
                        // The loading dialog is dismissed before this check, so it closes even
                        // when the reply is ignored.
                        if (null != mOrderConfig)
                            return;
                        mOrderConfig = result;
                        setValidTextAndColor(tvGddl, result.largeClassName);
                        setValidTextAndColor(tvGdzl, result.subClassName);
                        setValidTextAndColor(tvFwlx, result.serviceTypeName);
                        setValidTextAndColor(tvGdsx, result.woTimeLimitName);
                        setValidTextAndColor(tvClsx, result.disposeTimeLimitName);
                        setValidTextAndColor(tvGddj, result.woGradeName);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        resetViewWithProject();
                    }
                });
    }

    /**
     * Null or empty content shows a grey "请选择"; anything else is shown in the dark color.
     */
    private void setValidTextAndColor(TextView textView, String content) {
        textView.setText(TextUtils.isEmpty(content) ? "请选择" : content);
        textView.setTextColor(Color.parseColor(TextUtils.isEmpty(content) ? "#999999" : "#FF424455"));
    }

    /**
     * Service types are requested for the current subclass, picked or default, so the subclass
     * label must be set first.
     */
    @OnClick(R.id.tv_fwlx)
    public void selectFwlx() {
        if (TextUtils.equals("请选择", tvGdzl.getText().toString())) {
            ToastUtil.show("请先选择工单子类");
            return;
        }
        LoadingUtil.showLoadingDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("subClassId", mSelectSmallClassificationPosition == -1 ? mOrderConfig.subClassId :
                mSmallClassificationList.get(mSelectSmallClassificationPosition).id);
        map.put("enableStatus", "1");
        WorkBiz.getServiceType(map)
                .subscribe(new ObserverAdapter<SelectList>() {
                    @Override
                    public void onNext(SelectList result) {
                        LoadingUtil.dismissDialog();
                        if (result == null || result.list == null || result.list.isEmpty()) {
                            ToastUtil.show("服务类型为空");
                            return;
                        }
                        mServiceTypeList = result.list;
                        List<String> list = new ArrayList<>();
                        for (SelectList.Content item : result.list) {
                            list.add(item.name);
                        }
                        SimplePickerDialog.newInstance(new ActionListenerImpl(), list)
                                .show(mContext.getFragmentManager(), "serviceType");
                    }
                });
    }

    /**
     * The time-limit list depends on both subclass and service type, so both labels must be set,
     * along with the project.
     */
    @OnClick(R.id.tv_gdsx)
    public void selectGdsx() {
        if (TextUtils.isEmpty(zoneInfo.projectId)) {
            ToastUtil.show("请先选择预约位置");
            return;
        }
        if (TextUtils.equals("请选择", tvGdzl.getText().toString())) {
            ToastUtil.show("请先选择工单子类");
            return;
        }
        if (TextUtils.equals("请选择", tvFwlx.getText().toString())) {
            ToastUtil.show("请先选择服务类型");
            return;
        }
        // Both ids use the same rule as getBaseInfo: picked entry if there is one, else the
        // mOrderConfig default.
        String subClassId = mSelectSmallClassificationPosition == -1 ? mOrderConfig.subClassId :
                mSmallClassificationList.get(mSelectSmallClassificationPosition).id;
        String serviceTypeId = mSelectServiceTypePosition == -1 ? mOrderConfig.serviceTypeId :
                mServiceTypeList.get(mSelectServiceTypePosition).id;
        LoadingUtil.showLoadingDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("subClassId", subClassId);
        map.put("serviceTypeId", serviceTypeId);
        map.put("enableStatus", "1");
        WorkBiz.getTimeLimit(map)
                .subscribe(new ObserverAdapter<SelectList>() {
                    @Override
                    public void onNext(SelectList result) {
                        LoadingUtil.dismissDialog();
                        if (result == null || result.list == null || result.list.isEmpty()) {
                            ToastUtil.show("工单时限为空");
                            return;
                        }
                        mTimeLimitList = result.list;
                        List<String> list = new ArrayList<>();
                        for (SelectList.Content item : result.list) {
                            list.add(item.name);
                        }
                        SimplePickerDialog.newInstance(new ActionListenerImpl(), list)
                                .show(mContext.getFragmentManager(), "timeLimit");
                    }
                });
    }

    /**
     * Grades need no earlier choice and no project, and picking one clears nothing.
     */
    @OnClick(R.id.tv_gddj)
    public void selectGddj() {
        LoadingUtil.showLoadingDialog(mContext);
        WorkBiz.getGrade()
                .subscribe(new ObserverAdapter<SelectList>() {
                    @Override
                    public void onNext(SelectList result) {
                        LoadingUtil.dismissDialog();
                        if (result == null || result.list == null || result.list.isEmpty()) {
                            ToastUtil.show("工单等级为空");
                            return;
                        }
                        mGradeList = result.list;
                        List<String> list = new ArrayList<>();
                        for (SelectList.Content item : result.list) {
                            list.add(item.name);
                        }
                        SimplePickerDialog.newInstance(new ActionListenerImpl(), list)
                                .show(mContext.getFragmentManager(), "grade");
                    }
                });
    }

    /**
     * Serves both category levels: the flag decides which list receives the reply and which tag
     * the dialog gets, and that tag later routes the choice in ActionListenerImpl.
     */
    private void showClassificationDialog(String parrentId, final boolean isLargeClassification) {
        LoadingUtil.showLoadingDialog(mContext);
        WorkBiz.ticketCategory(parrentId, zoneInfo.projectId)
                .subscribe(new ObserverAdapter<OrderType>() {
                    @Override
                    public void onNext(OrderType result) {
                        LoadingUtil.dismissDialog();
                        if (result == null || result.typeList == null || result.typeList.isEmpty()) {
                            ToastUtil.show("工单类别为空");
                            return;
                        }
                        List<OrderType.TypeListBean> typeList = result.typeList;
                        if (isLargeClassification) {
                            mLargeClassificationList = typeList;
                        } else {
                            mSmallClassificationList = typeList;
                        }
                        List<String> list = new ArrayList<>();
                        for (OrderType.TypeListBean item : result.typeList) {
                            list.add(item.name);
                        }
                        if (isLargeClassification) {
                            SimplePickerDialog.newInstance(new ActionListenerImpl(), list)
                                    .show(mContext.getFragmentManager(), "largeClassification");
                        } else {
                            SimplePickerDialog.newInstance(new ActionListenerImpl(), list)
                                    .show(mContext.getFragmentManager(), "smallClassification");
                        }
                    }
                });
    }

    /**
     * Every picker dialog shares this handler; the fragment tag given at show time decides which
     * list, index field and label are updated.
     */
    private class ActionListenerImpl implements ActionListener {
        @Override
        public void onDoneClick(BaseDialogFragment dialogFragment) {
            String tag = dialogFragment.getTag();
            if (TextUtils.equals("largeClassification", tag)) {
                // The index refers to the list stored just before this dialog opened, which keeps
                // the two paired.
                mSelectLargeClassificationPosition = ((SimplePickerDialog) dialogFragment).getSelectedItemPosition();
                tvGddl.setText(mLargeClassificationList.get(mSelectLargeClassificationPosition).name);
                tvGddl.setTextColor(Color.parseColor("#FF424455"));
                // Changing a level clears the labels of every level below it through the reset
                // chain, so they have to be picked again.
                resetViewWithGddl();
            } else if (TextUtils.equals("dispose", tag)) {
                mSelectDisposePosition = ((SimplePickerDialog) dialogFragment).getSelectedItemPosition();
                tvClsx.setText(mDisposeList.get(mSelectDisposePosition).name);
                tvClsx.setTextColor(Color.parseColor("#FF424455"));
            } else if (TextUtils.equals("smallClassification", tag)) {
                mSelectSmallClassificationPosition = ((SimplePickerDialog) dialogFragment).getSelectedItemPosition();
                tvGdzl.setText(mSmallClassificationList.get(mSelectSmallClassificationPosition).name);
                tvGdzl.setTextColor(Color.parseColor("#FF424455"));
                resetViewWithGdzl();
            } else if (TextUtils.equals("serviceType", tag)) {
                mSelectServiceTypePosition = ((SimplePickerDialog) dialogFragment).getSelectedItemPosition();
                tvFwlx.setText(mServiceTypeList.get(mSelectServiceTypePosition).name);
                tvFwlx.setTextColor(Color.parseColor("#FF424455"));
                resetViewFwlx();
            } else if (TextUtils.equals("timeLimit", tag)) {
                mSelectTimeLimitPosition = ((SimplePickerDialog) dialogFragment).getSelectedItemPosition();
                tvGdsx.setText(mTimeLimitList.get(mSelectTimeLimitPosition).name);
                tvGdsx.setTextColor(Color.parseColor("#FF424455"));
                resetViewGdsx();
            } else if (TextUtils.equals("grade", tag)) {
                mSelectGradePosition = ((SimplePickerDialog) dialogFragment).getSelectedItemPosition();
                tvGddj.setText(mGradeList.get(mSelectGradePosition).name);
                tvGddj.setTextColor(Color.parseColor("#FF424455"));
            } else if (TextUtils.equals("eventType", tag)) {
            }
        }

        @Override
        public void onCancelClick(BaseDialogFragment dialogFragment) {
        }
    }

    /**
     * Resets the five category and time-limit labels to the placeholder; the grade label is left
     * unchanged.
     */
    public void resetViewWithProject() {
        tvGddl.setText("请选择");
        tvGddl.setTextColor(Color.parseColor("#999999"));
        tvGdzl.setText("请选择");
        tvGdzl.setTextColor(Color.parseColor("#999999"));
        tvFwlx.setText("请选择");
        tvFwlx.setTextColor(Color.parseColor("#999999"));
        tvGdsx.setText("请选择");
        tvGdsx.setTextColor(Color.parseColor("#999999"));
        tvClsx.setText("请选择");
        tvClsx.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Each reset clears the next label and calls the next reset, so the chain runs through
     * subclass, service type, work-order time limit and dispose time limit.
     */
    public void resetViewWithGddl() {
        tvGdzl.setText("请选择");
        tvGdzl.setTextColor(Color.parseColor("#999999"));
        resetViewWithGdzl();
    }

    public void resetViewWithGdzl() {
        tvFwlx.setText("请选择");
        tvFwlx.setTextColor(Color.parseColor("#999999"));
        resetViewFwlx();
    }

    public void resetViewFwlx() {
        tvGdsx.setText("请选择");
        tvGdsx.setTextColor(Color.parseColor("#999999"));
        resetViewGdsx();
    }

    /**
     * Last link of the chain, since the dispose time limit has no dependents.
     */
    public void resetViewGdsx() {
        tvClsx.setText("请选择");
        tvClsx.setTextColor(Color.parseColor("#999999"));
    }

}
