/*
 * Creates filter popups keyed by an integer and keeps each one, so that later opens reuse it and
 * getRequestMap can merge the current filter values of all of them into one query map. On the
 * first use of a key, showPop builds the popup through putPopup and showModeTop. On later uses it
 * shows the stored one again, either anchored to a view or free-standing according to the stored
 * flag. Each popup's dismiss listener passes that popup's own request map to the callback from the
 * latest showPop call. The context must be an Activity, because the date dialog is shown through
 * its fragment manager.
 */
package com.alnoto.work.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alnoto.chart.PopHelper;
import com.alnoto.chart.entity.Plura;
import com.alnoto.chart.entity.PopStatus;
import com.alnoto.chart.entity.ReportFilter;
import com.alnoto.chart.popup.DropDownPopup;
import com.alnoto.chart.view.FilterDateDialog;
import com.alnoto.widget.popup.BasePopup;
import com.alnoto.work.popup.ProjectPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class PoolPopHelper {

    /**
     * Maps a popup key to its state. Entries are added only in putPopup and never removed, so each
     * key builds its popup once.
     */
    private HashMap<Integer, PopStatus> mPopupHashMap;
    private Context context;
    /**
     * Replaced on every showPop. The dismiss listeners read this field at dismissal time, so they
     * report to the most recent caller.
     */
    public PopHelper.PopupDismissCallBack mPopupDismissCallBack;
    public PoolPopHelper(Context context) {
        this.context = context;
        mPopupHashMap = new HashMap<>();
    }

    /**
     * 显示弹窗
     *
     * @param popupDir          弹窗的key
     * @param popupAnchorView   弹窗的依附view
     * @param popupDismissCallBack   弹窗关闭回调
     */
    public void showPop( int popupDir, View popupAnchorView,PopHelper.PopupDismissCallBack popupDismissCallBack) {
        mPopupDismissCallBack = popupDismissCallBack;
        if (!mPopupHashMap.containsKey(popupDir)) {
            putPopup(popupDir, popupAnchorView);
        } else {
            PopStatus popStatus = mPopupHashMap.get(popupDir);
            // If a key maps to null, nothing is shown.
            if (popStatus == null) return;
            Object popupObject = popStatus.popupObject;
            if (popupObject instanceof FilterDateDialog) {
                FilterDateDialog filterDateDialog = (FilterDateDialog) popupObject;
                // A dialog that is still attached is removed in a committed transaction before it
                // is shown again.
                if (filterDateDialog.isAdded()) {
                    ((Activity)context).getFragmentManager().beginTransaction().remove(filterDateDialog).commit();
                }
                filterDateDialog.show(((Activity)context).getFragmentManager(), filterDateDialog.getTag());
            } else if (popupObject instanceof BasePopup) {
                // Popups from keys 0 and 2 have this flag set and reopen against the anchor view
                // saved when they were first created.
                if (popStatus.isDependView) {
                    ((BasePopup) popupObject).showPopupWindow(popStatus.popupAnchorView);
                } else {
                    ((BasePopup) popupObject).showPopupWindow();
                }
            }



        }
    }

    /**
     * The state is stored after showModeTop, so the next showPop for this key takes the reuse
     * path. For a key that showModeTop does not handle, the stored state has no popup and later
     * opens show nothing.
     */
    public void putPopup(int popupKey, View popupAnchorView) {
        PopStatus popStatus = new PopStatus();
        popStatus.popupAnchorView = popupAnchorView;
        //显示实际的弹窗
        showModeTop(popupKey, popStatus, popupAnchorView);
        mPopupHashMap.put(popupKey, popStatus);
    }


    /**
     * 显示模型顶部弹窗
     */
    private void showModeTop(final int popupKey, PopStatus popStatus, View popupAnchorView) {
        // Key 0 builds the project popup, key 1 the date filter dialog for "createTime", and key 2
        // the single-choice area-type drop-down; other keys build nothing.
        switch (popupKey) {
            case 0:
                final ProjectPopup projectPopup = new ProjectPopup(context);
                popStatus.isDependView = true;
                popStatus.popupObject = projectPopup;
                projectPopup.showPopupWindow(popupAnchorView);
                projectPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mPopupDismissCallBack.dismiss(projectPopup.getRequestMap());
                    }
                });
                break;
            case 1:
                FilterDateDialog filterDateDialog = FilterDateDialog.newInstance();
                filterDateDialog.setFilterInfo(1,"createTime");
                popStatus.popupObject = filterDateDialog;
                // isDependView stays false for the dialog, and later opens show it again under the
                // tag it gets here.
                filterDateDialog.show(((Activity)context).getFragmentManager(), "tag_show_day");
                filterDateDialog.setDismissListener(() -> mPopupDismissCallBack.dismiss(filterDateDialog.getRequestMap()));
                break;
            case 2:
                ReportFilter reportFilterArea = new ReportFilter();
                // A single choice between two options whose codes, "0" and "1", belong to the
                // "areaType" filter.
                reportFilterArea.singleChoice = true;
                reportFilterArea.engName = "areaType";
                List<Plura> pluralArea = new ArrayList<>();
                pluralArea.add(new Plura("0", "室内"));
                pluralArea.add(new Plura("1", "公共区域"));
                final DropDownPopup areaTypePop = new DropDownPopup(context, reportFilterArea, pluralArea);
                popStatus.isDependView = true;
                popStatus.popupObject = areaTypePop;
                areaTypePop.showPopupWindow(popupAnchorView);
                areaTypePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mPopupDismissCallBack.dismiss(areaTypePop.getRequestMap());
                    }
                });
                break;
        }
    }

    /**
     * Only stored popups that implement RequestMapCallBack and report themselves valid add values.
     * Entries are copied key by key, so when two popups return the same key, the one iterated
     * later wins, and HashMap iteration order is not fixed. The result is empty if no popup has
     * been opened.
     */
    public HashMap<String, Object> getRequestMap() {
        HashMap<String, Object> requestMap = new HashMap<>();
        for (Map.Entry<Integer, PopStatus> statusIntegerPopStatusEntry : mPopupHashMap.entrySet()) {
            PopStatus popStatus = statusIntegerPopStatusEntry.getValue();
            if (popStatus.popupObject instanceof PopHelper.RequestMapCallBack) {
                PopHelper.RequestMapCallBack requestMapCallBack = (PopHelper.RequestMapCallBack) popStatus.popupObject;
                if (requestMapCallBack.isValid()) {
                    HashMap<String, Object> map = requestMapCallBack.getRequestMap();
                    for (Map.Entry<String, Object> stringObjectEntry : map.entrySet()) {
                        requestMap.put(stringObjectEntry.getKey(), stringObjectEntry.getValue());
                    }
                }
            }
        }
        return requestMap;
    }

}
