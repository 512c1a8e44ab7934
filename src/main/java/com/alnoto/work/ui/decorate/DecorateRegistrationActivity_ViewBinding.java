/*
 * Connects DecorateRegistrationActivity's annotated view fields to the views in its layout and
 * later clears them. The one-argument constructor searches the activity window's decor view. The
 * two-argument form accepts any root view and assigns every field by id with a type check. unbind
 * nulls those fields and its own target reference, so each binding can be released only once.
 */
package com.alnoto.work.ui.decorate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

public class DecorateRegistrationActivity_ViewBinding implements Unbinder {
  private DecorateRegistrationActivity target;

  public DecorateRegistrationActivity_ViewBinding(DecorateRegistrationActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DecorateRegistrationActivity_ViewBinding(DecorateRegistrationActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is absent or the
    // view has a different class, so a layout that drops one of these ids fails at bind time
    // rather than later.
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tvTypeName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLicense = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'tvLicense'", TextView.class);
    target.tvConstructionNum = Utils.findRequiredViewAsType(source, R.id.tv_constructionNum, "field 'tvConstructionNum'", TextView.class);
    target.tvPrincipalName = Utils.findRequiredViewAsType(source, R.id.tv_principalName, "field 'tvPrincipalName'", TextView.class);
    target.tvPrincipalMobile = Utils.findRequiredViewAsType(source, R.id.tv_principalMobile, "field 'tvPrincipalMobile'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_idCard, "field 'tvIdCard'", TextView.class);
    target.recyclerViewIdcard = Utils.findRequiredViewAsType(source, R.id.recyclerView_idcard, "field 'recyclerViewIdcard'", RecyclerView.class);
    target.recyclerViewConstructions = Utils.findRequiredViewAsType(source, R.id.recyclerView_constructions, "field 'recyclerViewConstructions'", RecyclerView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.llLicense = Utils.findRequiredViewAsType(source, R.id.ll_license, "field 'llLicense'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DecorateRegistrationActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this reference first means the binding itself no longer keeps the activity
    // reachable.
    this.target = null;

    // Releasing each view reference lets the view tree be garbage-collected even if the activity
    // object is still referenced somewhere.
    target.tvTypeName = null;
    target.tvName = null;
    target.tvLicense = null;
    target.tvConstructionNum = null;
    target.tvPrincipalName = null;
    target.tvPrincipalMobile = null;
    target.tvIdCard = null;
    target.recyclerViewIdcard = null;
    target.recyclerViewConstructions = null;
    target.llName = null;
    target.llLicense = null;
  }
}
