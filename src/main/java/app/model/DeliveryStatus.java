/*
 * Lists message delivery states as shared Status2 constants, each pairing a status string with a
 * label string resource, and gathers them in ALL.
 */
package app.model;

import com.teldabex.sqedit.R;

import java.util.ArrayList;
import java.util.List;

public class DeliveryStatus {

	public static final Status2 PENDING = new Status2("pending", R.string.pending);
	public static final Status2 DONE = new Status2("done", R.string.done);
	public static final Status2 DELETED = new Status2("deleted", R.string.deleted);
	public static final Status2 FAILED = new Status2("failed", R.string.failed);
	/**
	 * DRAFT holds the same "pending" string as PENDING and differs only in its resource, so
	 * comparing getLabel alone cannot tell them apart.
	 */
	public static final Status2 DRAFT = new Status2("pending", R.string.label_drafts);

	public static final List<Status2> ALL = new ArrayList<Status2>(){{
		add(PENDING);
		add(DONE);
		add(DELETED);
		add(FAILED);
		add(DRAFT);
	}};

}
