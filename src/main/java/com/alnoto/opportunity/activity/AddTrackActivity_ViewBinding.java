/*
 * Connects AddTrackActivity to its layout. The constructor finds seven views by id and stores them
 * in the activity's fields. It also gives four clickable views debounced listeners that call the
 * activity's click methods. Those four views are kept in this object's own fields so that unbind
 * can later remove their listeners. unbind is meant to run once after construction: it clears the
 * activity fields and the listeners, and it throws if called again.
 */
package com.alnoto.opportunity.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;
import com.alnoto.opportunity.view.FollowUpLayout;
import com.alnoto.opportunity.view.InvitationLayout;
import com.alnoto.opportunity.view.SeeSceneLayout;
import com.alnoto.opportunity.view.SignLayout;

public class AddTrackActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here means the bindings are already
   * cleared.
   */
  private AddTrackActivity target;

  /**
   * These views only carry click listeners and are not exposed to the activity; they are kept here
   * just so unbind can detach them.
   */
  private View llMattersView;
  private View llTrackTimeView;
  private View llFollowPeopleView;
  private View tvCommitView;
  
  public AddTrackActivity_ViewBinding(AddTrackActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set or
    // the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddTrackActivity_ViewBinding(final AddTrackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvMatter = Utils.findRequiredViewAsType(source, R.id.tv_matter, "field 'tvMatter'", TextView.class);
    target.invitationLayout = Utils.findRequiredViewAsType(source, R.id.invitationLayout, "field 'invitationLayout'", InvitationLayout.class);
    target.seeSceneLayout = Utils.findRequiredViewAsType(source, R.id.seeSceneLayout, "field 'seeSceneLayout'", SeeSceneLayout.class);
    target.signLayout = Utils.findRequiredViewAsType(source, R.id.signLayout, "field 'signLayout'", SignLayout.class);
    target.followUpLayout = Utils.findRequiredViewAsType(source, R.id.followUpLayout, "field 'followUpLayout'", FollowUpLayout.class);
    target.tvFollowPeople = Utils.findRequiredViewAsType(source, R.id.tv_follow_people, "field 'tvFollowPeople'", TextView.class);
    target.tvTrackTime = Utils.findRequiredViewAsType(source, R.id.tv_track_time, "field 'tvTrackTime'", TextView.class);
    // The single local is reused: each click view is found, remembered in its field, and given its
    // listener before the next lookup.
    view = Utils.findRequiredView(source, R.id.ll_matters, "method 'clickMatters'");
    llMattersView = view;
    // The debouncing listener drops repeat clicks that arrive while a click is still being
    // dispatched, so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMatters();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_track_time, "method 'clickTrackTime'");
    llTrackTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTrackTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow_people, "method 'clickFollowPeople'");
    llFollowPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFollowPeople();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'clickCommit'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommit();
      }
    });
  }

  @Override
  public void unbind() {
    AddTrackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second call fails at the check above instead of nulling
    // the fields twice.
    this.target = null;

    target.tvMatter = null;
    target.invitationLayout = null;
    target.seeSceneLayout = null;
    target.signLayout = null;
    target.followUpLayout = null;
    target.tvFollowPeople = null;
    target.tvTrackTime = null;

    // Removing each listener drops the view's reference to the activity through the anonymous
    // listener; the fields are non-null here because the constructor always sets them.
    llMattersView.setOnClickListener(null);
    llMattersView = null;
    llTrackTimeView.setOnClickListener(null);
    llTrackTimeView = null;
    llFollowPeopleView.setOnClickListener(null);
    llFollowPeopleView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
