package com.alnoto.work.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.utils.InputMethodUtils;
import com.alnoto.utils.Utils;
import com.alnoto.work.adapter.SearchOrderAdapter;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.SearchOrder;
import com.alnoto.work.entity.SearchOrderRoot;

import java.util.ArrayList;

/**
 * Searches work orders by order number. A failed request shows as "no results" (WorkBiz.search
 * falls back to an empty list). Tapping a row opens the detail screen for its ticket type; the
 * routing lives in SearchOrderAdapter.
 */
public class SearchWorkOrderActivity extends BaseToolBarActivity {

    private EditText etSearch;
    private SearchOrderAdapter mAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, SearchWorkOrderActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_work_order;
    }

    @Override
    public String getCurrentTitle() {
        return "搜索工单";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        etSearch = findViewById(R.id.et_search);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchOrderAdapter(new ArrayList<SearchOrder>(), "");
        recyclerView.setAdapter(mAdapter);

        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        final String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show("请输入工单号");
            return;
        }
        InputMethodUtils.hideSoftInput(this, etSearch);
        WorkBiz.search(keyword).subscribe(new ObserverAdapter<SearchOrderRoot>() {
            @Override
            public void onNext(SearchOrderRoot searchOrderRoot) {
                // The keyword highlighted is the one searched, not whatever is typed afterwards.
                mAdapter.setKeyword(keyword);
                // The empty view is set only once a search has answered, so the list starts blank.
                mAdapter.setEmptyView(Utils.getEmptyView(SearchWorkOrderActivity.this, "暂无搜索结果"));
                // A null list (field absent in the reply) is taken as an empty one.
                mAdapter.setNewData(searchOrderRoot.ticketSearchList);
            }
        });
    }
}
