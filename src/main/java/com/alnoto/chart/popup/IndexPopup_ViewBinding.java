/*
 * Connects IndexPopup's index layout and title fields and its back, reset and confirm clicks to
 * views found in a source view, and releases them on unbind.
 */
package com.alnoto.chart.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class IndexPopup_ViewBinding implements Unbinder {
  private IndexPopup target;

  private View view2131296557;

  private View view2131297357;

  private View view2131297118;

  public IndexPopup_ViewBinding(final IndexPopup target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its quoted description if source lacks the id or, for the typed
    // lookups, the view is of another class.
    target.indexLayout = Utils.findRequiredViewAsType(source, R.id.index_layout, "field 'indexLayout'", IndexableLayout.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131296557 = view;
    // Back goes to onClickBack, which only dismisses; reset and confirm both go to onViewClicked.
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rest, "method 'onViewClicked'");
    view2131297357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view2131297118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IndexPopup target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so the popup must not use its index layout or title
    // again.
    target.indexLayout = null;
    target.tvCategoryName = null;

    // Each of the three kept views loses its listener; they are held in fields only for this.
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131297357.setOnClickListener(null);
    view2131297357 = null;
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
  }
}
