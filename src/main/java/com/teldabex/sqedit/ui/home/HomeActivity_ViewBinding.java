/*
 * Connects a HomeActivity to its inflated layout. The constructor looks up each required view by
 * resource id, casts it to the field's type and stores it on the target. It then attaches click
 * listeners to the five floating action buttons, and each listener forwards to one of the
 * activity's scheduling handlers. All lookups happen once, in the constructor, so the source view
 * must already contain every listed id.
 */
package com.teldabex.sqedit.ui.home;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.ProgressView;
import com.teldabex.sqedit.ui.schedule.views.SearchView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Each findRequired call throws an exception naming the quoted field or method when the id is
   * absent or the view has the wrong type. A layout missing any of these ids therefore stops
   * binding at that point and leaves the later fields unset.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.mMenuFab = Utils.findRequiredViewAsType(source, R.id.menu_fab, "field 'mMenuFab'", FloatingActionMenu.class);
    // One local view is reused for each button: it is found once, cast into the field, then given
    // a listener on that same object.
    View view;
    view = Utils.findRequiredView(source, R.id.whatsapp_fab, "field 'mWhatsappFab' and method 'onClickScheduleWhatsApp'");
    target.mWhatsappFab = Utils.castView(view, R.id.whatsapp_fab, "field 'mWhatsappFab'", FloatingActionButton.class);
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread has run
    // again, so a fast double tap triggers the handler once. The first two handlers receive the
    // clicked view; the SMS, phone and email handlers take no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScheduleWhatsApp(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.whatsapp_business_fab, "field 'mWhatsappBusinessFab' and method 'onClickScheduleWhatsAppBusiness'");
    target.mWhatsappBusinessFab = Utils.castView(view, R.id.whatsapp_business_fab, "field 'mWhatsappBusinessFab'", FloatingActionButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScheduleWhatsAppBusiness(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_fab, "field 'mSmsFab' and method 'onClickScheduleSMS'");
    target.mSmsFab = Utils.castView(view, R.id.sms_fab, "field 'mSmsFab'", FloatingActionButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScheduleSMS();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_fab, "field 'mPhoneFab' and method 'onClickSchedulePhone'");
    target.mPhoneFab = Utils.castView(view, R.id.phone_fab, "field 'mPhoneFab'", FloatingActionButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSchedulePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.email_fab, "field 'mEmailFab' and method 'onClickScheduleEmail'");
    target.mEmailFab = Utils.castView(view, R.id.email_fab, "field 'mEmailFab'", FloatingActionButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScheduleEmail();
      }
    });
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", ProgressView.class);
  }

  @Override
  public void unbind() {
  }
}
