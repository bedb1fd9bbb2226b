/*
 * Binds a list of video models to ListView rows. Each row gets its title and duration as text, and
 * a thumbnail that Picasso loads from the model's URL. The thumbnail is resized to dimensions
 * fixed once in the constructor from the screen width.
 */
package com.selnenor.RamadanRecipes.Customadapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnenor.RamadanRecipes.Datamodel.Vide_DataModel;
import com.selnenor.RamadanRecipes.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One row per video: its thumbnail, a third of the screen wide in 16:9, its title and duration.
 */
public class Video_CustomAdapter extends BaseAdapter
{
	private final Activity activity;
	private final List<Vide_DataModel> videos;
	private final int thumbWidth, thumbHeight;

	public Video_CustomAdapter(Activity activity, List<Vide_DataModel> videos, DisplayMetrics metrics)
	{
		this.activity = activity;
		this.videos = videos;
		// Example: a 1080-pixel-wide screen gives 360 by 202, since 360*9/16 is 202.5 and integer
		// division drops the fraction.
		thumbWidth = metrics.widthPixels / 3;
		thumbHeight = thumbWidth * 9 / 16;
	}

	@Override
	public int getCount() { return videos.size(); }

	@Override
	public Object getItem(int position) { return videos.get(position); }

	@Override
	public long getItemId(int position) { return position; }

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled row is reused when the ListView passes one, and the layout is inflated only
		// when it doesn't. Every field is still set on each call, which overwrites whatever the
		// row showed for its previous position.
		if (convertView == null)
			convertView = activity.getLayoutInflater().inflate(R.layout.video_row, parent, false);
		Vide_DataModel video = videos.get(position);
		((TextView) convertView.findViewById(R.id.tv_title)).setText(video.getTitle());
		((TextView) convertView.findViewById(R.id.tv_duration)).setText(video.getDuration());
		ImageView thumbnail = convertView.findViewById(R.id.iv_thumbnail);
		// Picasso cancels any earlier load into the same ImageView, so a recycled row does not end
		// up with an older video's thumbnail.
		Picasso.with(activity).load(video.getThumbnail_url()).resize(thumbWidth, thumbHeight).into(thumbnail);
		return convertView;
	}
}
