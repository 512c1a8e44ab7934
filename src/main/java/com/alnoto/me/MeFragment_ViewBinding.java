/*
 * Wires MeFragment's fields and click handlers to views under the fragment's root view. The
 * constructor looks up each id under source and fails at once if a required view is missing or of
 * the wrong type. It assigns the five fields and sets debouncing click listeners on four rows. Two
 * of those rows, rl_suggest and rl_about_me, have no field in the fragment, so only this binder
 * holds them. unbind nulls the fields and detaches the four listeners. It may run only once per
 * binder.
 */
package com.alnoto.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View llProfileView;

  private View rlSmsAccountView;

  private View rlSuggestView;

  private View rlAboutMeView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // ll_profile is both a field and a click target, so one lookup feeds the cast, the stored
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.ll_profile, "field 'llProfile' and method 'onLlprofileClicked'");
    target.llProfile = Utils.castView(view, R.id.ll_profile, "field 'llProfile'", LinearLayout.class);
    llProfileView = view;
    // Debouncing ignores clicks until the main thread runs the re-enable step it posts, so a
    // double tap opens the profile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlprofileClicked();
      }
    });
    target.circle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'circle'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sms_account, "field 'rlSmsAccount' and method 'onRlSmsClicked'");
    target.rlSmsAccount = Utils.castView(view, R.id.rl_sms_account, "field 'rlSmsAccount'", RelativeLayout.class);
    rlSmsAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlSmsClicked();
      }
    });
    // Looked up only for its click handler, yet it is still required, so a layout without
    // rl_suggest throws here.
    view = Utils.findRequiredView(source, R.id.rl_suggest, "method 'onRlSuggestClicked'");
    rlSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlSuggestClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_me, "method 'onRlAboutMeClicked'");
    rlAboutMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlAboutMeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Throws on a repeat call because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llProfile = null;
    target.circle = null;
    target.tvName = null;
    target.tvCompany = null;
    target.rlSmsAccount = null;

    // Each clickable view's listener is removed, so none of them keeps a reference to the fragment
    // after unbind.
    llProfileView.setOnClickListener(null);
    llProfileView = null;
    rlSmsAccountView.setOnClickListener(null);
    rlSmsAccountView = null;
    rlSuggestView.setOnClickListener(null);
    rlSuggestView = null;
    rlAboutMeView.setOnClickListener(null);
    rlAboutMeView = null;
  }
}
