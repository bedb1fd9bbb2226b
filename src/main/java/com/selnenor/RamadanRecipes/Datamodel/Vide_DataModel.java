/*
 * Holds one video's fields as plain strings, each set separately through its setter. Every field
 * stays null until set, and nothing here parses or checks the values.
 */
package com.selnenor.RamadanRecipes.Datamodel;

/**
 * One video of a list, as parsed from the API's "list" entries.
 */
public class Vide_DataModel
{
	/**
	 * The list rows show duration as given, so it is kept as display text. The adapter passes
	 * thumbnail_url straight to Picasso.
	 */
	private String id, title, description, thumbnail_url, duration;

	public String getId() { return id; }

	public void setId(String id) { this.id = id; }

	public String getTitle() { return title; }

	public void setTitle(String title) { this.title = title; }

	public String getDescription() { return description; }

	public void setDescription(String description) { this.description = description; }

	public String getThumbnail_url() { return thumbnail_url; }

	public void setThumbnail_url(String thumbnail_url) { this.thumbnail_url = thumbnail_url; }

	public String getDuration() { return duration; }

	public void setDuration(String duration) { this.duration = duration; }
}
