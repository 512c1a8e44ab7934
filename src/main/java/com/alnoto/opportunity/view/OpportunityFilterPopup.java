package com.alnoto.opportunity.view;

import android.content.Context;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoto.R;
import com.alnoto.opportunity.adapter.OpportunityPopupAdapter;
import com.alnoto.opportunity.entity.OpportunityFilter;
import com.alnoto.widget.popup.BasePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice filter list shown below the tapped filter header. Tapping an option selects it (or
 * clears it when it is the selected one), reports the selected id through filterSelect and closes
 * the popup. Every close, by a tap or from outside, is reported through filterDismiss. The
 * selection lives in the adapter, so a reused popup shows it again when reopened.
 */
public class OpportunityFilterPopup extends BasePopup {

    private final FilterSelectListener mFilterSelectListener;
    private final OpportunityPopupAdapter mPopupAdapter;

    public OpportunityFilterPopup(Context context, ArrayList<OpportunityFilter> filterList,
                                  FilterSelectListener filterSelectListener) {
        super(context);
        mFilterSelectListener = filterSelectListener;
        setPopupGravity(Gravity.BOTTOM);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mPopupAdapter = new OpportunityPopupAdapter(filterList);
        recyclerView.setAdapter(mPopupAdapter);
        mPopupAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPopupAdapter.notifySelect(position);
            List<OpportunityFilter> selectList = mPopupAdapter.getSelectList();
            // A cleared selection reports "", meaning no filter.
            mFilterSelectListener.filterSelect(selectList.isEmpty() ? "" : selectList.get(0).id);
            dismiss();
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                mFilterSelectListener.filterDismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_opportunity_filter;
    }

    public interface FilterSelectListener {
        /**
         * The id of the selected option, or "" when the selection was cleared.
         */
        void filterSelect(String id);

        void filterDismiss();
    }
}
