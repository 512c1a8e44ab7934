/*
 * Searches opportunities by name as the user types, and shows recent searches while the box is
 * empty. Text changes are debounced and filtered; each non-empty query is saved to the cached
 * search history and sent to OpportunityBiz. The results replace mOpportunityList, a list that the
 * result adapter shares, so item positions index straight into it. Row actions open detail, edit,
 * track, transform or assign screens. Delete first asks for confirmation, then removes the row
 * locally once the server succeeds.
 */
package com.alnoto.opportunity.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.transformer.ThreadTransFormer;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.opportunity.adapter.ManagerAdapter;
import com.alnoto.opportunity.adapter.SearchHistoryAdapter;
import com.alnoto.opportunity.biz.OpportunityBiz;
import com.alnoto.opportunity.entity.OpportunityAssign;
import com.alnoto.opportunity.entity.OpportunityInfo;
import com.alnoto.opportunity.entity.SearchHistory;
import com.alnoto.utils.CacheUtil;
import com.alnoto.utils.InputMethodUtils;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.widget.ClearEditText;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.widget.decoration.UniversalItemDecoration;
import com.alnoto.widget.happybubble.Auto;
import com.alnoto.widget.happybubble.BubbleDialog;
import com.alnoto.widget.happybubble.BubbleLayout;
import com.alnoto.widget.pickviewdialog.ActionListener;
import com.alnoto.widget.pickviewdialog.BaseDialogFragment;
import com.alnoto.widget.pickviewdialog.SimplePickerDialog;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SearOpportunityActivity extends BaseToolBarActivity {
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.empty)
    FrameLayout empty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.history_rv)
    RecyclerView historyRv;
    /**
     * The adapter is built on mOpportunityList itself, so click positions and removals use the
     * same indexes as the rows on screen.
     */
    private ManagerAdapter mManagerAdapter;
    private List<OpportunityInfo.RecordsBean> mOpportunityList = new ArrayList<>();
    private SearchHistoryAdapter mSearchHistoryAdapter;
    /**
     * Holds the history entries on display, at most 10 of them, and is refilled each time the
     * search box becomes empty.
     */
    private List<String> mSearchList = new ArrayList<>();

    /**
     * Launches this screen from any Context; no extras are passed.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SearOpportunityActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_opportunity;
    }

    private void initView() {
        initAdapter();
        initSearch();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row gets 16dp of side margin and 8dp below it. Only row 0 also gets 8dp above, so
        // the gap between rows stays 8dp instead of 16dp.
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int i) {
                int outMargin = DensityUtils.dp2px(SearOpportunityActivity.this, 8);
                int margin = DensityUtils.dp2px(SearOpportunityActivity.this, 16);
                ColorDecoration decoration = new ColorDecoration();
                decoration.left = margin;
                decoration.right = margin;
                decoration.bottom = outMargin;
                decoration.top = i == 0 ? outMargin : 0;
                decoration.decorationColor = Color.parseColor("#F6F7F9");
                return decoration;
            }
        });
        mManagerAdapter = new ManagerAdapter(mOpportunityList);
        recyclerView.setAdapter(mManagerAdapter);
        // A tap on a row opens its detail page with the record at that position.
        mManagerAdapter.setOnItemClickListener((adapter, view, position) -> {
            OpportunityDetailActivity.start(SearOpportunityActivity.this,
                    mOpportunityList.get(position));
        });
        // Child views are told apart by id. The more button opens a bubble menu instead of acting
        // directly.
        mManagerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OpportunityInfo.RecordsBean info = mOpportunityList.get(position);
            switch (view.getId()) {
                case R.id.tv_delete:
                    deleteBusiness(info.id, position);
                    break;
                case R.id.tv_assign:
                    showAssignSelectDialog(info);
                    break;
                case R.id.tv_more:
                    // The bubble layout sets the shadow and the size of the pointer that aims at
                    // the clicked more button.
                    BubbleLayout bl = new BubbleLayout(this);
                    bl.setShadowColor(Color.parseColor("#26000000"));
                    bl.setLookWidth(DensityUtils.dp2px(this, 5));
                    bl.setLookLength(DensityUtils.dp2px(this, 5));
                    View moreView = LayoutInflater.from(this).inflate(R.layout.dialog_opportunity_more, null);
                    moreView.findViewById(R.id.tv_edit).setOnClickListener(v -> {
                        OperationOpportunityActivity.start(SearOpportunityActivity.this,
                                OperationOpportunityActivity.TYPE_EDIT, info.id);
                    });
                    moreView.findViewById(R.id.tv_delete).setOnClickListener(v -> {
                        deleteBusiness(info.id, position);
                    });
                    // The bubble is anchored to the clicked view and placed above or below it,
                    // whichever fits.
                    BubbleDialog dialog = new BubbleDialog(SearOpportunityActivity.this).setBubbleContentView(moreView)
                            .setClickedView(view)
                            .setBubbleLayout(bl)
                            .setTransParentBackground()
                            .autoPosition(Auto.UP_AND_DOWN)
                            .calBar(true);
                    dialog.show();
                    break;
                case R.id.tv_track:
                    AddTrackActivity.start(SearOpportunityActivity.this, info);
                    break;
                case R.id.tv_transform:
                    TransformOpportunityActivity.start(SearOpportunityActivity.this, info);
                    break;
                default:
                    break;
            }
        });
    }

    public void initSearch() {
        // The keyboard opens right away, because typing is the only way to start a search.
        InputMethodUtils.showSoftInput(this, etSearch);
        historyRv.setLayoutManager(new LinearLayoutManager(this));
        mSearchHistoryAdapter = new SearchHistoryAdapter(mSearchList);
        historyRv.setAdapter(mSearchHistoryAdapter);
        // Choosing a history entry puts it in the box and moves the cursor to the end. The text
        // change then runs the search through the pipeline below.
        mSearchHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<String> list = ((SearchHistoryAdapter) adapter).getData();
            etSearch.setText(list.get(position));
            etSearch.setSelection(etSearch.length());
        });
        // debounce emits on the main thread, so filter and the switchMap function also run there
        // and may touch views. For example, typing a and then b within 500ms gives a single
        // emission, ab.
        RxTextView.textChanges(etSearch)
                .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        // Empty input shows the recent search history instead of searching
                        if (charSequence.length() == 0) {
                            // A search that left llSearch visible is hidden, so the history or the
                            // empty view takes its place.
                            if (llSearch.getVisibility() == View.VISIBLE) {
                                llSearch.setVisibility(View.GONE);
                            }
                            SearchHistory history = CacheUtil.getSearchHistory();
                            if (history != null && history.searchList.size() != 0) {
                                llSearchHistory.setVisibility(View.VISIBLE);
                                empty.setVisibility(View.GONE);
                                mSearchList.clear();
                                // Only the newest 10 entries are shown. With 14 stored entries,
                                // subList(0, 10) shows the first 10.
                                mSearchList.addAll(history.searchList.subList(0, Math.min(history.searchList.size(), 10)));
                                mSearchHistoryAdapter.setNewData(mSearchList);
                            } else {
                                empty.setVisibility(View.VISIBLE);
                            }
                        }
                        // Only non-empty text reaches the search; the empty case has already
                        // updated the UI as a side effect.
                        return charSequence.length() > 0;
                    }
                })
                .switchMap(new Function<CharSequence, ObservableSource<OpportunityInfo>>() {
                    @Override
                    public ObservableSource<OpportunityInfo> apply(CharSequence charSequence) throws Exception {
                        SearchHistory searchHistory = CacheUtil.getSearchHistory();
                        if(searchHistory == null) {
                            searchHistory = new SearchHistory();
                        }
                        // The query moves to the front without duplicates. With history [a, b],
                        // searching b gives [b, a]; searching c gives [c, a, b].
                        if (searchHistory.searchList.size() == 0) {
                            searchHistory.searchList.add(charSequence.toString());
                        } else {
                            searchHistory.searchList.remove(charSequence.toString());
                            searchHistory.searchList.add(0, charSequence.toString());
                        }
                        CacheUtil.setSearchHistory(searchHistory);
                        LoadingUtil.showLoadingDialog(SearOpportunityActivity.this);
                        InputMethodUtils.hideSoftInput(SearOpportunityActivity.this, etSearch);
                        Map<String, Object> reqMap = new HashMap<>();
                        // Only one page of up to 10 matches is requested; this screen has no
                        // paging.
                        reqMap.put("size", 10);
                        reqMap.put("name", charSequence.toString());
                        return OpportunityBiz.getOpportunityList(reqMap);
                    }
                })
                .compose(new ThreadTransFormer<>())
                .subscribe(new ObserverAdapter<OpportunityInfo>() {
                    @Override
                    public void onNext(OpportunityInfo opportunityInfo) {
                        try {
                            LoadingUtil.dismissDialog();
                            llSearchHistory.setVisibility(View.GONE);
                            // A missing or empty records list counts as no results and shows the
                            // empty view in place of the list.
                            if (opportunityInfo.records == null || opportunityInfo.records.size() == 0) {
                                llSearch.setVisibility(View.GONE);
                                empty.setVisibility(View.VISIBLE);
                            } else {
                                llSearch.setVisibility(View.VISIBLE);
                                empty.setVisibility(View.GONE);
                                // The list is cleared and refilled in place rather than replaced,
                                // so the adapter and the position-based click handlers still share
                                // the same list.
                                mOpportunityList.clear();
                                mOpportunityList.addAll(opportunityInfo.records);
                                if (mManagerAdapter != null) {
                                    mManagerAdapter.setNewData(mOpportunityList);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Cancel simply closes the screen.
     */
    @OnClick(R.id.tv_cancel)
    public void clickCancel() {
        finish();
    }

    /**
     * Nothing is sent until the user confirms. position is the row index at the time of the click
     * and is used to remove that row after success.
     */
    private void deleteBusiness(String id, int position) {
        ConfirmDialog dialog = new ConfirmDialog(SearOpportunityActivity.this,
                new ConfirmDialog.ConfirmCallBack() {
                    @Override
                    public void confirm(Dialog dialog) {
                        dialog.dismiss();
                        LoadingUtil.showLoadingDialog(SearOpportunityActivity.this);
                        OpportunityBiz.deleteBusiness(id).subscribe(new ObserverAdapter<Empty>() {
                            @Override
                            public void onNext(Empty empty) {
                                LoadingUtil.dismissDialog();
                                ToastUtil.show("删除成功");
                                // The list may have been replaced by a newer search while the
                                // request was running, so the index is checked before removal to
                                // avoid IndexOutOfBoundsException.
                                if (position >= 0 && position < mOpportunityList.size()) {
                                    mOpportunityList.remove(position);
                                    mManagerAdapter.notifyItemRemoved(position);
                                }
                            }
                        });
                    }
                });
        dialog.setTitle("确认删除商机？");
        dialog.setLeft("再想想");
        dialog.setRight("确认删除");
        dialog.show();
    }

    /**
     * Loads the people this record's project can be assigned to, then lets the user pick one from
     * a wheel picker.
     */
    private void showAssignSelectDialog(OpportunityInfo.RecordsBean info) {
        LoadingUtil.showLoadingDialog(this);
        OpportunityBiz.getAssignList(info.projectId).subscribe(new ObserverAdapter<OpportunityAssign>() {
            @Override
            public void onNext(OpportunityAssign assign) {
                LoadingUtil.dismissDialog();
                // With no candidates the loading dialog is closed and nothing else happens.
                if (assign == null || assign.list == null || assign.list.size() == 0) {
                    return;
                }
                // The names are added in the same order as assign.list, so a picker index maps to
                // the same person.
                ArrayList<String> dataList = new ArrayList<>();
                for (OpportunityAssign.ListBean assignBean : assign.list) {
                    dataList.add(assignBean.name);
                }
                SimplePickerDialog.newInstance(
                        new ActionListener() {
                            @Override
                            public void onDoneClick(BaseDialogFragment fragment) {
                                // The wheel index selects the matching entry in assign.list, which
                                // is passed on with the record to the assign screen.
                                int wheelPosition = ((SimplePickerDialog) fragment).getSelectedItemPosition();
                                AssignOpportunityActivity.start(SearOpportunityActivity.this, assign.list.get(wheelPosition), info);
                            }

                            @Override
                            public void onCancelClick(BaseDialogFragment fragment) {
                            }
                        },
                        dataList, "请选择指派人员").show(SearOpportunityActivity.this.getFragmentManager(), "");
            }
        });
    }
}
