/*
 * Central entry point for opening the approval and dispatch screens, kept as one lazily created
 * shared instance. Each jump method requests a structure from the server and tags the chosen
 * ApprovalStyle with a jumpType: 1 for approval and 2 for dispatch. It then stores that style as
 * the shared one returned by getApprovalStyle and starts the detail screen with the parsed
 * structure. getModuleList turns the server's items array into typed modules, recursing into
 * nested forms and fences. Because the style is stored on the singleton, the most recent jump
 * overwrites it for every reader.
 */
package com.alnoto.approval;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alnoto.approval.activity.ApprovalDetailActivity;
import com.alnoto.approval.activity.ApprovalMainActivity;
import com.alnoto.approval.biz.ApprovalBiz;
import com.alnoto.approval.entity.ApprovalChoose;
import com.alnoto.approval.entity.ApprovalFence;
import com.alnoto.approval.entity.ApprovalModule;
import com.alnoto.approval.entity.ApprovalOrder;
import com.alnoto.approval.entity.ApprovalPic;
import com.alnoto.approval.entity.ApprovalSecondTitle;
import com.alnoto.approval.entity.ApprovalStyle;
import com.alnoto.approval.entity.ApprovalTable;
import com.alnoto.approval.entity.ApprovalText;
import com.alnoto.approval.entity.ApprovalTextLink;
import com.alnoto.approval.entity.ApproveStructure;
import com.alnoto.approval.entity.ExtraParameter;
import com.alnoto.dispatch.activity.DispatchCenterActivity;
import com.alnoto.dispatch.biz.DispatchBiz;
import com.alnoto.dispatch.entity.DispatchButton;
import com.alnoto.dispatch.entity.DispatchDropDown;
import com.alnoto.dispatch.entity.DispatchExplain;
import com.alnoto.dispatch.entity.DispatchForm;
import com.alnoto.dispatch.entity.DispatchIntegration;
import com.alnoto.dispatch.entity.DispatchLabel;
import com.alnoto.dispatch.entity.OrderStyle;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.utils.LoadingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApprovalHelper {

    /**
     * Marked volatile so that the double-checked locking in getInstance never publishes a partly
     * constructed instance.
     */
    private static volatile ApprovalHelper mApprovalHelper;

    /**
     * Style of the most recently opened structure, replaced on every successful jump.
     */
    private ApprovalStyle mApprovalStyle;

    private ApprovalHelper() {}

    public static ApprovalHelper getInstance() {
        // The unlocked check skips synchronizing once the instance exists. The second check inside
        // the lock stops two threads that both saw null from creating two instances.
        if (mApprovalHelper == null) {
            synchronized (ApprovalHelper.class) {
                if (mApprovalHelper == null) {
                    mApprovalHelper = new ApprovalHelper();
                }
            }
        }
        return mApprovalHelper;
    }

    public void setApprovalStyle(ApprovalStyle approvalStyle) {
        mApprovalStyle = approvalStyle;
    }

    public ApprovalStyle getApprovalStyle(){
        return mApprovalStyle;
    }

    public void jumpApprovalMain(Context context, int tabPosition){
        ApprovalMainActivity.start(context, tabPosition);
    }

    public void jumpDispatchMain(Context context){
        // The loading dialog is dismissed only when the work-order style arrives, just before the
        // dispatch center opens.
        LoadingUtil.showLoadingDialog(context);
        DispatchBiz.getWorkOrderStyle().subscribe(new ObserverAdapter<OrderStyle>() {
            @Override
            public void onNext(OrderStyle orderStyle) {
                LoadingUtil.dismissDialog();
                DispatchCenterActivity.start(context, orderStyle);
            }
        });
    }

    public void jumpDispatch(Context context, ApprovalStyle style, ExtraParameter parameter){
        HashMap<String, Object> params = new HashMap<>();
        // The request sends the style's config id plus a nested requestMap carrying the order
        // process id.
        params.put("applyInfoId", style.approveConfigId);
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("id", parameter.orderProcessId);
        params.put("requestMap", requestMap);
        DispatchBiz.getWorkStructure(params).subscribe(new ObserverAdapter<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                LoadingUtil.dismissDialog();
                // jumpType is set and the style stored before the detail screen starts, so both
                // are already in place when it opens.
                style.jumpType = 2;
                setApprovalStyle(style);
                ApproveStructure approvalStructure = new ApproveStructure();
                JSONArray jsonArray = jsonObject.getJSONArray("items");
                approvalStructure.status = jsonObject.getString("status");
                approvalStructure.statusName = jsonObject.getString("statusName");
                // Dispatch structures take no imgUrl, unlike the approval branch below.
                approvalStructure.items = getModuleList(jsonArray);
                ApprovalDetailActivity.start(context, approvalStructure, parameter);
            }
        });
    }

    public void jumpApproval(Context context, ApprovalStyle style, ApprovalOrder.RecordsBean order,
                             ExtraParameter parameter){
        ApprovalBiz.getApproveStructure(style, order.businessKey)
                .subscribe(new ObserverAdapter<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                LoadingUtil.dismissDialog();
                style.jumpType = 1;
                setApprovalStyle(style);
                ApproveStructure approvalStructure = new ApproveStructure();
                String imgUrl = jsonObject.getString("imgUrl");
                approvalStructure.imgUrl = imgUrl;
                approvalStructure.status = jsonObject.getString("status");
                approvalStructure.statusName = jsonObject.getString("statusName");
                JSONArray jsonArray = jsonObject.getJSONArray("items");
                approvalStructure.items = getModuleList(jsonArray);
                ApprovalDetailActivity.start(context, approvalStructure, order, parameter);
            }
        });
    }

    /**
     * Maps each entry's itemsType to the entity class for its item and skips unknown types, so the
     * result can be shorter than the input. A null or empty array gives an empty list.
     */
    private static List<ApprovalModule> getModuleList(JSONArray jsonArray){
        List<ApprovalModule> list = new ArrayList<>();
        if(jsonArray == null || jsonArray.isEmpty()) return list;
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            ApprovalModule module = new ApprovalModule();
            // getIntValue yields 0 when the key is missing, so such an entry is parsed as
            // ApprovalText.
            int itemsType = jsonObject.getIntValue("itemsType");
            JSONObject item = jsonObject.getJSONObject("item");
            module.itemsType = itemsType;
            if(itemsType == 0 || itemsType == 1 || itemsType == 4 || itemsType == 15){
                module.item = item.toJavaObject(ApprovalText.class);
                list.add(module);
            }else if(itemsType == 2 || itemsType == 3){
                module.item = item.toJavaObject(ApprovalChoose.class);
                list.add(module);
            }else if(itemsType == 5){
                module.item = item.toJavaObject(ApprovalTextLink.class);
                list.add(module);
            }else if(itemsType == 6){
                module.item = item.toJavaObject(ApprovalPic.class);
                list.add(module);
            }else if(itemsType == 7){
                module.item = item.toJavaObject(ApprovalSecondTitle.class);
                list.add(module);
            }else if(itemsType == 8){
                DispatchForm form = item.toJavaObject(DispatchForm.class);
                // A form nests its own items array, which is parsed by this same method, so forms
                // can contain any module type, including further forms.
                form.items = getModuleList(item.getJSONArray("items"));
                module.item = form;
                list.add(module);
            }else if(itemsType == 9){
                // Fence items choose their shape by formType. Values 0 and 1 both become a fence
                // of table rows, 2 holds nested modules in fenceDataItems, and any other value
                // drops the entry.
                int formType = item.getIntValue("formType");
                if(formType == 0){
                    module.item = item.toJavaObject(new TypeReference<ApprovalFence<ApprovalTable>>() {});
                    list.add(module);
                }else if(formType == 1){
                    module.item = item.toJavaObject(new TypeReference<ApprovalFence<ApprovalTable>>() {});
                    list.add(module);
                }else if(formType == 2){
                    // For example, an itemsType 9 entry with formType 2 and two itemsType 0
                    // entries in fenceDataItems yields one module whose fence holds two
                    // ApprovalText modules.
                    ApprovalFence fence = item.toJavaObject(ApprovalFence.class);
                    fence.fenceDataItems = getModuleList(item.getJSONArray("fenceDataItems"));
                    module.item = fence;
                    list.add(module);
                }
            }else if(itemsType == 12){
                module.item = item.toJavaObject(DispatchExplain.class);
                list.add(module);
            }else if(itemsType == 14){
                // elementType picks label or button elements, and any other value drops the entry.
                int elementType = item.getIntValue("elementType");
                if(elementType == 1){
                    module.item = item.toJavaObject(new TypeReference<DispatchIntegration<DispatchLabel>>() {});
                    list.add(module);
                }else if(elementType == 2){
                    module.item = item.toJavaObject(new TypeReference<DispatchIntegration<DispatchButton>>() {});
                    list.add(module);
                }
            }else if(itemsType == 16){
                module.item = item.toJavaObject(DispatchDropDown.class);
                list.add(module);
            }
        }
        return list;
    }
}
