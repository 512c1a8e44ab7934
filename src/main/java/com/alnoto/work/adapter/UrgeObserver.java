/*
 * Handles the empty reply to an urge request made from a work order row by showing a success
 * toast.
 */
package com.alnoto.work.adapter;

import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.utils.ToastUtil;

class UrgeObserver extends ObserverAdapter<Empty> {
    final WorkOrderAdapter adapter;

    UrgeObserver(WorkOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onNext(Empty empty) {
        ToastUtil.show("催办成功");
    }
}
