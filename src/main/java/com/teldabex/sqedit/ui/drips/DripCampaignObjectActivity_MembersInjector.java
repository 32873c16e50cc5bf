package com.teldabex.sqedit.ui.drips;

import app.db.LocalDataSource;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class DripCampaignObjectActivity_MembersInjector {

  public static void injectAccountComponent(DripCampaignObjectActivity instance, LocalDataSource accountComponent) {
    instance.accountComponent = accountComponent;
  }
}
