package com.teldabex.sqedit.customclasses;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.Styleable;

/**
 * Card with an icon, a title and a message-count line, read from XML attributes or set through the
 * setters.
 */
public class ScheduleOptionCardView extends CardView{

	@BindView(R.id.imageView_icon)
	ImageView iconImageView;

	@BindView(R.id.textView_title)
	TextView titleTextView;

	@BindView(R.id.textView_messages_count)
	TextView messagesCountTextView;

	private String title;

	private String messagesCountText;

	private int iconResId;

	public ScheduleOptionCardView(Context context) {
		super(context);
		initView();

	}

	private void readAttributes(AttributeSet attrs) {
		// The indices passed to the getters below must match the attribute order in
		// Styleable.ScheduleOptionCardView.
		TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.ScheduleOptionCardView);
		try {
			this.title = a.getString(2);
			this.iconResId = a.getResourceId(1, R.drawable.ic_whatsapp);
			this.messagesCountText = a.getString(0);
			// An absent count attribute becomes "" so the text view and the getter never get null
			// from XML.
			if (messagesCountText == null) {
				this.messagesCountText = "";
			}
		} catch(Exception e) {
			// keep the defaults when the attributes can't be read
		} finally {
			a.recycle();
		}
	}

	/**
	 * Runs after readAttributes in the attribute constructors so the views show the XML values.
	 * The one-argument constructor skips that, so the fields keep their Java defaults.
	 */
	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_schedule_option_card_view, this, true);
		ButterKnife.bind(this);
		titleTextView.setText(this.title);
		messagesCountTextView.setText(this.messagesCountText);
		iconImageView.setImageResource(iconResId);
		// 128*1024 + 256*1024 = 0x60000, the value of ViewGroup.FOCUS_BLOCK_DESCENDANTS.
		setDescendantFocusability(128*1024+256*1024);//stop focusing on child views
	}

	public int getIconResId() {
		return iconResId;
	}

	public String getMessagesCountText() {
		return messagesCountText;
	}

	public String getTitle() {

		return title;
	}

	/**
	 * Setters update the bound views too, so they need initView to have run, which every
	 * constructor does.
	 */
	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
		iconImageView.setImageResource(iconResId);
	}

	public void setMessagesCountText(String messagesCountText) {
		this.messagesCountText = messagesCountText;
		messagesCountTextView.setText(messagesCountText);
	}

	public void setTitle(String title) {
		this.title = title;
		titleTextView.setText(title);
	}

	public ScheduleOptionCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
		initView();
	}

	public ScheduleOptionCardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(attrs);
		initView();
	}


}
