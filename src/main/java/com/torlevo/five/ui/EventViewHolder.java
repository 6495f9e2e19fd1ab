/*
 * Binds one event row of a MultiTypeAdapter list. The constructor inflates list_item_jishi and
 * looks up its views. bind reads the EventBean at the given position from the adapter's items and
 * fills the date views from edate through a Solar calendar. It shows or hides the remark and photo
 * views depending on whether those strings are empty, and gives the photo and the delete button
 * ClickRouter listeners with codes 14 and 15. Loading the image needs the adapter's source to be
 * an EventListFragment whose eventResp supplies the base URL.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.MultiTypeAdapter;
import app.base.BaseViewHolder;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.util.ImageLoader;
import com.jolky.magicasakurax.widgets.TintTextView;
import app.clicks.ClickRouter;

import net.csdn.roundview.RoundTextView;

/**
 * 视图
 */
public final class EventViewHolder extends BaseViewHolder
{
	public final TextView dayText,weekText,titleText,contentText;
	public final RoundTextView yearText;
	public final ImageView photoView, deleteButton;
	public final MultiTypeAdapter adapter15;

	public EventViewHolder(MultiTypeAdapter cAdapter)
	{
		super(cAdapter, R.layout.list_item_jishi);
		adapter15 = cAdapter;
		yearText = itemView.findViewById(R.id.tvNian);
		LinearLayout dateContainer = itemView.findViewById(R.id.ll_riqi_bottom);
		dayText = itemView.findViewById(R.id.tvDay);
		weekText = itemView.findViewById(R.id.tvWeek);
		RelativeLayout timeContainer = itemView.findViewById(R.id.rlTimeline);
		TextView topTv = itemView.findViewById(R.id.tvTopLine);
		TintTextView lineDot = itemView.findViewById(R.id.tvDot);
		titleText = itemView.findViewById(R.id.tvTitle);
		contentText = itemView.findViewById(R.id.tvContent);
		photoView = itemView.findViewById(R.id.imgPhoto);
		deleteButton = itemView.findViewById(R.id.btnDelete);
	}
	@Override
	public final void bind(int pos)
	{
		MultiTypeAdapter cAdapter = adapter15;
		EventBean event = (EventBean)cAdapter.items.get(pos);
		String date = event.getEdate();
		// Clear the date views first so a recycled holder never keeps the previous row's date when
		// this row's date is empty or fails to parse.
		yearText.setText("");
		dayText.setText("");
		weekText.setText("");
		if(!TextUtils.isEmpty(date))
		{
			// edate is split on "-" into year, month and day. With fewer than three parts, or a
			// non-numeric part, the date views are left empty.
			String[] month = date.split("-");
			if (month != null && month.length > 2)
			{
				try
				{
					com.nlf.calendar.Solar calendar = new com.nlf.calendar.Solar(Integer.parseInt(month[0]), Integer.parseInt(month[1]), Integer.parseInt(month[2]));
					yearText.setText(calendar.getYear() + "." + calendar.getMonth());
					dayText.setText(calendar.getDay() + "");
					weekText.setText("星期" + calendar.getWeekInChinese());
				}
				catch (NumberFormatException e)
				{
				}
			}
		}
		titleText.setText(event.getNoteinfo());
		String remark = event.getRemark();
		if(!TextUtils.isEmpty(remark))
		{
			contentText.setVisibility(View.VISIBLE);
			contentText.setText(remark);
		}
		else
		{
			contentText.setVisibility(View.GONE);
		}
		String photo = event.getPhoto();
		if(!TextUtils.isEmpty(photo))
		{
			photoView.setVisibility(View.VISIBLE);
			// Only the first name of a comma-separated photo list is loaded and passed to the
			// click handler; a single name with no comma is used as is.
			if(photo.contains(","))
			{
				String[] photos = photo.split(",");
				photo = photos[0];
			}
			EventListFragment sFragment = (EventListFragment)cAdapter.source;
			// The stored name is relative: it is appended to the fragment's event URL, and
			// loading_img2 shows until the image arrives.
			ImageLoader.loadImageWithPlaceholder(sFragment.eventResp.getEventUrl() + photo, photoView, R.drawable.loading_img2);
			photoView.setOnClickListener(new ClickRouter(this, photo, 14));
		}
		else
		{
			photoView.setVisibility(View.GONE);
		}
		// Rebound on every bind so the listener carries this row's current EventBean, not one from
		// an earlier use of the holder.
		deleteButton.setOnClickListener(new ClickRouter(this, event, 15));
	}
}
