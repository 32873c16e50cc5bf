/*
 * Wires the navigation drawer fragment to its layout: each id is looked up under the source view
 * and stored in the matching field of the target, so the fragment can use those fields once the
 * constructor returns. Lookups that pass a class are cast to that type, and the others come back
 * as a plain View. A missing id or a view of another type makes ButterKnife throw with the quoted
 * field name in its message, so the whole bind fails instead of leaving a field null.
 */
package com.teldabex.sqedit.ui.home.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.customclasses.IconTitleOptionView;
import com.github.ramiz.nameinitialscircleimageview.NameInitialsCircleImageView;

import butterknife.internal.Utils;

public class FragmentDrawer_ViewBinding implements Unbinder {
    /**
     * Fields are filled in the order written. Source must be the inflated drawer layout and must
     * contain every id below.
     */
    public FragmentDrawer_ViewBinding(FragmentDrawer target, View source) {
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'mNameView'", TextView.class);
        target.mBadgeView = Utils.findRequiredViewAsType(source, R.id.pro_badge, "field 'mBadgeView'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mImageView'", ImageView.class);
        target.profileCircleImageView = Utils.findRequiredViewAsType(source, R.id.profile_circle_image_view, "field 'profileCircleImageView'", NameInitialsCircleImageView.class);
        // No type is requested here, so the field receives the view as a plain View.
        target.groupButton = Utils.findRequiredView(source, R.id.group_drawer_button, "field 'groupButton'");
        target.profileButton = Utils.findRequiredView(source, R.id.services_drawer_button, "field 'profileButton'");
        target.pendingDrawerView = Utils.findRequiredViewAsType(source, R.id.pending_drawer_view, "field 'pendingDrawerView'", IconTitleOptionView.class);
        target.doneDrawerView = Utils.findRequiredViewAsType(source, R.id.done_drawer_view, "field 'doneDrawerView'", IconTitleOptionView.class);
        target.failedDrawerView = Utils.findRequiredViewAsType(source, R.id.failed_drawer_view, "field 'failedDrawerView'", IconTitleOptionView.class);
        target.deletedDrawerView = Utils.findRequiredViewAsType(source, R.id.deleted_drawer_view, "field 'deletedDrawerView'", IconTitleOptionView.class);
        target.helpCenterView = Utils.findRequiredView(source, R.id.help_center_button, "field 'helpCenterView'");
        target.communityView = Utils.findRequiredView(source, R.id.community_button, "field 'communityView'");
        target.aboutView = Utils.findRequiredView(source, R.id.about_drawer_button, "field 'aboutView'");
        target.tutorialView = Utils.findRequiredView(source, R.id.tutorial_drawer_button, "field 'tutorialView'");
        target.btnLogout = Utils.findRequiredView(source, R.id.signout_drawer_button, "field 'btnLogout'");
        target.btnCalendar = Utils.findRequiredView(source, R.id.calendar_drawer_button, "field 'btnCalendar'");
        target.btnAnalytics = Utils.findRequiredView(source, R.id.analytics_drawer_button, "field 'btnAnalytics'");
        target.btnDripCampaigns = Utils.findRequiredView(source, R.id.drip_campaigns_drawer_button, "field 'btnDripCampaigns'");
        target.btnMsgTemplates = Utils.findRequiredView(source, R.id.msg_templates_drawer_button, "field 'btnMsgTemplates'");
        // A Spinner is required at this id; any other widget there fails the cast.
        target.spnEmailList = Utils.findRequiredViewAsType(source, R.id.spn_email_list, "field 'spnEmailList'", Spinner.class);
        target.emailView = Utils.findRequiredViewAsType(source, R.id.email_view, "field 'emailView'", TextView.class);
        target.mSubscribeView = Utils.findRequiredView(source, R.id.subscribe_drawer_button, "field 'mSubscribeView'");
        target.mNavProfileView = Utils.findRequiredViewAsType(source, R.id.nav_profile_view, "field 'mNavProfileView'", LinearLayout.class);
    }

    /**
     * Nothing is released or cleared, so the target keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
