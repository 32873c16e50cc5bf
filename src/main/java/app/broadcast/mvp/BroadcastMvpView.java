/*
 * View type for the broadcast screen, adding nothing to MvpView.
 */
package app.broadcast.mvp;

import app.dialog.MvpView;

public interface BroadcastMvpView extends MvpView {

}
