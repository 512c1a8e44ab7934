/*
 * Connects TransformOpportunityActivity's annotated fields to views found by id under a root view,
 * forwards clicks to its handler methods, and undoes all of it in unbind. The constructor looks
 * each view up once and casts it to the field's type. It keeps the six views that get click
 * listeners in fields so unbind can detach them. After unbind the activity's view fields are null,
 * and a second unbind throws.
 */
package com.alnoto.opportunity.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class TransformOpportunityActivity_ViewBinding implements Unbinder {
  /**
   * Set on bind and cleared in unbind; null means the bindings are already cleared.
   */
  private TransformOpportunityActivity target;

  /**
   * Each of these holds one view that got a click listener, kept only so unbind can remove it.
   */
  private View view7f090153;

  private View view7f090130;

  private View view7f090178;

  private View view7f090131;

  private View view7f090356;

  private View view7f0901da;

  public TransformOpportunityActivity_ViewBinding(TransformOpportunityActivity target) {
    // Uses the window's decor view as root, so the lookup spans the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public TransformOpportunityActivity_ViewBinding(final TransformOpportunityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType raises an error naming the quoted field when the id is absent or the
    // view has another type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.radio_group_gender, "field 'radioGroupGender'", RadioGroup.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contactPhone, "field 'etContactPhone'", EditText.class);
    target.tvIdCardCode = Utils.findRequiredViewAsType(source, R.id.tv_idCardCode, "field 'tvIdCardCode'", TextView.class);
    target.etCertNo = Utils.findRequiredViewAsType(source, R.id.et_certNo, "field 'etCertNo'", EditText.class);
    // The front image is both a field and a click source, so it is looked up once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_certImgPros, "field 'ivCertImgPros' and method 'onViewClicked'");
    target.ivCertImgPros = Utils.castView(view, R.id.iv_certImgPros, "field 'ivCertImgPros'", ImageView.class);
    view7f090131 = view;
    // DebouncingOnClickListener lets one click through and drops rapid repeats until its reset
    // runs on the main thread, so a double tap opens a single upload dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back image below forwards to the same handler, which tells the two apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_certImgCons, "field 'ivCertImgCons' and method 'onViewClicked'");
    target.ivCertImgCons = Utils.castView(view, R.id.iv_certImgCons, "field 'ivCertImgCons'", ImageView.class);
    view7f090130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEmergencyContact = Utils.findRequiredViewAsType(source, R.id.et_emergencyContact, "field 'etEmergencyContact'", EditText.class);
    target.etEmergencyContactPhone = Utils.findRequiredViewAsType(source, R.id.et_emergencyContactPhone, "field 'etEmergencyContactPhone'", EditText.class);
    target.etContactPosition = Utils.findRequiredViewAsType(source, R.id.et_contactPosition, "field 'etContactPosition'", EditText.class);
    target.etBankOfDeposit = Utils.findRequiredViewAsType(source, R.id.et_bankOfDeposit, "field 'etBankOfDeposit'", EditText.class);
    target.etBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bankAccount, "field 'etBankAccount'", EditText.class);
    target.tvTrackName = Utils.findRequiredViewAsType(source, R.id.tv_track_name, "field 'tvTrackName'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'tvMaxNum'", TextView.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvGenderTitle = Utils.findRequiredViewAsType(source, R.id.tv_gender_title, "field 'tvGenderTitle'", TextView.class);
    target.tvContactPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_contactPhone_title, "field 'tvContactPhoneTitle'", TextView.class);
    target.tvIdCardCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_idCardCode_title, "field 'tvIdCardCodeTitle'", TextView.class);
    target.tvCertNoTitle = Utils.findRequiredViewAsType(source, R.id.tv_certNo_title, "field 'tvCertNoTitle'", TextView.class);
    target.tvEmergencyContactTitle = Utils.findRequiredViewAsType(source, R.id.tv_emergencyContact_title, "field 'tvEmergencyContactTitle'", TextView.class);
    target.tvEmergencyContactPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_emergencyContactPhone_title, "field 'tvEmergencyContactPhoneTitle'", TextView.class);
    // The scan button is both a field and the click source for scan().
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'scan'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    view7f090153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", RadioButton.class);
    target.tvWomen = Utils.findRequiredViewAsType(source, R.id.tv_women, "field 'tvWomen'", RadioButton.class);
    // The card type row, the commit button and the follower row get listeners only, with no field
    // on the activity.
    view = Utils.findRequiredView(source, R.id.ll_card_type, "method 'clickCardType'");
    view7f090178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCardType();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'clickCommit'");
    view7f090356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debouncing keeps a double tap from opening two confirm dialogs.
        target.clickCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_track_name, "method 'clickTrackName'");
    view7f0901da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTrackName();
      }
    });
  }

  @Override
  public void unbind() {
    TransformOpportunityActivity target = this.target;
    // Reading and clearing target first makes a repeat call throw instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to the layout's views.
    target.etName = null;
    target.radioGroupGender = null;
    target.etContactPhone = null;
    target.tvIdCardCode = null;
    target.etCertNo = null;
    target.ivCertImgPros = null;
    target.ivCertImgCons = null;
    target.etEmergencyContact = null;
    target.etEmergencyContactPhone = null;
    target.etContactPosition = null;
    target.etBankOfDeposit = null;
    target.etBankAccount = null;
    target.tvTrackName = null;
    target.etRemark = null;
    target.tvMaxNum = null;
    target.tvNameTitle = null;
    target.tvGenderTitle = null;
    target.tvContactPhoneTitle = null;
    target.tvIdCardCodeTitle = null;
    target.tvCertNoTitle = null;
    target.tvEmergencyContactTitle = null;
    target.tvEmergencyContactPhoneTitle = null;
    target.ivScan = null;
    target.tvMan = null;
    target.tvWomen = null;

    // Removing the listeners also drops the references to the activity that the anonymous
    // listeners hold.
    view7f090131.setOnClickListener(null);
    view7f090131 = null;
    view7f090130.setOnClickListener(null);
    view7f090130 = null;
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
    view7f090178.setOnClickListener(null);
    view7f090178 = null;
    view7f090356.setOnClickListener(null);
    view7f090356 = null;
    view7f0901da.setOnClickListener(null);
    view7f0901da = null;
  }
}
