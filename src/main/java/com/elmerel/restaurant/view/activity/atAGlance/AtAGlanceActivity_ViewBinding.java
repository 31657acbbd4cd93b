/*
 * Connects an AtAGlanceActivity to its layout: taps on the from and to date rows open the date
 * pickers through selectStartDate and selectEndDate. The one-argument constructor uses the
 * window's decor view as the root.
 */
package com.elmerel.restaurant.view.activity.atAGlance;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmerel.restaurant.R;

public final class AtAGlanceActivity_ViewBinding implements Unbinder {
  private AtAGlanceActivity target;

  private View viewDateLLFrom;

  private View viewDateLLTo;

  @UiThread
  public AtAGlanceActivity_ViewBinding(AtAGlanceActivity target) {
    // Uses the decor view as root, so it must run after setContentView, or dateLLFrom cannot be
    // found and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtAGlanceActivity_ViewBinding(final AtAGlanceActivity target, View source) {
    this.target = target;

    View view;
    // Both rows are required: a missing id throws, with the target method named in the message.
    view = Utils.findRequiredView(source, R.id.dateLLFrom, "method 'selectStartDate'");
    viewDateLLFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.dateLLTo, "method 'selectEndDate'");
    viewDateLLTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectEndDate();
      }
    });
  }

  @Override
  public void unbind() {
    AtAGlanceActivity target = this.target;
    // target is non-null only between construction and the first unbind, so a repeated unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners lets go of the anonymous classes that capture the activity; the view
    // fields are then released.
    viewDateLLFrom.setOnClickListener(null);
    viewDateLLFrom = null;
    viewDateLLTo.setOnClickListener(null);
    viewDateLLTo = null;
  }
}
