/*
 * Connects an ItemListFragment to views found under a source root: it fills the fragment's search
 * field and wires three views so that a click on each calls one fragment method. The clickable
 * views are kept in fields so unbind can detach their listeners once, when the fragment's views
 * are released.
 */
package com.elmerel.restaurant.view.fragment.itemLists;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmerel.restaurant.R;

public final class ItemListFragment_ViewBinding implements Unbinder {
  private ItemListFragment target;

  private View view2131362175;

  private View view2131361942;

  private View view2131361903;

  @UiThread
  public ItemListFragment_ViewBinding(final ItemListFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing or the view is not an AppCompatEditText;
    // the field is assigned directly, so it cannot be private in the fragment.
    target.searchItem = Utils.findRequiredViewAsType(source, R.id.searchItem, "field 'searchItem'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.sideMenu, "method 'changeFragmentToMainMenu'");
    view2131362175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeFragmentToMainMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.categoryIV, "method 'changeFragmentToCategory'");
    view2131361942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeFragmentToCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBT, "method 'backButton'");
    view2131361903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backButton();
      }
    });
  }

  @Override
  public void unbind() {
    ItemListFragment target = this.target;
    // Nulling target first makes a second unbind call fail here; clearing the listeners drops the
    // references they hold to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchItem = null;

    view2131362175.setOnClickListener(null);
    view2131362175 = null;
    view2131361942.setOnClickListener(null);
    view2131361942 = null;
    view2131361903.setOnClickListener(null);
    view2131361903 = null;
  }
}
