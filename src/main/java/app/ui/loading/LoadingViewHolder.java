/*
 * Inflates the loading row layout and keeps a reference to its progress bar for the show and hide
 * calls; clicks on child views do nothing.
 */
package app.ui.loading;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.BaseViewHolder;

/**
 * List row that shows a loading progress bar.
 */
public class LoadingViewHolder extends BaseViewHolder {

    ProgressBar progressBar;

    public LoadingViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.view_holder_list_loading, parent, -999, false);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
    }

    /**
     * INVISIBLE keeps the bar's space in the layout, and the row itself stays visible.
     */
    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // Also forces the whole row visible, which hideProgress never undoes.
        itemView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onChildViewClick(View view, int childViewId, int position, int subPosition) {

    }

}
