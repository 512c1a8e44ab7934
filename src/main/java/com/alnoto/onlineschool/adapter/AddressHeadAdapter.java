/*
 * Shows expandable head rows, each holding a nested three-column grid of child Addresses drawn by
 * AddressContentAdapter. Tapping a collapsed head fetches its children through OnlineSchoolBiz
 * (rooms or buildings, chosen by isSelectRoom), stores them in the model's childList, expands the
 * row and scrolls it to the top. Tapping an expanded head collapses it without a request. One
 * selected child across all groups is tracked as a head/content position pair; picking a child
 * clears the previous one and opens either CallBillDetailActivity or SelectAddressActivity.
 */
package com.alnoto.onlineschool.adapter;

import android.view.animation.DecelerateInterpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.onlineschool.activity.CallBillDetailActivity;
import com.alnoto.onlineschool.activity.SelectAddressActivity;
import com.alnoto.onlineschool.biz.OnlineSchoolBiz;
import com.alnoto.onlineschool.entity.Address;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.widget.decoration.SpacesItemDecoration;

import java.util.List;

/**
 * 地址选择Adapter
 */

public class AddressHeadAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {

    /**
     * This flag picks three things together: the request (getRoomList or getBuildList), the
     * argument to getList (3 or 1) and the screen opened when a child is picked.
     */
    final boolean isSelectRoom; //是否选择房间
    /**
     * A value of -1 means nothing is selected. Both positions are set together in the child click
     * handler, so the content index is meaningful whenever the head index is not -1.
     */
    private int mSelectHeadPosition = -1;
    private int mSelectContentPosition = -1;

    public AddressHeadAdapter(List<Address> data, boolean isSelectRoom) {
        super(R.layout.item_address_head, data);
        this.isSelectRoom = isSelectRoom;
    }

    @Override
    protected void convert(BaseViewHolder holder, Address model) {
        // The arrow is animated on each bind, to 180° when expanded and back to 0° when collapsed.
        ViewCompat.animate(holder.getView(R.id.iv_expand)).setDuration(200)
                .setInterpolator(new DecelerateInterpolator())
                .rotation(model.isExpand ? 180f : 0f)
                .start();

        holder.setGone(R.id.view_line, model.isExpand);
        // The grid is shown only when the row is expanded and has children. childList must be
        // non-null here because size() is called on it.
        holder.setGone(R.id.recyclerView, model.isExpand && model.childList.size() > 0);
        holder.setText(R.id.tv_name, model.getName());

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        // A recycled RecyclerView keeps its decorations, so without this guard every rebind would
        // add another spacing decoration and widen the gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacesItemDecoration(3, DensityUtils.dp2px(mContext, 12), false));
        }

        // A fresh child adapter is built on every bind over the model's current childList, so
        // isSelect changes on those objects show up after a rebind.
        AddressContentAdapter adapter = new AddressContentAdapter(model.childList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // This clears the earlier pick and rebinds its head row, which rebuilds that grid
            // without the highlight.
            if (mSelectHeadPosition != -1) {
                mData.get(mSelectHeadPosition).childList.get(mSelectContentPosition).isSelect = false;
                notifyItemChanged(mSelectHeadPosition);
            }

            Address adModel = (Address) baseQuickAdapter.getData().get(position);
            adModel.isSelect = true;

            // The position is read at click time rather than captured at bind time, so it stays
            // correct after rows move.
            mSelectHeadPosition = holder.getAdapterPosition();
            mSelectContentPosition = position;
            adapter.notifyItemChanged(position);

            // The room path passes the child id to the bill detail screen. The building path joins
            // the head name and child name with no separator; for example, "Block A" and "Floor 2"
            // give "Block AFloor 2".
            if (isSelectRoom) {
              CallBillDetailActivity.start(mContext, true, adModel.getId());
            } else {
                //选择楼层
                String roomName = mData.get(mSelectHeadPosition).getName() + adModel.getName();
                SelectAddressActivity.start(mContext, roomName, adModel.getId());
            }
        });

        holder.getView(R.id.ll_head).setOnClickListener(v -> {
            // Collapsing needs no request. The "no rooms" toast still shows when the group has no
            // children.
            if (model.isExpand) {
                model.isExpand = false;
                notifyItemChanged(holder.getAdapterPosition());

                if (model.childList.isEmpty()) {
                    ToastUtil.show("暂无房间");
                }
                return;
            }

            // The loading dialog is dismissed only in onNext.
            LoadingUtil.showLoadingDialog(mContext);

            (isSelectRoom ? OnlineSchoolBiz.getRoomList(model.getId()) : OnlineSchoolBiz.getBuildList(model.getId()))
                    .subscribe(new ObserverAdapter<Address>() {
                @Override
                public void onNext(Address result) {
                    LoadingUtil.dismissDialog();
                    // isExpand is always false on this path, so the toggle expands the row.
                    model.isExpand = !model.isExpand;
                    // The model's list is replaced with the new result, and the notifyItemChanged
                    // below rebinds the row so that a new child adapter is built over it.
                    model.childList = result.getList(isSelectRoom ? 3 : 1);
                    AddressHeadAdapter.this.notifyItemChanged(holder.getAdapterPosition());

                    if (model.childList.isEmpty()) {
                        ToastUtil.show("暂无房间");
                    }

                    //展开当前列表
                    LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
                    if (layoutManager != null) {
                        // This puts the freshly expanded head at the top of the outer list so its
                        // grid is visible.
                        layoutManager.scrollToPositionWithOffset(holder.getAdapterPosition(), 0);
                    }
                }
            });

        });
    }
}
