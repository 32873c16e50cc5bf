/*
 * Adds keyboard, toast, loading, connection-error and data-loaded callbacks to the presenter view
 * contract.
 */
package app.dialog;

import app.presenter.Presenter;

public interface MvpView extends Presenter.MvpView {
   void hideKeyboard();

   void showToast(String message);

   void showNoConnectionError();

   void showToast(int messageRes);

   void showLoading(boolean loading);

   void onDataLoaded();
}
