/*
 * Collects a feedback text and a grid of pictures, then submits them. The submit button is enabled
 * only while the text box is non-empty. The grid starts with one UploadInfo(0) entry. Tapping any
 * entry whose item type is not 1 opens UploadHelper's dialog. Camera results (request 18) and
 * album results (request 112) return through onActivityResult and are parsed by
 * SelectPictureResultUtil. Each successful result's url is appended to the adapter, while a
 * failure shows its message. On submit, the text and the adapter's images go to
 * WorkBiz.addOpinion. On success a thank-you toast shows and the screen closes.
 */
package com.alnoto.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.CommonBiz;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.entity.UploadLoadResult;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.picupload.UploadHelper;
import com.alnoto.picupload.UploadInfo;
import com.alnoto.picupload.UploadPicAdapter;
import com.alnoto.utils.SelectPictureResultUtil;
import com.alnoto.work.biz.WorkBiz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能异常与产品建议
 */
public class SuggestActivity extends BaseToolBarActivity {

    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.pic_recyclerView)
    RecyclerView picRecyclerView;
    @BindView(R.id.tv_yes)
    TextView tvYes;


    /**
     * Handed to the adapter at creation. Item taps look entries up here by adapter position.
     */
    private final List<UploadInfo> mUploadList = new ArrayList<>();
    private UploadPicAdapter mUploadPicAdapter;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SuggestActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both steps touch bound views, so they must run after super.onCreate.
        initAdapter();
        initTextChange();

    }



    private void initTextChange() {
        // textChanges emits the current text as soon as it is subscribed. The button state is
        // therefore set once at start, disabled for an empty box, and again after every edit.
        RxTextView.textChanges(etRemark)
                .map(charSequence -> !TextUtils.isEmpty(charSequence))
                .subscribe(new ObserverAdapter<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        tvYes.setEnabled(aBoolean);
                        // Swaps the background along with the enabled state, so a disabled button
                        // also looks disabled.
                        if (aBoolean) {
                            tvYes.setBackgroundResource(R.drawable.shape_blue_enable);
                        } else {
                            tvYes.setBackgroundResource(R.drawable.shape_blue_unenable);
                        }
                    }
                });
    }

    private void initAdapter() {
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The grid is seeded with one entry before the adapter is attached, so it never starts
        // empty.
        mUploadList.add(new UploadInfo(0));
        mUploadPicAdapter = new UploadPicAdapter(mUploadList, 9);
        mUploadPicAdapter.isEdit(true);
        picRecyclerView.setAdapter(mUploadPicAdapter);
        mUploadPicAdapter.setOnItemClickListener((adapter, view, position) -> {
            UploadInfo uploadInfo = mUploadList.get(position);

            // Taps on entries of item type 1 are ignored. Any other type opens the picker.
            if (uploadInfo.getItemType() == 1) {
                return;
            }
            // A new helper is built on every qualifying tap, with this activity as its host.
            UploadHelper uploadHelper = new UploadHelper(SuggestActivity.this);
            uploadHelper.showDialog();
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 18 is handled as a camera result and 112 as an album result. Any other code
        // goes only to super.
        if (requestCode == 18) {
            getCameraResult(requestCode, resultCode);
        } else if (requestCode == 112) {
            getColumnResult(data);
        }
        // super runs after the local handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 相册返回的图片
     */
    private void getColumnResult(Intent data) {
        SelectPictureResultUtil.parsePicData(this, data, new CommonBiz.CallBack() {
            @Override
            public void success(UploadLoadResult result) {
                // A successful upload appends its returned url. A failure shows its error message,
                // and the picture does not appear.
                mUploadPicAdapter.addAnnex(result.url);
            }

            @Override
            public void fail(String errorMessage) {
                ToastUtil.show(errorMessage);
            }
        });
    }

    /**
     * 照相机返回的图片
     */
    private void getCameraResult(int requestCode, int resultCode) {
        // Unlike the album path, this call passes no Intent (null in that slot). It receives
        // requestCode and resultCode instead. Success appends the url exactly as the album path
        // does.
        SelectPictureResultUtil.parseSystemCameraData(this, requestCode, resultCode,
                null, new CommonBiz.CallBack() {
                    @Override
                    public void success(UploadLoadResult result) {
                        mUploadPicAdapter.addAnnex(result.url);

                    }

                    @Override
                    public void fail(String errorMessage) {
                        ToastUtil.show(errorMessage);
                    }
                });

    }


    @Override
    public String getCurrentTitle() {
        return "功能异常与产品建议";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @OnClick(R.id.tv_yes)
    public void onViewClicked() {

        Map<String, Object> params = new HashMap<>();
        // The text is sent exactly as typed, including surrounding spaces. The button was enabled
        // only if the text was non-empty.
        params.put("content", etRemark.getText().toString());
        // The picture list is taken from the adapter, which received each uploaded url through
        // addAnnex.
        params.put("imgs", mUploadPicAdapter.getImages());

        // Only onNext is handled here. On any other outcome the screen stays open, and the
        // handling is left to ObserverAdapter.
        WorkBiz.addOpinion(params)
                .subscribe(new ObserverAdapter<Empty>() {
                    @Override
                    public void onNext(@NonNull Empty empty) {
                        // The toast is shown before finish, so it stays visible after the screen
                        // closes.
                        ToastUtil.show("感谢您的反馈");
                        finish();
                    }
                });


    }
}
