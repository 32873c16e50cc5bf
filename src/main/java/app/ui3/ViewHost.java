/*
 * Package-private contract pairing a View with a Draft-typed listener.
 */
package app.ui3;

import android.view.View;

interface ViewHost {

    void setListener(Draft listener);

    View getView();
}
