/*
 * Binds the views of an opportunity form screen into OperationOpportunityActivity's fields, routes
 * taps on eight views to its handler methods, and undoes both through unbind. The constructor
 * looks up each view by id inside one source view, casts it to the field's type and assigns it on
 * the target. Views with handlers also get a debouncing click listener and are kept in a private
 * field of their own. unbind may run only once; afterwards the target's bound fields are null and
 * those eight views no longer hold listeners that reference the target.
 */
package com.alnoto.opportunity.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

/**
 * Implements Butter Knife's Unbinder so the owner can release every binding through one unbind
 * call.
 */
public class OperationOpportunityActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null value as a second call.
   */
  private OperationOpportunityActivity target;

  /**
   * Each click-bound view is kept here, apart from the target's field, so unbind can still detach
   * its listener after the target's fields are nulled. ll_card_type and ll_brand_name have no
   * target field, so these are the only references kept to them.
   */
  private View llProjectView;
  private View llBuildView;
  private View llRoomView;
  private View llTrackNameView;
  private View tvSubmitView;
  private View ivScanView;
  private View llCardTypeView;
  private View llBrandNameView;

  /**
   * Uses the activity window's decor view as the search root, so the layout must already be set on
   * the activity or the first required lookup fails.
   */
  public OperationOpportunityActivity_ViewBinding(OperationOpportunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Butter Knife's lookup throws if an id is missing from source or a view has the wrong class,
   * and the quoted description goes into the message. The binding therefore fails at the first bad
   * id rather than leaving a field null.
   */
  public OperationOpportunityActivity_ViewBinding(final OperationOpportunityActivity target,
      View source) {
    this.target = target;

    // Reused for each click-bound view: the view is found once, cast into the target field, stored
    // for unbind, then given its listener.
    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvOpportunityStatus = Utils.findRequiredViewAsType(source, R.id.tv_opportunityStatus, "field 'tvOpportunityStatus'", TextView.class);
    target.llOpportunityStatus = Utils.findRequiredViewAsType(source, R.id.ll_opportunityStatus, "field 'llOpportunityStatus'", LinearLayout.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contactPhone, "field 'etContactPhone'", EditText.class);
    target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.radio_group_gender, "field 'radioGroupGender'", RadioGroup.class);
    target.tvIdCardCode = Utils.findRequiredViewAsType(source, R.id.tv_idCardCode, "field 'tvIdCardCode'", TextView.class);
    target.etCertNo = Utils.findRequiredViewAsType(source, R.id.et_certNo, "field 'etCertNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_project, "field 'llProject' and method 'clickProject'");
    target.llProject = Utils.castView(view, R.id.ll_project, "field 'llProject'", LinearLayout.class);
    llProjectView = view;
    // The listener captures the target and calls its handler, so it keeps the activity reachable
    // until unbind removes it. Debouncing drops a repeat tap that arrives before its reset runs,
    // so a fast double tap does not run clickProject twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProject();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_build, "field 'llBuild' and method 'clickBuild'");
    target.llBuild = Utils.castView(view, R.id.ll_build, "field 'llBuild'", LinearLayout.class);
    llBuildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuild();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_room, "field 'llRoom' and method 'clickRoom'");
    target.llRoom = Utils.castView(view, R.id.ll_room, "field 'llRoom'", LinearLayout.class);
    llRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoom();
      }
    });
    target.tvTrackName = Utils.findRequiredViewAsType(source, R.id.tv_track_name, "field 'tvTrackName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_track_name, "field 'llTrackName' and method 'clickTrackName'");
    target.llTrackName = Utils.castView(view, R.id.ll_track_name, "field 'llTrackName'", LinearLayout.class);
    llTrackNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTrackName();
      }
    });
    target.etEmergencyContact = Utils.findRequiredViewAsType(source, R.id.et_emergencyContact, "field 'etEmergencyContact'", EditText.class);
    target.etEmergencyContactPhone = Utils.findRequiredViewAsType(source, R.id.et_emergencyContactPhone, "field 'etEmergencyContactPhone'", EditText.class);
    target.etContactPosition = Utils.findRequiredViewAsType(source, R.id.et_contactPosition, "field 'etContactPosition'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'tvMaxNum'", TextView.class);
    // The field tvSubmit is bound to the view with id tv_right, not an id named after the field,
    // so the layout's tv_right view is what triggers clickSubmit.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvSubmit' and method 'clickSubmit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_right, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
    target.etContactAddress = Utils.findRequiredViewAsType(source, R.id.et_contactAddress, "field 'etContactAddress'", EditText.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvBuild = Utils.findRequiredViewAsType(source, R.id.tv_build, "field 'tvBuild'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvFormats = Utils.findRequiredViewAsType(source, R.id.tv_formats, "field 'tvFormats'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    // tvMan and tvWomen are bound as RadioButton despite the tv prefix, so the layout views must
    // be RadioButtons or the cast check throws.
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", RadioButton.class);
    target.tvWomen = Utils.findRequiredViewAsType(source, R.id.tv_women, "field 'tvWomen'", RadioButton.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvOpportunityStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_opportunityStatus_title, "field 'tvOpportunityStatusTitle'", TextView.class);
    target.tvContactPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_contactPhone_title, "field 'tvContactPhoneTitle'", TextView.class);
    target.tvGenderTitle = Utils.findRequiredViewAsType(source, R.id.tv_gender_title, "field 'tvGenderTitle'", TextView.class);
    target.tvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tvProjectTitle'", TextView.class);
    target.tvTrackNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_track_name_title, "field 'tvTrackNameTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'scan'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    target.tvIdCardCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_idCardCode_title, "field 'tvIdCardCodeTitle'", TextView.class);
    target.tvCertNoTitle = Utils.findRequiredViewAsType(source, R.id.tv_certNo_title, "field 'tvCertNoTitle'", TextView.class);
    target.tvEmergencyContactTitle = Utils.findRequiredViewAsType(source, R.id.tv_emergencyContact_title, "field 'tvEmergencyContactTitle'", TextView.class);
    target.tvEmergencyContactPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_emergencyContactPhone_title, "field 'tvEmergencyContactPhoneTitle'", TextView.class);
    target.llFormats = Utils.findRequiredViewAsType(source, R.id.ll_formats, "field 'llFormats'", LinearLayout.class);
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    // Only the click handler is bound here because the target has no field for this view, so the
    // stored view is the sole reference kept to it.
    view = Utils.findRequiredView(source, R.id.ll_card_type, "method 'clickCardType'");
    llCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCardType();
      }
    });
    // Binds the brand row's tap to clickBrandName; the brand text itself is shown through the
    // separately bound tvBrandName.
    view = Utils.findRequiredView(source, R.id.ll_brand_name, "method 'clickBrandName'");
    llBrandNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBrandName();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and this.target cleared before anything else, so a second unbind call
    // hits the null check and throws instead of running twice.
    OperationOpportunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop its view references, and any later activity code
    // that reads them sees null.
    target.etName = null;
    target.tvOpportunityStatus = null;
    target.llOpportunityStatus = null;
    target.etContactPhone = null;
    target.radioGroupGender = null;
    target.tvIdCardCode = null;
    target.etCertNo = null;
    target.llProject = null;
    target.llBuild = null;
    target.llRoom = null;
    target.tvTrackName = null;
    target.llTrackName = null;
    target.etEmergencyContact = null;
    target.etEmergencyContactPhone = null;
    target.etContactPosition = null;
    target.etRemark = null;
    target.tvMaxNum = null;
    target.tvSubmit = null;
    target.etContactAddress = null;
    target.tvProject = null;
    target.tvBuild = null;
    target.tvRoom = null;
    target.tvBrandName = null;
    target.tvFormats = null;
    target.tvCategory = null;
    target.tvMan = null;
    target.tvWomen = null;
    target.tvNameTitle = null;
    target.tvOpportunityStatusTitle = null;
    target.tvContactPhoneTitle = null;
    target.tvGenderTitle = null;
    target.tvProjectTitle = null;
    target.tvTrackNameTitle = null;
    target.ivScan = null;
    target.tvIdCardCodeTitle = null;
    target.tvCertNoTitle = null;
    target.tvEmergencyContactTitle = null;
    target.tvEmergencyContactPhoneTitle = null;
    target.llFormats = null;
    target.llCategory = null;

    // Removing each listener breaks the link from the view to the anonymous listener that holds
    // the target. Nulling the stored view then leaves this binding holding no views.
    llProjectView.setOnClickListener(null);
    llProjectView = null;
    llBuildView.setOnClickListener(null);
    llBuildView = null;
    llRoomView.setOnClickListener(null);
    llRoomView = null;
    llTrackNameView.setOnClickListener(null);
    llTrackNameView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    llCardTypeView.setOnClickListener(null);
    llCardTypeView = null;
    llBrandNameView.setOnClickListener(null);
    llBrandNameView = null;
  }
}
