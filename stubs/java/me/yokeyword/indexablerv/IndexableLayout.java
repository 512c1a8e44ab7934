/* Stand-in for IndexableRecyclerView's IndexableLayout (not served by Maven Central): a RecyclerView that groups the adapter's
   items by the first letter of their pinyin ("#" for anything else, last) and shows a title row before each group.
   No letter side bar. */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class IndexableLayout extends FrameLayout {
    /** Orders items by their pinyin only. */
    public static final int MODE_FAST = 0;

    private static final String OTHER_TITLE = "#";

    private final RecyclerView recyclerView;
    private int compareMode = MODE_FAST;
    private boolean showAllLetter = true;
    private boolean overlayCenter;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The mode is only stored, and ordering always goes by the full pinyin, unlike the library,
     * whose other modes change how items are ordered.
     */
    public void setCompareMode(int mode) {
        compareMode = mode;
    }

    /**
     * These settings are only stored and have no effect here, since there is no side bar or letter
     * overlay for them to change.
     */
    public void showAllLetter(boolean show) {
        showAllLetter = show;
    }

    public void setOverlayStyle_Center() {
        overlayCenter = true;
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        RowAdapter<T> rowAdapter = new RowAdapter<>(adapter);
        // Because regrouping is wired here, later setDatas or notifyDataSetChanged calls rebuild
        // the rows synchronously on the caller's thread.
        adapter.setOnDataChanged(rowAdapter::regroup);
        rowAdapter.regroup();
        recyclerView.setAdapter(rowAdapter);
    }

    /** One list row: a letter title (entity null) or an item. */
    private static class Row<T> {
        final String title;
        final String pinyin;
        final T entity;
        final int originalPosition;

        Row(String title, String pinyin, T entity, int originalPosition) {
            this.title = title;
            this.pinyin = pinyin;
            this.entity = entity;
            this.originalPosition = originalPosition;
        }
    }

    private static class RowAdapter<T extends IndexableEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_TITLE = 0;
        private static final int TYPE_CONTENT = 1;

        private final IndexableAdapter<T> adapter;
        private final List<Row<T>> rows = new ArrayList<>();

        RowAdapter(IndexableAdapter<T> adapter) {
            this.adapter = adapter;
        }

        void regroup() {
            List<Row<T>> items = new ArrayList<>();
            List<T> datas = adapter.getItems();
            for (int i = 0; i < datas.size(); i++) {
                T entity = datas.get(i);
                String field = entity.getFieldIndexBy();
                String pinyin = field == null ? "" : Pinyin.toPinyin(field, "").toUpperCase(Locale.ROOT);
                entity.setFieldPinyinIndexBy(pinyin);
                char first = pinyin.isEmpty() ? ' ' : pinyin.charAt(0);
                String title = first >= 'A' && first <= 'Z' ? String.valueOf(first) : OTHER_TITLE;
                items.add(new Row<>(title, pinyin, entity, i));
            }
            // stable: equal pinyin keeps the given order; "#" sorts after the letters
            Collections.sort(items, (a, b) -> {
                boolean aOther = OTHER_TITLE.equals(a.title);
                boolean bOther = OTHER_TITLE.equals(b.title);
                if (aOther != bOther) {
                    return aOther ? 1 : -1;
                }
                return a.pinyin.compareTo(b.pinyin);
            });
            rows.clear();
            String lastTitle = null;
            for (Row<T> item : items) {
                if (!item.title.equals(lastTitle)) {
                    rows.add(new Row<T>(item.title, null, null, -1));
                    lastTitle = item.title;
                }
                rows.add(item);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).entity == null ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            RecyclerView.ViewHolder holder = adapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                IndexableAdapter.OnItemContentClickListener<T> listener = adapter.getOnItemContentClickListener();
                if (position == RecyclerView.NO_POSITION || listener == null) {
                    return;
                }
                Row<T> row = rows.get(position);
                listener.onItemClick(v, row.originalPosition, position, row.entity);
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row<T> row = rows.get(position);
            if (row.entity == null) {
                adapter.onBindTitleViewHolder(holder, row.title);
            } else {
                adapter.onBindContentViewHolder(holder, row.entity);
            }
        }
    }
}
