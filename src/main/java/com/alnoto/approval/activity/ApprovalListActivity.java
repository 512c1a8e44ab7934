/*
 * Hosts a single ApprovalInfoFragment for the ApproveStructure passed in the intent, placed in the
 * info fragment container. getIntentData reads the structure, and onCreate hands it to the
 * fragment factory. The title is left to the base class.
 */
package com.alnoto.approval.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alnoto.R;
import com.alnoto.approval.entity.ApproveStructure;
import com.alnoto.approval.fragment.ApprovalInfoFragment;
import com.alnoto.base.BaseToolBarActivity;

public class ApprovalListActivity extends BaseToolBarActivity {
    @BindView(R.id.info_fragment_container)
    FrameLayout infoFragmentContainer;

    private ApproveStructure mStructure;

    /**
     * The "structure" key must match the one read in getIntentData.
     */
    public static void start(Context context, ApproveStructure structure) {
        Intent intent = new Intent(context, ApprovalListActivity.class);
        intent.putExtra("structure", structure);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData() {
        mStructure = (ApproveStructure) getIntent().getSerializableExtra("structure");
    }

    @Override
    public String getCurrentTitle() {
        // No title of its own is supplied; whatever the base class returns is used.
        return super.getCurrentTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The check stops a duplicate fragment being added when the activity is recreated and the
        // FragmentManager restores the existing one.
        if (getSupportFragmentManager().findFragmentById(R.id.info_fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.info_fragment_container, ApprovalInfoFragment.getInstance(mStructure)).commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_approval_list;
    }

}
