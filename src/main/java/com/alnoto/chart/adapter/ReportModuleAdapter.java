/*
 * Shows report modules of different layouts in one list, choosing a provider by each module's
 * chartMode. The constructor calls finishInitialize, which in this library runs
 * registerItemProvider, so the three providers exist before any row binds. refreshModule hands the
 * page's filter conditions to each provider and then rebinds every row so they draw with them.
 */
package com.alnoto.chart.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.alnoto.chart.entity.ReportModule;
import com.alnoto.chart.provider.ChangeModeProvider;
import com.alnoto.chart.provider.CombinationModeProvider;
import com.alnoto.chart.provider.SingleModeProvider;

import java.util.HashMap;
import java.util.List;

public class ReportModuleAdapter extends MultipleItemRvAdapter<ReportModule, BaseViewHolder> {
    private SingleModeProvider mSingleModeProvider;
    private ChangeModeProvider mChangeModeProvider;
    private CombinationModeProvider mCombinationModeProvider;

    public ReportModuleAdapter(List<ReportModule> reportModules) {
        super(reportModules);
        finishInitialize();
    }

    @Override
    protected int getViewType(ReportModule reportModule) {
        // This value must match the view type of one of the registered providers; ReportModule
        // defines 0, 1 and 2 for single, change and combination modes.
        return reportModule.chartMode;
    }

    @Override
    public void registerItemProvider() {
        // Providers are kept in fields so refreshModule can reach them later.
        mSingleModeProvider = new SingleModeProvider();
        mChangeModeProvider = new ChangeModeProvider();
        mCombinationModeProvider = new CombinationModeProvider();

        mProviderDelegate.registerProvider(mSingleModeProvider);
        mProviderDelegate.registerProvider(mChangeModeProvider);
        mProviderDelegate.registerProvider(mCombinationModeProvider);
    }

    public void refreshModule(HashMap<String, Object> pageFilterConditionMap) {
        // The null checks cover a call made before registerItemProvider has run.
        if (mSingleModeProvider != null) {
            mSingleModeProvider.refresh(pageFilterConditionMap);
        }
        if (mChangeModeProvider != null) {
            mChangeModeProvider.refresh(pageFilterConditionMap);
        }
        if (mCombinationModeProvider != null) {
            mCombinationModeProvider.refresh(pageFilterConditionMap);
        }

        // Rebinds every row so each provider draws with the conditions it just received.
        notifyDataSetChanged();
    }
}
