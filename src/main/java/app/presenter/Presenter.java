package app.presenter;

import android.os.Parcelable;

public interface Presenter<V extends Presenter.MvpView, S extends Presenter.ViewState> {

    void onDestroy();

    void attachView(V view, S savedState);

    void detachView();

    interface MvpView {

    }

    /**
     * Parcelable, so saved state can be written to a Parcel.
     */
    interface ViewState extends Parcelable { }
}
