/*
 * Abstract AppCompat activity base that, in onCreate, builds the per-activity injection component,
 * creates a main-thread handler and an AdManager, and registers a Broadcaster, then releases them
 * in onDestroy. setContentView looks for a view with id toolbar, installs it as the support action
 * bar and turns on home, up and title display, then calls setUpToolbar and the onViewReady hook
 * for subclasses. Further helpers show toasts, track a single Snackbar, drive the shared
 * LoadingDialog and post to the handler. The paused and resumed flags follow the pause and resume
 * callbacks.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.google.android.material.snackbar.Snackbar;

import app.broadcast.Broadcaster;
import app.core.AdManager;
import app.core.LoadingDialog;
import app.di.ActivityInjector;
import app.di.DaggerAppComponent;
import app.di2.ActivityModule;
import app.common.ContextProvider;

public abstract class BaseActivity extends AppCompatActivity implements Broadcaster.BridgeListener {
   /**
    * Registered in onCreate with this activity as its BridgeListener and unregistered in
    * onDestroy; null before onCreate.
    */
   private Broadcaster navigator;
   /**
    * Created in onCreate and disabled in onDestroy; getDialogHelper creates one on demand if it is
    * still null.
    */
   private AdManager dialogHelper;
   /**
    * Created in onCreate on the main thread, so post, postDelayed and both removal methods need
    * onCreate to have run first.
    */
   protected Handler handler;
   /**
    * Set by onPause and cleared by onResume; resumed is the reverse, so both are false until the
    * first of those callbacks.
    */
   protected boolean paused;
   protected boolean resumed;
   /**
    * Filled at most once, by the first setContentView call that finds a view with id toolbar.
    */
   protected Toolbar toolbar;
   private ActivityInjector appComponent;
   /**
    * At most one Snackbar is tracked: showSnackbar dismisses the previous one before replacing it,
    * and dismissSnackbar clears the field.
    */
   protected Snackbar snackbar;

   // Uses the activity's manifest label when it has one, otherwise re-applies the current title
   private void updateActionBarTitle() {
      ActionBar actionBar = this.getSupportActionBar();
      ActivityInfo info = null;

      try {
         // Flag 128 is PackageManager.GET_META_DATA; any lookup failure leaves info null, which
         // takes the fallback branch below.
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

         // Fallback when there is no manifest label; a null from getTitle() is replaced by an empty
         // string.
         actionBar.setTitle(actionBar.getTitle() == null ? "" : actionBar.getTitle());
      }

   }

   public void showToast(String message) {
      // Duration 0 is Toast.LENGTH_SHORT; the int overload below does the same with a string
      // resource.
      Toast.makeText(this.getContext(), message, 0).show();
   }

   @Override
   public void onIntentResult(Intent intent, String value) {
   }

   public void removeCallbacks(Runnable runnable) {
      this.handler.removeCallbacks(runnable);
   }

   protected Context getContext() {
      return this;
   }

   public void removeAllCallbacks() {
      // A null token removes every pending runnable and message on this handler, not only those
      // queued through post or postDelayed.
      this.handler.removeCallbacksAndMessages(null);
   }

   public void dismissSnackbar() {
      Snackbar current = this.snackbar;
      if (current != null) {
         current.dismiss();
         this.snackbar = null;
      }

   }

   protected Activity getActivity() {
      return this;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // The component is built before super.onCreate from an ActivityModule for this activity plus
      // the application-wide component, which needs the Application to be MyApplication; fragments
      // reach it through BaseFragment.getAppComponent.
      this.appComponent = DaggerAppComponent.builder().activityModule(new ActivityModule(this)).appComponent(((MyApplication)this.getApplication()).getAppComponent()).build();
      super.onCreate(savedInstanceState);
      // ContextProvider receives this activity, then the application context, then the
      // MyApplication instance, in that order.
      ContextProvider.setContext(this);
      ContextProvider.setContext(this.getApplicationContext());
      ContextProvider.setContext(MyApplication.getInstance());
      this.handler = new Handler();
      this.dialogHelper = AdManager.create(this);
      this.navigator = Broadcaster.register(this.getContext(), this);
   }

   @Override
   protected void onDestroy() {
      // Pending handler work is dropped first so queued runnables do not run after the activity is
      // destroyed.
      this.removeAllCallbacks();
      this.navigator.unregister();
      AdManager helper = this.dialogHelper;
      if (helper != null) {
         helper.disable();
      }

      super.onDestroy();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == android.R.id.home) {
         // The toolbar's home/up item behaves like the back button and the event is consumed.
         this.onBackPressed();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   protected void onPause() {
      super.onPause();
      this.paused = true;
      this.resumed = false;
   }

   @Override
   protected void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
   }

   @Override
   protected void onResume() {
      super.onResume();
      this.resumed = true;
      this.paused = false;
   }

   @Override
   protected void onStart() {
      super.onStart();
   }

   @Override
   protected void onStop() {
      super.onStop();
   }

   public AdManager getDialogHelper() {
      // Covers calls made before onCreate has created the helper; otherwise the instance from
      // onCreate is returned.
      if (this.dialogHelper == null) {
         this.dialogHelper = AdManager.create(this);
      }

      return this.dialogHelper;
   }

   public Broadcaster getNavigator() {
      return this.navigator;
   }

   public ActivityInjector getAppComponent() {
      return this.appComponent;
   }

   public void hideLoadingDialog() {
      LoadingDialog.getInstance(this.getContext()).dismiss();
   }

   public void post(Runnable runnable) {
      this.handler.post(runnable);
   }

   public void postDelayed(Runnable runnable, long delayMillis) {
      this.handler.postDelayed(runnable, delayMillis);
   }

   protected void onViewReady() {
   }

   protected boolean setUpToolbar() {
      // Returns true when there is no action bar and nothing was configured, false after the title
      // was refreshed; configureActionBar uses the same convention.
      if (this.getSupportActionBar() == null) {
         return true;
      } else {
         this.updateActionBarTitle();
         return false;
      }
   }

   public void showToast(int messageRes) {
      Toast.makeText(this.getContext(), messageRes, 0).show();
   }

   protected boolean configureActionBar(boolean first, boolean second, boolean third) {
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar == null) {
         return true;
      } else {
         // The three flags drive show-home, home-as-up and show-title in that order;
         // setContentView passes true for all three.
         actionBar.setDisplayShowHomeEnabled(first);
         actionBar.setDisplayHomeAsUpEnabled(second);
         actionBar.setDisplayShowTitleEnabled(third);
         this.updateActionBarTitle();
         return false;
      }
   }

   public void showLoadingDialog() {
      LoadingDialog.getInstance(this.getContext()).showMessageRes(R.string.loading);
   }

   protected Snackbar showSnackbar(View view, String text, int duration, int actionRes, View.OnClickListener listener) {
      this.dismissSnackbar();
      this.snackbar = Snackbar.make(view, text, duration);
      // Only a positive resource id adds an action button; with 0 the listener is ignored.
      if (actionRes > 0) {
         this.snackbar.setAction(actionRes, listener);
      }

      this.snackbar.show();
      return this.snackbar;
   }

   @Override
   public void setContentView(int layoutResId) {
      super.setContentView(layoutResId);
      // Binding runs before the toolbar lookup, so bound views exist when setUpToolbar and
      // onViewReady run.
      ButterKnife.bind(this);
      // Only the first call that finds the toolbar installs it; later calls skip the lookup and
      // keep the same support action bar.
      if (this.toolbar == null) {
         this.toolbar = (Toolbar)this.findViewById(R.id.toolbar);
         Toolbar toolbarView = this.toolbar;
         if (toolbarView != null) {
            this.setSupportActionBar(toolbarView);
            this.configureActionBar(true, true, true);
         }
      }

      this.setUpToolbar();
      // Subclasses get onViewReady after views are bound and the action bar is configured.
      this.onViewReady();
   }

   @Override
   public void setContentView(View view) {
      // Unlike the layout-id overload, this one does no ButterKnife binding; toolbar setup and
      // hooks are the same.
      super.setContentView(view);
      if (this.toolbar == null) {
         this.toolbar = (Toolbar)this.findViewById(R.id.toolbar);
         Toolbar toolbarView = this.toolbar;
         if (toolbarView != null) {
            this.setSupportActionBar(toolbarView);
            this.configureActionBar(true, true, true);
         }
      }

      this.setUpToolbar();
      this.onViewReady();
   }

   @Override
   public void setTitle(int titleRes) {
      // Sets the support action bar title rather than the window title, so an action bar must
      // exist when this is called.
      this.getSupportActionBar().setTitle(titleRes);
   }
}
