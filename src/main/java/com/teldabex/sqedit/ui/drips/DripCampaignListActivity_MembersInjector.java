package com.teldabex.sqedit.ui.drips;

import app.db.LocalDataSource;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class DripCampaignListActivity_MembersInjector {

  public static void injectAccountComponent(DripCampaignListActivity instance, LocalDataSource accountComponent) {
    instance.accountComponent = accountComponent;
  }
}
