/*
 * Fragment base that runs argument parsing, view inflation, ButterKnife binding and a Broadcaster
 * registration through the fragment lifecycle and gives subclasses hooks at each step. onCreate
 * calls initArguments then onRestoreArguments and registers the broadcaster; onCreateView inflates
 * getLayoutResId, binds views, then calls onViewReady and onPostCreate. The host activity, kept
 * from onAttach to onDetach, backs getContext and supplies the injection component when it is a
 * BaseActivity or BaseMvpActivity. Teardown unbinds views, clears handler work, unregisters the
 * broadcaster and dismisses any Snackbar.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teldabex.sqedit.R;
import com.google.android.material.snackbar.Snackbar;

import app.broadcast.Broadcaster;
import app.core.AdManager;
import app.core.LoadingDialog;
import app.di.ActivityInjector;

public class BaseFragment extends Fragment implements Broadcaster.BridgeListener {
   private Unbinder unbinder;
   private BaseFragment selfFragment;
   private AdManager dialogHelper;
   private Broadcaster navigator;
   /**
    * Set in onAttach and cleared in onDetach; getContext falls back to it when getActivity returns
    * null.
    */
   private FragmentActivity hostActivity;
   /**
    * Created with the fragment, on the looper of the thread that constructs it; pending work is
    * cleared in onDestroy.
    */
   protected Handler handler = new Handler();
   protected View rootView;
   protected Snackbar snackbar;

   public void onPostCreate(Bundle savedInstanceState) {
   }

   public void showLoading() {
      this.showLoading(R.string.loading);
   }

   public void showLoading(int messageRes) {
      this.showLoading(this.getString(messageRes));
   }

   /**
    * The shared dialog is dismissed and then shown with the new message; any exception from either
    * step is swallowed.
    */
   public void showLoading(String message) {
      try {
         LoadingDialog.getInstance(this.getContext()).dismiss();
         LoadingDialog.getInstance(this.getContext()).showMessage(message);
      } catch (Exception e) {
      }

   }

   public void onHideLoading() {
   }

   public void showToast(String message) {
      Toast.makeText(this.getContext(), message, 0).show();
   }

   @Override
   public void onIntentResult(Intent intent, String value) {
   }

   public void dismissSnackbar() {
      Snackbar current = this.snackbar;
      if (current != null) {
         current.dismiss();
         this.snackbar = null;
      }

   }

   public AdManager getDialogHelper() {
      if (this.dialogHelper == null) {
         this.dialogHelper = AdManager.create(this.getContext());
      }

      return this.dialogHelper;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // The cast requires the host context to be a FragmentActivity.
      this.hostActivity = (FragmentActivity)context;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Arguments are parsed before saved state reaches onRestoreArguments; the arguments bundle
      // is null when none were set, and savedInstanceState is null on a first creation.
      this.initArguments(this.getArguments());
      this.onRestoreArguments(savedInstanceState);
      this.selfFragment = this;
      this.navigator = Broadcaster.register(this.getContext(), this);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // A layout id of 0, the default, gives an empty LinearLayout so binding and the hooks still
      // have a root view.
      if (this.getLayoutResId() == 0) {
         this.rootView = new LinearLayout(this.getContext());
      } else {
         this.rootView = inflater.inflate(this.getLayoutResId(), container, false);
      }

      // The Unbinder is kept for onDestroyView; onViewReady runs after binding and before
      // onPostCreate.
      this.unbinder = ButterKnife.bind(this, this.rootView);
      this.onViewReady();
      this.onPostCreate(savedInstanceState);
      return this.rootView;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Drops pending posts so they do not run after the fragment is destroyed; the snackbar is
      // dismissed last.
      this.handler.removeCallbacksAndMessages(null);
      this.navigator.unregister();
      this.dismissSnackbar();
   }

   @Override
   public void onDestroyView() {
      // onHideLoading runs while the views are still bound, before the Unbinder releases them.
      this.onHideLoading();
      Unbinder currentUnbinder = this.unbinder;
      if (currentUnbinder != null) {
         currentUnbinder.unbind();
      }

      super.onDestroyView();
   }

   @Override
   public void onDetach() {
      super.onDetach();
      this.hostActivity = null;
      this.dismissSnackbar();
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
   }

   public Broadcaster getNavigator() {
      return this.navigator;
   }

   public ActivityInjector getAppComponent() {
      // Returns null when detached or when the host is neither a BaseActivity nor a BaseMvpActivity.
      FragmentActivity host = this.hostActivity;
      if (host instanceof BaseActivity) {
         return ((BaseActivity)host).getAppComponent();
      }
      if (host instanceof BaseMvpActivity) {
         return ((BaseMvpActivity<?, ?, ?>)host).getAppComponent();
      }

      return null;
   }

   @Override
   public FragmentActivity getContext() {
      // Returns null when the fragment has no activity and onDetach has already cleared the stored
      // host.
      return this.getActivity() != null ? this.getActivity() : this.hostActivity;
   }

   public void initArguments(Bundle arguments) {
   }

   public BaseFragment getSelfFragment() {
      return this.selfFragment;
   }

   /**
    * Subclasses return a layout resource to inflate; 0 keeps the placeholder root.
    */
   public int getLayoutResId() {
      return 0;
   }

   public void hideLoadingDialog() {
      LoadingDialog.getInstance(this.getContext()).dismiss();
   }

   public void onRestoreArguments(Bundle savedInstanceState) {
   }

   protected void post(Runnable runnable) {
      this.handler.post(runnable);
   }

   protected void postDelayed(Runnable runnable, long delayMillis) {
      this.handler.postDelayed(runnable, delayMillis);
   }

   public void onViewReady() {
   }
}
