package com.teldabex.sqedit.ui.subscription.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.SkuDetails;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import app.log.FileLogger;
import com.teldabex.sqedit.subscription.billing.BillingManager;
import com.teldabex.sqedit.subscription.model.SubscriptionInfo;
import com.teldabex.sqedit.ui.signin.SignInActivity;

import java.util.ArrayList;

public class SubscribeActivity extends Activity {

    private AppCompatTextView sub1PriceView;
    private AppCompatTextView sub2PriceView;

    private AppCompatTextView sub1IntroPriceView;
    private AppCompatTextView sub2IntroPriceView;

    private AppCompatImageView sub1StrikeThroughView;
    private AppCompatImageView sub2StrikeThroughView;

    private View discountView;
    private View discountFooterView;

    public AppCompatImageView closeButton;

    public AppCompatButton monthlyButton;

    public AppCompatButton yearlyButton;

    public BillingManager billingManager;

    /**
     * With CLEAR_TOP, an instance already in the task is brought forward and the activities above
     * it are closed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SubscribeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void bindViews() {

        sub1PriceView = findViewById(R.id.sub1_price_view);
        sub2PriceView = findViewById(R.id.sub2_price_view);

        sub1IntroPriceView = findViewById(R.id.sub1_intro_price_view);
        sub2IntroPriceView = findViewById(R.id.sub2_intro_price_view);

        sub1StrikeThroughView = findViewById(R.id.sub1_price_strike_through_view);
        sub2StrikeThroughView = findViewById(R.id.sub2_price_strike_through_view);

        AppCompatTextView sub1NameView = findViewById(R.id.sub1_name_view);
        AppCompatTextView sub2NameView = findViewById(R.id.sub2_name_view);

        discountView = findViewById(R.id.discount_view);
        discountFooterView = findViewById(R.id.discount_footer_view);

        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(view -> finish());

        monthlyButton = findViewById(R.id.subscribe_button);
        monthlyButton.setOnClickListener(view -> subscribeMonthly());

        yearlyButton = findViewById(R.id.subscribe_yearly_button);
        yearlyButton.setOnClickListener(view -> subscribeYearly());

        // Discount and strike-through views stay hidden until price details arrive and say
        // otherwise.
        discountView.setVisibility(View.GONE);

        discountFooterView.setVisibility(View.GONE);

        sub1StrikeThroughView.setVisibility(View.GONE);
        sub2StrikeThroughView.setVisibility(View.GONE);

        // Only one manager is created; onDestroy releases it and sets the field back to null.
        if(billingManager==null) {
            billingManager = BillingManager.create(this);
            billingManager.setListener(new BillingManager.SubscriptionListener() {

                @Override
                public void onSkuDetailsLoaded(ArrayList<SkuDetails> skuDetailsList) {

                    // An empty list is ignored. Otherwise only the first entry is bought.
                    if(skuDetailsList.size()==0) {
                        return;
                    }

                    SkuDetails skuDetails = skuDetailsList.get(0);
                    billingManager.launchPurchase(skuDetails);
                }

                @Override
                public void onSubscriptionExpired(SubscriptionInfo subscriptionInfo) {
                    // These action strings must match the ones local receivers listen for.
                    LocalBroadcastManager.getInstance(SubscribeActivity.this).sendBroadcast(new Intent("SKEDit.USER_SUBSCRIPTION_EXPIRED"));
                }

                @Override
                public void onSubscriptionUpdated(SubscriptionInfo subscriptionInfo) {

                    // The broadcast goes out even when the info is null, but the screen closes
                    // only when it is not null.
                    LocalBroadcastManager.getInstance(SubscribeActivity.this).sendBroadcast(new Intent("SKEDit.USER_SUBSCRIPTION_UPDATED"));

                    if(subscriptionInfo!=null) {
                        finish();
                    }
                }
            });

            billingManager.querySkuDetails(BillingManager.getMonthlySkuId(), BillingManager.getYearlySkuId(),
                    (_sub1SkuDetails, _sub2SkuDetails) -> {

                        // Intro prices are hidden when missing or when the price is in rupees
                        boolean hideSub1Intro = true;
                        boolean hideSub2Intro = true;

                       // A null details object leaves its hide flag true, so that plan's intro
                       // views keep their current state and count as hidden for the banner below.
                       if(_sub1SkuDetails!=null) {
                           sub1PriceView.setText(_sub1SkuDetails.getPrice());

                           hideSub1Intro = TextUtils.isEmpty(_sub1SkuDetails.getIntroductoryPrice()) || _sub1SkuDetails.getPrice()
                                    .contains("₹");

                           sub1IntroPriceView.setVisibility(hideSub1Intro? View.GONE : View.VISIBLE);
                           sub1StrikeThroughView.setVisibility(hideSub1Intro? View.GONE : View.VISIBLE);
                           // The intro text is set even when its view is hidden.
                           sub1IntroPriceView.setText(_sub1SkuDetails.getIntroductoryPrice());
                       }

                        if(_sub2SkuDetails!=null) {
                            sub2PriceView.setText(_sub2SkuDetails.getPrice());

                            hideSub2Intro = TextUtils.isEmpty(_sub2SkuDetails.getIntroductoryPrice()) || _sub2SkuDetails.getPrice()
                                    .contains("₹");

                            sub2IntroPriceView.setVisibility(hideSub2Intro? View.GONE : View.VISIBLE);
                            sub2StrikeThroughView.setVisibility(hideSub2Intro? View.GONE : View.VISIBLE);
                            sub2IntroPriceView.setText(_sub2SkuDetails.getIntroductoryPrice());
                        }

                        // The discount banner and footer show if at least one plan shows its intro
                        // price.
                        discountView.setVisibility(hideSub1Intro && hideSub2Intro?  View.GONE : View.VISIBLE);

                        discountFooterView.setVisibility(hideSub1Intro && hideSub2Intro?  View.GONE : View.VISIBLE);
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);

        bindViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releasing and nulling here ends the manager's lifetime. Button handlers rely on it being
        // non-null while the activity is alive.
        if(billingManager!=null) {
            billingManager.release();
            billingManager = null;
        }
    }

    private boolean isSubscribed() {
        return MyApplication.getInstance().requiresSignIn();
    }

    public void subscribeMonthly() {

        // When isSubscribed() is true, no purchase starts. The user is sent to sign-in with
        // relogin set.
        if(isSubscribed()) {
            goToSignIn(true);
        } else {
            billingManager.subscribe(BillingManager.getMonthlySkuId());
            // Logged right after the subscribe call, so an attempt is counted whether or not the
            // purchase finishes.
            FileLogger.skip("SUB :: Monthly subscription attempt");
        }
    }

    public void subscribeYearly() {

        if(isSubscribed()) {
            goToSignIn(true);
        } else {
            billingManager.subscribe(BillingManager.getYearlySkuId());
            FileLogger.skip("SUB :: Yearly subscription attempt");
        }
    }

    public void goToSignIn(boolean relogin) {
        MyApplication.getInstance().setRelogin(relogin);
        startActivity(new Intent(this, SignInActivity.class));
    }
}
