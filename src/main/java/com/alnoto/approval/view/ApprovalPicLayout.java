/*
 * Shows a picture field: a title, a three-column grid of images taken from a comma-separated
 * dataContent, and either a "none" label (read-only) or a count with an add tile (editable).
 * setApprovalData builds the UploadInfo list, sets up the UploadPicAdapter, and routes taps on the
 * add tile to the caller's PicAddListener before opening an upload dialog. The adapter reports
 * later size changes so the count label can be refreshed.
 */
package com.alnoto.approval.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnoto.R;
import com.alnoto.approval.entity.ApprovalPic;
import com.alnoto.picupload.UploadHelper;
import com.alnoto.picupload.UploadInfo;
import com.alnoto.picupload.UploadPicAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 图片view
 */
public class ApprovalPicLayout extends LinearLayout {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_without)
    TextView tvWithout;
    @BindView(R.id.tv_count)
    TextView tvCount;

    public ApprovalPicLayout(Context context) {
        this(context, null);
    }

    public ApprovalPicLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApprovalPicLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.approval_pic_layout, this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }

    public void setApprovalData(ApprovalPic pic, PicAddListener listener) {
        // The title is hidden when it is empty or when the hide flag is set.
        if (TextUtils.isEmpty(pic.itemsTitle) || pic.hide) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(pic.itemsTitle);
        }

        List<UploadInfo> urls = new ArrayList<>();
        int size = 0;
        if (!TextUtils.isEmpty(pic.dataContent)) {
            // Each comma-separated entry becomes an image item of type 1; for example, "a,b" gives
            // two items and a size of 2.
            String[] split = pic.dataContent.split(",");
            for (String s : split) {
                //添加图片
                UploadInfo uploadInfo = new UploadInfo(1, s);
                urls.add(uploadInfo);
            }
            size = urls.size();
        }

        // moduleType 2 is read-only: the "none" label appears only when there is no content, and
        // no count or add tile is shown.
        if (pic.moduleType == 2) {
            tvWithout.setVisibility(TextUtils.isEmpty(pic.dataContent) ? View.VISIBLE : View.GONE);
        } else {
            // The add tile (type 0) is appended while there are fewer than 9 images. The limit is
            // a fixed 9 here, not pic.size.
            if (size < 9) {
                //显示一个增加图标
                urls.add(new UploadInfo(0));
            }
            // For example, 3 images with pic.size 9 show as "（3/9）".
            tvCount.setText(String.format("（%s/%s）", size, pic.size));
            tvCount.setVisibility(View.VISIBLE);
        }


        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        UploadPicAdapter picAdapter = new UploadPicAdapter(urls, pic.size);
        picAdapter.isEdit(pic.moduleType != 2);
        recyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener((adapter, view, position) -> {
            UploadInfo uploadInfo = urls.get(position);
            // Positions index urls, the same list given to the adapter. Taps on image items (type
            // 1) are ignored, so only the add tile calls the listener and opens the dialog.
            if (uploadInfo.getItemType() == 1) return;
            listener.add();
            UploadHelper uploadHelper = new UploadHelper(getContext());
            uploadHelper.showDialog();
        });

        // Whenever the adapter reports a new count, the label is rebuilt in the same "（n/size）"
        // form.
        picAdapter.setUploadPicListener(size1 -> tvCount.setText(String.format("（%s/%s）", size1, pic.size)));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public interface PicAddListener{
        void add();
    }

}
