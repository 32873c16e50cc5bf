/*
 * Reuses Channel to name the three targets a scheduled message can go to, each with a numeric id
 * and a label resource, collected in ALL.
 */
package app.model;

import com.teldabex.sqedit.R;

import java.util.ArrayList;
import java.util.List;

public class ScheduleTarget {

	/**
	 * Ids 1 to 3 overlap ChannelTypes ids (EMAIL is also 2), so an id alone does not say which set
	 * it came from.
	 */
	public static final Channel SELECTED_CONTACTS = new Channel(1, R.string.label_scheduler_selected_contacts);
	public static final Channel WHATSAPP_STATUS = new Channel(2, R.string.label_whatsapp_status);
	public static final Channel BROADCAST_LISTS = new Channel(3, R.string.broadcast_lists);

	public static final List<Channel> ALL = new ArrayList<Channel>(){{
		add(SELECTED_CONTACTS);
		add(WHATSAPP_STATUS);
		add(BROADCAST_LISTS);
	}};
}
