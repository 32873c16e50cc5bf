/*
 * Holds the inflated loading row used as the list footer, with no state of its own.
 */
package app.posts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LoaderViewHolder extends RecyclerView.ViewHolder {


    public LoaderViewHolder(View itemView) {
        super(itemView);
    }


}
