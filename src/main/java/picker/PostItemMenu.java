package picker;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.teldabex.sqedit.R;

import ui.listener.MenuListener;

/**
 * The actions on one post (edit, duplicate, pause, send now, delete, sending logs) as a popup at its
 * row. A picked action goes to the MenuListener with the row and the item.
 */
public class PostItemMenu extends PopupMenu {

    public PostItemMenu(Context context, View anchor, MenuListener listener) {
        super(context, anchor);
        inflate(R.menu.post_item_menu);
        setOnMenuItemClickListener(item -> {
            listener.onMenuItemClicked(this, anchor, item);
            return true;
        });
    }

    /** The menu's item for an action id, such as R.id.action_delete. */
    public MenuItem item(int actionId) {
        return getMenu().findItem(actionId);
    }
}
