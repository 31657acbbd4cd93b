/*
 * Binds an AccountFragment's views under a given root view: six views go straight into the
 * fragment's fields, and seven clickable views are wired to fragment methods through debouncing
 * listeners that call back into the captured target. Only logout and aboutBTN serve as both a
 * field and a click source; the other clickable views live only in the private fields, so unbind
 * can find them again. unbind may run once, and it removes every listener so the views no longer
 * reference the fragment.
 */
package com.elmerel.restaurant.view.fragment.account;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmerel.restaurant.R;

public final class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  private View viewLogout;

  private View viewAboutBTN;

  private View viewRl;

  private View viewEmailRL;

  private View viewFinanceBTN;

  private View viewSubcriptionBTN;

  private View viewCallRL;

  /**
   * No decor-view shortcut exists here, so the caller must pass the view whose subtree holds every
   * one of these ids.
   */
  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the logOut field and the logout listener; castView then checks that
    // the view is a RelativeLayout and throws otherwise.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logOut' and method 'logout'");
    target.logOut = Utils.castView(view, R.id.logout, "field 'logOut'", RelativeLayout.class);
    viewLogout = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, so a quick
    // double tap reaches logout only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
    // Views bound by type alone get no listener; if the layout holds a different class under the
    // id, the lookup throws here.
    target.locationsRV = Utils.findRequiredViewAsType(source, R.id.locationsRV, "field 'locationsRV'", RecyclerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.showList = Utils.findRequiredViewAsType(source, R.id.showList, "field 'showList'", AppCompatImageView.class);
    target.financeTV = Utils.findRequiredViewAsType(source, R.id.financeTV, "field 'financeTV'", AppCompatTextView.class);
    target.mobileNumTV = Utils.findRequiredViewAsType(source, R.id.mobTV, "field 'mobileNumTV'", AppCompatTextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.aboutBTN, "field 'aboutBTN' and method 'gotoAbout'");
    target.aboutBTN = Utils.castView(view, R.id.aboutBTN, "field 'aboutBTN'", CardView.class);
    viewAboutBTN = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoAbout();
      }
    });
    // Clicks on the rl view route to showHideRestaturant; the view itself is kept only in
    // viewRl and never reaches the fragment.
    view = Utils.findRequiredView(source, R.id.rl, "method 'showHideRestaturant'");
    viewRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHideRestaturant();
      }
    });
    view = Utils.findRequiredView(source, R.id.emailRL, "method 'sendMail'");
    viewEmailRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMail();
      }
    });
    view = Utils.findRequiredView(source, R.id.financeBTN, "method 'gotoFinanceScreen'");
    viewFinanceBTN = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoFinanceScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.subcriptionBTN, "method 'gotoSubcriptionScreen'");
    viewSubcriptionBTN = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoSubcriptionScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.callRL, "method 'call'");
    viewCallRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.call();
      }
    });
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled and then listeners removed; both are needed, because each listener still
    // holds the fragment through target.
    target.logOut = null;
    target.locationsRV = null;
    target.name = null;
    target.showList = null;
    target.financeTV = null;
    target.mobileNumTV = null;
    target.email = null;
    target.aboutBTN = null;

    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewAboutBTN.setOnClickListener(null);
    viewAboutBTN = null;
    viewRl.setOnClickListener(null);
    viewRl = null;
    viewEmailRL.setOnClickListener(null);
    viewEmailRL = null;
    viewFinanceBTN.setOnClickListener(null);
    viewFinanceBTN = null;
    viewSubcriptionBTN.setOnClickListener(null);
    viewSubcriptionBTN = null;
    viewCallRL.setOnClickListener(null);
    viewCallRL = null;
  }
}
