/*
 * Holds the upcast methods that the ActivityBindingFactory classes call: each takes a concrete
 * presenter or task and returns the same object, typed as the interface a screen depends on. The
 * factories call these through their module field and then null-check the result. The module also
 * keeps the Activity it was built with. Method numbers do not match factory numbers; for example,
 * ActivityBindingFactory03 calls bindContract14 and ActivityBindingFactory24 calls bindContract13.
 */
package app.di2;

import android.app.Activity;

import addemail.AddEmailView;
import app.account.AccountPresenter;
import app.account.AccountPresenterImpl;
import app.broadcast.mvp.BroadcastPresenter;
import app.broadcast.mvp.BroadcastPresenterContract;
import app.email.AddEmailContract;
import app.email2.EmailPresenter;
import app.email2.EmailView;
import app.group2.SaveGroupPresenter;
import app.group2.SaveGroupPresenterImpl;
import app.zaltabex.ZaltaBexPresenter;
import app.zaltabex.ZaltaBexPresenterImpl;
import app.history.HistoryPresenter;
import app.history.HistoryPresenterImpl;
import app.login.LoginPresenter;
import app.login.LoginPresenterImpl;
import app.messaging.MessagingTask;
import app.messaging.SubscribeTask;
import app.mvp.ContractView;
import app.mvp.DisposablePresenter;
import app.observer.ListContract;
import app.observer.ListPresenter;
import app.observer.ObserverContract;
import app.observer.ObserverPresenter;
import app.orders.OrdersPresenter;
import app.orders.OrdersPresenterImpl;
import app.post2.PostLoadPresenterImpl;
import app.post2.PostSavePresenter;
import app.post2.PostSavePresenterImpl;
import app.post4.PostDetailPresenter;
import app.post4.PostDetailPresenterImpl;
import app.post4.PostView;
import app.post5.PostListContract;
import app.post5.PostListPresenter;
import app.post5.PostLoadContract;
import app.postlist.PostByIdPresenter;
import app.postlist.PostByIdPresenterImpl;
import app.postlist.PostsListPresenter;
import app.postlist.PostsListPresenterImpl;
import app.posts2.PostFetchPresenter;
import app.posts2.PostFetchPresenterImpl;
import app.posts2.PostSubmitPresenter;
import app.posts2.PostSubmitPresenterImpl;
import app.presenters.PresenterContract;
import app.schedule.SchedulePresenter;
import app.schedule.ScheduleView;
import app.settings.SettingsPresenter;
import app.settings.SettingsView;
import app.ui.base.ScreenPresenter;
import app.ui.base.ScreenPresenterImpl;
import app.ui.post.PostPresenterImpl;
import app.ui.post.TemplatePickerPresenter;
import app.ui.post.TemplatePickerPresenterImpl;
import setup.SetupPresenter;
import setup.SetupPresenterImpl;
import signin.SignInPresenter;
import signin.SignInPresenterImpl;
import signup.SignUpPresenter;
import signup.SignUpPresenterImpl;
import ui.presenter.PresenterView;

public class ActivityModule {

    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Package-private, like every bind method here, so only code in app.di2, such as the
     * factories, can call it. Each method is a plain upcast, so a null impl comes back as null and
     * the calling factory turns it into a NullPointerException.
     */
    PostDetailPresenter bindContract01(PostDetailPresenterImpl impl) {
        return impl;
    }

    /**
     * Takes the app.post4 presenter under its full name because bindPostPresenter returns
     * app.ui.post.PostPresenter, and one file cannot import two types with the same simple name.
     */
    PostView bindContract02(app.post4.PostPresenter impl) {
        return impl;
    }

    /**
     * Named in full for the same reason: bindContract35 returns the app.post2 PostLoadPresenter.
     */
    PostLoadContract bindContract03(app.post5.PostLoadPresenter impl) {
        return impl;
    }

    PostListContract bindContract04(PostListPresenter impl) {
        return impl;
    }

    PostFetchPresenter bindContract05(PostFetchPresenterImpl impl) {
        return impl;
    }

    PostSubmitPresenter bindContract06(PostSubmitPresenterImpl impl) {
        return impl;
    }

    SetupPresenter bindContract07(SetupPresenterImpl impl) {
        return impl;
    }

    LoginPresenter bindContract08(LoginPresenterImpl impl) {
        return impl;
    }

    SignUpPresenter bindContract09(SignUpPresenterImpl impl) {
        return impl;
    }

    MessagingTask bindContract10(SubscribeTask impl) {
        return impl;
    }

    /**
     * Has the same parameter and return types as bindContract18. ActivityBindingFactory20 calls
     * this one and ActivityBindingFactory11 calls bindContract18, so each factory's result comes
     * from a different method.
     */
    email3.AddEmailPresenter bindContract11(email3.AddEmailPresenterImpl impl) {
        return impl;
    }

    OrdersPresenter bindContract12(OrdersPresenterImpl impl) {
        return impl;
    }

    /**
     * addemail, app.email and email3 each declare an AddEmailPresenter, so all three are written
     * out in full. Here the addemail presenter is returned as AddEmailView.
     */
    AddEmailView bindContract13(addemail.AddEmailPresenter impl) {
        return impl;
    }

    ContractView bindContract14(DisposablePresenter impl) {
        return impl;
    }

    AddEmailContract bindContract15(app.email.AddEmailPresenter impl) {
        return impl;
    }

    /**
     * Named in full because bindContract30 takes app.presenters.PresenterImpl.
     */
    PresenterView bindContract16(ui.presenter.PresenterImpl impl) {
        return impl;
    }

    /**
     * app.group and app.group2 both declare GroupPresenter and GroupPresenterImpl. This one feeds
     * ActivityBindingFactory09, and bindContract22 feeds ActivityBindingFactory19.
     */
    app.group.GroupPresenter bindContract17(app.group.GroupPresenterImpl impl) {
        return impl;
    }

    email3.AddEmailPresenter bindContract18(email3.AddEmailPresenterImpl impl) {
        return impl;
    }

    /**
     * The presenter class itself is returned as SettingsView, so SettingsPresenter must implement
     * that interface or this line fails to compile. bindContract20 and bindContract21 follow the
     * same pattern.
     */
    SettingsView bindContract19(SettingsPresenter impl) {
        return impl;
    }

    ScheduleView bindContract20(SchedulePresenter impl) {
        return impl;
    }

    EmailView bindContract21(EmailPresenter impl) {
        return impl;
    }

    app.group2.GroupPresenter bindContract22(app.group2.GroupPresenterImpl impl) {
        return impl;
    }

    SaveGroupPresenter bindContract23(SaveGroupPresenterImpl impl) {
        return impl;
    }

    ScreenPresenter bindContract24(ScreenPresenterImpl impl) {
        return impl;
    }

    SignInPresenter bindContract25(SignInPresenterImpl impl) {
        return impl;
    }

    HistoryPresenter bindContract26(HistoryPresenterImpl impl) {
        return impl;
    }

    BroadcastPresenterContract bindContract27(BroadcastPresenter impl) {
        return impl;
    }

    ZaltaBexPresenter bindContract28(ZaltaBexPresenterImpl impl) {
        return impl;
    }

    AccountPresenter bindContract29(AccountPresenterImpl impl) {
        return impl;
    }

    PresenterContract bindContract30(app.presenters.PresenterImpl impl) {
        return impl;
    }

    PostByIdPresenter bindContract31(PostByIdPresenterImpl impl) {
        return impl;
    }

    PostsListPresenter bindContract32(PostsListPresenterImpl impl) {
        return impl;
    }

    ListContract bindContract33(ListPresenter impl) {
        return impl;
    }

    ObserverContract bindContract34(ObserverPresenter impl) {
        return impl;
    }

    app.post2.PostLoadPresenter bindContract35(PostLoadPresenterImpl impl) {
        return impl;
    }

    /**
     * These last three use descriptive names instead of numbers but work the same way, returning
     * the argument as its interface.
     */
    PostSavePresenter bindPostSavePresenter(PostSavePresenterImpl impl) {
        return impl;
    }

    app.ui.post.PostPresenter bindPostPresenter(PostPresenterImpl impl) {
        return impl;
    }

    TemplatePickerPresenter bindTemplatePickerPresenter(TemplatePickerPresenterImpl impl) {
        return impl;
    }

}
