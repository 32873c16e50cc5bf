/*
 * Defines the contact channels as shared Channel constants, each pairing a numeric id with its
 * label string resource, and gathers them in ALL in display order.
 */
package app.model;

import com.teldabex.sqedit.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelTypes {

	/**
	 * Ids do not follow list position (CALL has id 5 but sits at index 0), so a lookup by id must
	 * compare getId.
	 */
	public static final Channel CALL = new Channel(5, R.string.call);
	public static final Channel EMAIL = new Channel(2, R.string.email);
	public static final Channel SMS = new Channel(3, R.string.sms);
	public static final Channel WHATSAPP = new Channel(4, R.string.whatsapp);
	public static final Channel WHATSAPP_BUSINESS = new Channel(6, R.string.whatsapp_business);
	public static final Channel TELEGRAM = new Channel(8, R.string.telegram);
	public static final Channel MESSENGER = new Channel(9, R.string.messenger);

	/**
	 * ALL is a public mutable ArrayList, so any caller that changes it changes it for every user.
	 */
	public static final List<Channel> ALL = new ArrayList<Channel>(){{
		add(CALL);
		add(EMAIL);
		add(SMS);
		add(WHATSAPP);
		add(WHATSAPP_BUSINESS);
		add(TELEGRAM);
		add(MESSENGER);
	}};
}
