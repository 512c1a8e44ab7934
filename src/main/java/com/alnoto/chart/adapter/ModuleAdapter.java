/*
 * Supplies rows for an alphabetically indexed list of Plura, built on IndexableAdapter from
 * indexablerv. Title rows show the index letter, and content rows show an option highlighted when
 * it is selected. The selection is the list passed in by the caller and is changed in place.
 * notifyEntity toggles an option, and in single-choice mode it replaces the previous pick. Callers
 * must trigger the redraw themselves after notifyEntity, while reset redraws on its own.
 */
package com.alnoto.chart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoto.R;
import com.alnoto.chart.entity.Plura;

import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;

public class ModuleAdapter extends IndexableAdapter<Plura> {
    private LayoutInflater mInflater;
    private List<Plura> mEntityList;

    /**
     * entityList is kept by reference and serves as the selection, so the caller's list changes
     * along with it.
     */
    public ModuleAdapter(Context context, List<Plura> entityList) {
        mInflater = LayoutInflater.from(context);
        this.mEntityList = entityList;
    }

    /**
     * Does not redraw the list. In single-choice mode, [A] with B tapped becomes [B], and tapping
     * B again becomes [].
     */
    public void notifyEntity(Plura entity, boolean isSingleChoice) {
        if (mEntityList.contains(entity)) {
            mEntityList.remove(entity);
        } else {
            if (isSingleChoice) mEntityList.clear();
            mEntityList.add(entity);
        }
    }

    public List<Plura> getSelectEntityList() {
        return mEntityList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Title rows inflate item_index_module and bind the letter into tv_index.
        View view = mInflater.inflate(R.layout.item_index_module, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_module_content, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Plura entity) {
        ContentVH vh = (ContentVH) holder;
        vh.tv.setText(entity.value);

        // A null or empty selection draws every row in the default white style.
        if (mEntityList != null && mEntityList.size() > 0) {
            if (mEntityList.contains(entity)) {
                holder.itemView.setBackgroundColor(Color.parseColor("#0F4278BE"));
                vh.tv.setTextColor(Color.parseColor("#4278BE"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                vh.tv.setTextColor(Color.parseColor("#32383D"));
            }
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            vh.tv.setTextColor(Color.parseColor("#32383D"));
        }

    }

    private static class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_index);
        }
    }

    private static class ContentVH extends RecyclerView.ViewHolder {
        TextView tv;

        public ContentVH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Clears the caller's list as well, because it is the same object, then redraws.
     */
    public void reset() {
        mEntityList.clear();
        notifyDataSetChanged();
    }
}
