package com.selnenor.RamadanRecipes;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the app's name and a line about it.
 */
public class Aboutus_activity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus_activity);
	}
}
