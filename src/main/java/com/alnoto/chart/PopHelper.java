/*
 * Creates, caches and reopens filter popups for one report page, keyed by screen index. The first
 * showPop for an index builds a popup through putPopup, shows it at once and stores it in a
 * PopStatus; later calls reshow the cached object. Every popup's dismiss listener passes its own
 * request map to mPopupDismissCallBack. Each showPop overwrites that callback, so the most recent
 * caller receives later dismissals. getRequestMap merges the parameters of all cached popups that
 * report themselves valid.
 */
package com.alnoto.chart;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.view.View;

import com.alnoto.chart.entity.PopStatus;
import com.alnoto.chart.entity.ReportFilter;
import com.alnoto.chart.entity.ReportScreen;
import com.alnoto.chart.entity.ReportStructure;
import com.alnoto.chart.popup.DropDownPopup;
import com.alnoto.chart.popup.HierarchyFilterPopup;
import com.alnoto.chart.popup.RightSidePopup;
import com.alnoto.chart.view.FilterDateDialog;
import com.alnoto.widget.popup.BasePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class PopHelper {

    private Context context;

    private ReportStructure.ReportPage reportPage;

    /**
     * Maps a screen index to its cached popup and how to reshow it; an entry is stored even when
     * no popup was built for that screen.
     */
    private HashMap<Integer, PopStatus> mPopupHashMap;

    public PopupDismissCallBack mPopupDismissCallBack;

    public PopHelper(Context context, ReportStructure.ReportPage reportPage) {
        this.context = context;
        this.reportPage = reportPage;
        mPopupHashMap = new HashMap<>();
    }

    public void showPop(int screenIndex, View anchorView, PopupDismissCallBack callBack) {
        mPopupDismissCallBack = callBack;
        if (!mPopupHashMap.containsKey(screenIndex)) {
            putPopup(screenIndex, anchorView);
        } else {
            PopStatus status = mPopupHashMap.get(screenIndex);
            // A stored null status ends the call without showing anything.
            if (status == null) {
                return;
            }
            Object popupObject = status.popupObject;
            if (popupObject instanceof FilterDateDialog) {
                FilterDateDialog filterDateDialog = (FilterDateDialog) popupObject;
                // A dialog that is still attached is removed first, so show can add it again
                // without a duplicate-add error.
                if (filterDateDialog.isAdded()) {
                    // context must be an Activity here; any other Context fails the cast.
                    FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
                    fragmentManager.beginTransaction().remove(filterDateDialog).commit();
                }
                filterDateDialog.show(((Activity) context).getFragmentManager(), filterDateDialog.getTag());
            } else if (popupObject instanceof BasePopup) {
                // Anchored popups reopen at the anchor saved on first creation, not at the view
                // passed in this call.
                if (status.isDependView) {
                    ((BasePopup) popupObject).showPopupWindow(status.popupAnchorView);
                } else {
                    ((BasePopup) popupObject).showPopupWindow();
                }
            }
        }
    }

    public void putPopup(int screenIndex, View view) {
        PopStatus status = new PopStatus();
        status.popupAnchorView = view;
        // displayMode 0 opens a popup for this screen under the anchor; any other value opens the
        // right-side panel.
        ReportScreen reportScreen = reportPage.reportScreens.get(screenIndex);
        if (reportScreen.displayMode == 0) {
            showModeTop(reportScreen, status, view);
        } else {
            showModeRight(reportPage, status);
        }
        mPopupHashMap.put(screenIndex, status);
    }

    private void showModeTop(ReportScreen screen, PopStatus status, View anchorView) {
        ReportFilter filter = screen.filters;
        // A filter with children always uses the hierarchy popup, whatever its showType.
        if (filter.childFilter != null) {
            HierarchyFilterPopup filterPopup = new HierarchyFilterPopup(context, screen.filters);
            status.isDependView = true;
            status.popupObject = filterPopup;
            filterPopup.showPopupWindow(anchorView);
            filterPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mPopupDismissCallBack.dismiss(filterPopup.getRequestMap());
                }
            });
        } else {
            // showType 0 is a dropdown, and 3, 4, 7 and 8 open the date dialog, each with its own
            // setFilterInfo mode and fragment tag. Other values build nothing and assign no
            // popupObject.
            switch (filter.showType) {
                case 0: {
                    DropDownPopup dropDown = new DropDownPopup(context, screen.filters);
                    status.isDependView = true;
                    status.popupObject = dropDown;
                    dropDown.showPopupWindow(anchorView);
                    dropDown.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mPopupDismissCallBack.dismiss(dropDown.getRequestMap());
                        }
                    });
                }
                break;
                case 3: {//日期day
                    // Each date case creates a fresh dialog here; showPop reuses the cached one on
                    // later opens.
                    FilterDateDialog filterDateDialog = FilterDateDialog.newInstance();
                    filterDateDialog.setFilterInfo(1, screen.filters);
                    status.popupObject = filterDateDialog;
                    filterDateDialog.show(((Activity) context).getFragmentManager(), "tag_show_day");
                    filterDateDialog.setDismissListener(() -> mPopupDismissCallBack.dismiss(filterDateDialog.getRequestMap()));
                }
                break;
                case 4: {//日期时间 - time
                    FilterDateDialog filterDateDialog = FilterDateDialog.newInstance();
                    filterDateDialog.setFilterInfo(-1, screen.filters);
                    status.popupObject = filterDateDialog;
                    filterDateDialog.show(((Activity) context).getFragmentManager(), "tag_show_time");
                    filterDateDialog.setDismissListener(() -> mPopupDismissCallBack.dismiss(filterDateDialog.getRequestMap()));
                }
                break;
                case 7: {//日期year
                    FilterDateDialog filterDateDialog = FilterDateDialog.newInstance();
                    filterDateDialog.setFilterInfo(0, screen.filters);
                    status.popupObject = filterDateDialog;
                    filterDateDialog.show(((Activity) context).getFragmentManager(), "tag_show_year");
                    filterDateDialog.setDismissListener(() -> mPopupDismissCallBack.dismiss(filterDateDialog.getRequestMap()));
                }
                break;
                case 8: {//日期month
                    FilterDateDialog filterDateDialog = FilterDateDialog.newInstance();
                    filterDateDialog.setFilterInfo(2, screen.filters);
                    status.popupObject = filterDateDialog;
                    filterDateDialog.show(((Activity) context).getFragmentManager(), "tag_show_month");
                    filterDateDialog.setDismissListener(() -> mPopupDismissCallBack.dismiss(filterDateDialog.getRequestMap()));
                }
                break;
            }
        }
    }

    private void showModeRight(ReportStructure.ReportPage reportPage, PopStatus status) {
        // Collects every displayMode 1 screen of the page, so each screen index that reaches this
        // method gets its own side panel listing all of them.
        ArrayList<ReportScreen> screenList = new ArrayList<>();
        for (ReportScreen screen : reportPage.reportScreens) {
            if (screen.displayMode == 1) {
                screenList.add(screen);
            }
        }
        RightSidePopup sidePopup = new RightSidePopup(context, screenList);
        // The side panel is not anchored, so showPop reopens it with the no-argument
        // showPopupWindow.
        status.isDependView = false;
        status.popupObject = sidePopup;
        sidePopup.showPopupWindow();
        sidePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupDismissCallBack.dismiss(sidePopup.getRequestMap());
            }
        });
    }

    public HashMap<String, Object> getRequestMap() {
        HashMap<String, Object> params = new HashMap<>();
        // Parameters are merged key by key. When two popups supply the same key, the winner
        // depends on HashMap iteration order, which is unspecified.
        for (Map.Entry<Integer, PopStatus> entry : mPopupHashMap.entrySet()) {
            PopStatus status = entry.getValue();
            Object popupObject = status.popupObject;
            // Only popup objects implementing RequestMapCallBack contribute, and only while
            // isValid returns true.
            if (popupObject instanceof RequestMapCallBack) {
                RequestMapCallBack callBack = (RequestMapCallBack) popupObject;
                if (callBack.isValid()) {
                    HashMap<String, Object> map = callBack.getRequestMap();
                    for (Map.Entry<String, Object> paramEntry : map.entrySet()) {
                        params.put(paramEntry.getKey(), paramEntry.getValue());
                    }
                }
            }
        }
        return params;
    }

    /**
     * Receives the parameters of the single popup that was just dismissed, not the merged set.
     */
    public interface PopupDismissCallBack {
        /**
         * PopupWindow关闭
         */
        void dismiss(HashMap<String, Object> params);
    }

    /**
     * Implemented by popups whose current selection can be read as request parameters; isValid
     * decides whether getRequestMap includes them.
     */
    public interface RequestMapCallBack {
        /**
         * 参数是否有效
         */
        boolean isValid();

        /**
         * 获取参数
         */
        HashMap<String, Object> getRequestMap();
    }
}
