/*
 * Abstract MVP activity base: onCreate builds the per-activity injection component, registers a
 * receiver for toast broadcasts and a Broadcaster, and creates an AdManager and an
 * AnalyticsHelper, and onDestroy undoes the registrations. The activity serves as its own MvpView,
 * implementing keyboard hiding, toasts that replace one another, the shared loading dialog and a
 * logged no-connection error. Its tracked toast is cancelled on pause and the loading dialog is
 * dismissed on stop.
 */
package app.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.teldabex.sqedit.MyApplication;

import app.common.ContextProvider;
import app.common.Logger2;

import app.broadcast.Broadcaster;
import app.core.AdManager;
import app.core.LoadingDialog;
import app.di.ActivityInjector;
import app.di.DaggerAppComponent;
import app.di2.ActivityModule;
import app.presenter.MvpActivity;
import app.presenter.Presenter;
import analytics.AnalyticsHelper;

public abstract class BaseMvpActivity<P extends Presenter<V, S>, V extends MvpView, S extends Presenter.ViewState> extends MvpActivity<P, V, S> implements MvpView, Broadcaster.BridgeListener {
   private AdManager dialogHelper;
   /**
    * Screen and event analytics for subclasses; set in onCreate.
    */
   protected AnalyticsHelper analytics;
   /**
    * Bound to the main looper, so posted work runs on the UI thread whichever thread created the
    * activity.
    */
   public final Handler handler = new Handler(Looper.getMainLooper());
   private ActivityInjector appComponent;
   private Broadcaster navigator;
   /**
    * Last toast shown by showToast; the next showToast and onPause cancel it.
    */
   private Toast currentToast = null;
   private BaseMvpActivity<P, V, S>.ToastReceiver receiver;

   private void registerToastReceiver() {
      try {
         ToastReceiver toastReceiver = new ToastReceiver();
         this.receiver = toastReceiver;
         if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 the third argument 4 is Context.RECEIVER_NOT_EXPORTED, registering the
            // receiver as not exported; older versions use the two-argument form. A registration
            // failure is only printed, with the receiver field already set.
            this.registerReceiver(toastReceiver, new IntentFilter("broadcast_show_toast_message"), 4);
         } else {
            this.registerReceiver(toastReceiver, new IntentFilter("broadcast_show_toast_message"));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private void unregisterToastReceiver() {
      try {
         // unregisterReceiver throws when the receiver is not registered, for instance after a
         // failed registration; that is printed, not rethrown.
         this.unregisterReceiver(this.receiver);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private void cancelCurrentToast() {
      Toast toast = this.currentToast;
      if (toast != null) {
         toast.cancel();
      }

   }

   @Override
   public void hideKeyboard() {
      View focusedView = this.getCurrentFocus();
      if (focusedView != null) {
         // input_method is Context.INPUT_METHOD_SERVICE; nothing happens when no view has focus,
         // since the window token comes from the focused view.
         InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService("input_method");
         inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
      }

   }

   public Broadcaster getNavigator() {
      return this.navigator;
   }

   @Override
   protected V getMvpView() {
      // Unchecked cast: subclasses must themselves implement V.
      return (V) this;
   }

   protected void hideLoadingDialog() {
      LoadingDialog.getInstance(this.getContext()).dismiss();
   }

   protected void showLoadingDialog() {
      LoadingDialog.getInstance(this.getContext()).showLoading();
   }

   @Override
   public void showToast(String message) {
      this.cancelCurrentToast();
      // The previous toast is cancelled even for a null or empty message, so an empty message just
      // clears the current toast.
      if (!TextUtils.isEmpty(message)) {
         Toast toast = Toast.makeText(this, message, 0);
         this.currentToast = toast;
         toast.show();
      }

   }

   // Uses the activity's manifest label when it has one, otherwise re-applies the current title
   protected void updateActionBarTitle() {
      ActionBar actionBar = this.getSupportActionBar();
      ActivityInfo info = null;

      try {
         info = this.getPackageManager().getActivityInfo(this.getComponentName(), 128);
      } catch (Exception e) {
      }

      if (actionBar != null) {
         if (info != null) {
            int labelRes = info.labelRes;
            if (labelRes != 0) {
               actionBar.setTitle(labelRes);
               return;
            }
         }

         actionBar.setTitle(actionBar.getTitle() == null ? "" : actionBar.getTitle());
      }

   }

   @Override
   public void onDataLoaded() {
   }

   @Override
   public void onIntentResult(Intent intent, String value) {
   }

   public Context getContext() {
      return this;
   }

   public Context getActivityContext() {
      return this;
   }

   protected void trackScreen(String screenName) {
      // analytics is created in onCreate, so this needs onCreate to have run.
      this.analytics.trackScreen(screenName);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Built before super.onCreate from an ActivityModule and the application component, as in
      // BaseActivity; BaseFragment reaches it through getAppComponent.
      this.appComponent = DaggerAppComponent.builder().activityModule(new ActivityModule(this)).appComponent(((MyApplication)this.getApplication()).getAppComponent()).build();
      super.onCreate(savedInstanceState);
      ContextProvider.setContext(this);
      ContextProvider.setContext(this.getApplicationContext());
      ContextProvider.setContext(MyApplication.getInstance());
      // The toast receiver is registered before the Broadcaster; onDestroy unregisters them in the
      // same order.
      this.registerToastReceiver();
      this.navigator = Broadcaster.register(this.getContext(), this);
      this.dialogHelper = AdManager.create(this);
      this.analytics = new AnalyticsHelper(this);
   }

   @Override
   protected void onDestroy() {
      this.unregisterToastReceiver();
      this.navigator.unregister();
      AdManager helper = this.dialogHelper;
      if (helper != null) {
         helper.disable();
      }

      super.onDestroy();
   }

   @Override
   protected void onPause() {
      super.onPause();
      this.cancelCurrentToast();
   }

   @Override
   protected void onStop() {
      super.onStop();
      // Dismisses the shared loading dialog whenever the activity stops, even if showLoading(true)
      // was the last call.
      this.hideLoadingDialog();
   }

   @Override
   public void showNoConnectionError() {
      // Only logs; no message reaches the user.
      Logger2.log("ERROR", "NO CONNECTIONs");
   }

   @Override
   public void showToast(int messageRes) {
      // Resolves the resource and goes through the string overload, so the cancel-and-replace rule
      // applies.
      this.showToast(this.getString(messageRes));
   }

   public Activity getActivity() {
      return this;
   }

   @Override
   public void showLoading(boolean loading) {
      if (loading) {
         this.showLoadingDialog();
      } else {
         this.hideLoadingDialog();
      }

   }

   public ActivityInjector getAppComponent() {
      return this.appComponent;
   }

   public AdManager getDialogHelper() {
      if (this.dialogHelper == null) {
         this.dialogHelper = AdManager.create(this);
      }

      return this.dialogHelper;
   }

   public class ToastReceiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context context, Intent intent) {
         // The int extra defaults to -1 when missing; any other value is taken as a string
         // resource id and shown as a short toast that is not kept in currentToast, so onPause
         // does not cancel it.
         if (intent == null || intent.getIntExtra("key_bundle_show_toast", -1) != -1) {
            Toast.makeText(BaseMvpActivity.this, BaseMvpActivity.this.getResources().getString(intent.getIntExtra("key_bundle_show_toast", -1)), 0).show();
         }

      }
   }
}
