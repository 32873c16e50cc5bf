/*
 * A presenter that attaches to a view with a Parcelable saved state.
 */
package app.presenter;

import android.os.Parcelable;

public interface Presenter<V, S extends Presenter.ViewState> {

    void onDestroy();

    void attachView(V view, S savedState);

    void detachView();

    interface MvpView {

    }

    interface ViewState extends Parcelable { }
}
