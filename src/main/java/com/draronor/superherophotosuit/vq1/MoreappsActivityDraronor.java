/*
 * Shows two grids of other photo-suit apps and three pulsing buttons. onCreate binds each GridView
 * to its own adapter. Each adapter builds its cells from a pair of ten-entry arrays. When a cell
 * is tapped, the adapter picks a store page by the cell's position, stores it in the shared uri
 * field and opens it with an ACTION_VIEW intent. One ScaleAnimation instance drives the buttons
 * and every grid icon. Exit ends the whole process, rate opens this app's own store page, and
 * cancel only finishes the screen; key presses and back are swallowed.
 */
package com.draronor.superherophotosuit.vq1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class MoreappsActivityDraronor extends Activity {

	/**
	 * Bound in onCreate: grid to R.id.grid1 and grid1 to R.id.grid2, so the field names are one
	 * off from their layout ids.
	 */
	GridView grid,grid1;
	/**
	 * Both adapters overwrite this in every getView call, so it only refers to the most recently
	 * built cell's icon; the click handlers never read it.
	 */
	ImageButton grid_image;
	ImageView  exit,rateus,cancel;
	/**
	 * One shared instance, so each setter call, in onCreate or in getView, reconfigures the same
	 * animation for every view already running it.
	 */
	ScaleAnimation scaleAnimation;
	AlertDialog levelDialog;
	TextView grid_text, grid_text1;

	/**
	 * Icons for the first grid. Index i pairs with app_names[i] and with case i of AppsAdapter's
	 * click switch, so all three must keep the same order and length (ten).
	 */
	int[] app_icons = { R.drawable.aicon1, R.drawable.aicon2,
			R.drawable.aicon3, R.drawable.aicon4, R.drawable.aicon5,
			R.drawable.aicon6, R.drawable.aicon7, R.drawable.aicon8,
            R.drawable.aicon9, R.drawable.aicon10, };

	/**
	 * getCount uses app_icons.length and getView reads this array with the same position, so a
	 * shorter array would throw ArrayIndexOutOfBoundsException.
	 */
	String[] app_names = { "princess kids photo suit", "police women photo suit",
            "police men photo suit", "pilot photo suit", "ninja photo suit",
			"namo fashion photo suit", "men vests photo suit","men trench coat photo suit",
            "men traditional dress photo suit", "men tshirt photo suit" };

    /**
     * Second-grid counterpart of app_icons, paired by index with app_names1 and with
     * AppsAdapter1's switch cases 0 to 9.
     */
    int[] app_icons1 = { R.drawable.aicon11, R.drawable.aicon12,
            R.drawable.aicon13, R.drawable.aicon14, R.drawable.aicon15,
            R.drawable.aicon16, R.drawable.aicon17, R.drawable.aicon18,
            R.drawable.aicon19, R.drawable.aicon20, };

    String[] app_names1 = { "men sweatshirt photo suit", "men short shirt photo suit",
            "men sherwani photo suit", "men pro shirt photo suit", "men long shirt photo suit",
            "men fashion photo suit", "jewellery fashion photo suit","jacket men photo suit",
            "indian sherwani photo suit", "indian saree photo suit" };

	/**
	 * Written by both adapters' click handlers just before each intent is built, so a position
	 * with no matching case would reopen the page chosen last.
	 */
	Uri uri;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moreapps);

		grid = (GridView) findViewById(R.id.grid1);
        grid1 = (GridView) findViewById(R.id.grid2);

		// The two adapter classes differ only in which icon and name arrays and which store pages
		// they use.
		grid.setAdapter(new AppsAdapter());
        grid1.setAdapter(new AppsAdapter1());

		exit = (ImageView) findViewById(R.id.exitBtn);
		rateus = (ImageView) findViewById(R.id.rateBtn);
		cancel = (ImageView) findViewById(R.id.cancelBtn);
		// Scales from full size down to 90% around the view's centre, with the pivot at 0.5 of the
		// view's own width and height.
		scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		exit.startAnimation(scaleAnimation);
		// Configured after the first startAnimation call. With INFINITE repeats in REVERSE mode,
		// the view shrinks over 600 ms, grows back over 600 ms, and keeps cycling.
		scaleAnimation.setDuration(600);
		scaleAnimation.setInterpolator(new LinearInterpolator());
		scaleAnimation.setRepeatCount(Animation.INFINITE);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		
		// The repeated setter blocks apply the same values to the same object again, so they leave
		// the animation as it was.
		rateus.startAnimation(scaleAnimation);
		scaleAnimation.setDuration(600);
		scaleAnimation.setInterpolator(new LinearInterpolator());
		scaleAnimation.setRepeatCount(Animation.INFINITE);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		
		cancel.startAnimation(scaleAnimation);
		scaleAnimation.setDuration(600);
		scaleAnimation.setInterpolator(new LinearInterpolator());
		scaleAnimation.setRepeatCount(Animation.INFINITE);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		
		exit.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				// Moves the task to the back, finishes this activity, then kills the app's own
				// process, so any other activities of the app end as well.
				moveTaskToBack(true);
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		});
		
		rateus.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// The link is built from getPackageName(), so it always points at the app running
				// this screen.
				Intent rate=new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName()));
				startActivity(rate);
			}
		});
		
		cancel.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// Closes only this screen and leaves the app's process running, unlike exit.
				finish();
			}
		});
	}

	/**
	 * Adapter for the first grid: one cell per app_icons entry, each cell an animated icon button
	 * plus its name. getItem returns the array length for any position, and getItemId returns the
	 * position itself.
	 */
	class AppsAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public final int getCount() {
			return app_icons.length;
		}

		public final Object getItem(int position) {
			return Integer.valueOf(app_icons.length);
		}

		public final long getItemId(int position) {
			return position;
		}

        @SuppressLint("ViewHolder")
		public View getView(final int position, View convertView,ViewGroup parent) {
			inflater = MoreappsActivityDraronor.this.getLayoutInflater();
			View view = inflater.inflate(R.layout.moreapps_item, null);
			grid_image = (ImageButton) view.findViewById(R.id.grid_image);
			// Attaches the same shared animation that the three buttons use.
			grid_image.startAnimation(scaleAnimation);
			scaleAnimation.setDuration(600);
			scaleAnimation.setInterpolator(new LinearInterpolator());
			scaleAnimation.setRepeatCount(Animation.INFINITE);
			scaleAnimation.setRepeatMode(Animation.REVERSE);
			grid_image.setImageResource(app_icons[position]);
			grid_text = (TextView) view.findViewById(R.id.grid_text);
			grid_text.setText(app_names[position]);
			grid_image.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					
					// Example: tapping position 3 (icon aicon4, "pilot photo suit") sets uri to
					// the pilot photo suit store page, and the intent below opens it.
					switch (position) {

					case 0:
						uri = Uri
								.parse("https://play.google.com/store/apps/details?id=com.draronor.princesskidsphotosuit.vq1&hl=en");
						break;
					case 1:
						uri = Uri
								.parse("https://play.google.com/store/apps/details?id=com.draronor.policewomenphotosuit.vq1&hl=en");
						break;
					case 2:
						uri = Uri
								.parse("https://play.google.com/store/apps/details?id=com.draronor.policemenphotosuit.vq1&hl=en");
						break;
					case 3:
						uri = Uri
								.parse("https://play.google.com/store/apps/details?id=com.draronor.pilotphotosuit.vq1&hl=en");
						break;
					case 4:
						uri = Uri
								.parse("https://play.google.com/store/apps/details?id=com.draronor.ninjaphotosuit.vq1&hl=en");
						break;
					case 5:
						uri = Uri
								.parse("https://play.google.com/store/apps/details?id=com.draronor.namofashionphotosuit.vq1&hl=en");
						break;
					case 6:
						uri = Uri
								.parse("https://play.google.com/store/apps/details?id=com.draronor.menvestsphotosuit.vq1&hl=en");
						break;
					case 7:
						uri = Uri
								.parse("https://play.google.com/store/apps/details?id=com.draronor.mentrenchcoatphotosuit.vq1&hl=en");
						break;
					case 8:
						uri = Uri
								.parse("https://play.google.com/store/apps/details?id=com.draronor.mentraditionaldressphotosuit.vq1&hl=en");
						break;
					case 9:
						uri = Uri
								.parse("https://play.google.com/store/apps/details?id=com.draronor.mentshirtphotosuit.vq1&hl=en");
						break;

					}
					// An ACTION_VIEW intent with an https data URI lets the system pick a browser
					// or store app. startActivity throws ActivityNotFoundException if no app can
					// handle it.
					Intent in = new Intent(Intent.ACTION_VIEW);
					in.setData(uri);
					startActivity(in);

				}
			});
			return view;
		}
	}
    /**
     * Same as AppsAdapter, but over app_icons1, app_names1 and its own ten store pages.
     */
    class AppsAdapter1 extends BaseAdapter {

        private LayoutInflater inflater;

        public final int getCount() {
            return app_icons1.length;
        }

        public final Object getItem(int position) {
            return Integer.valueOf(app_icons1.length);
        }

        public final long getItemId(int position) {
            return position;
        }

        /**
         * Mirrors AppsAdapter.getView line for line, with only the arrays and switch targets
         * differing, so any change to the cell layout or animation has to be made in both.
         */
        public View getView(final int position, View convertView,ViewGroup parent) {
            inflater = MoreappsActivityDraronor.this.getLayoutInflater();
            View view = inflater.inflate(R.layout.moreapps_item, null);
            grid_image = (ImageButton) view.findViewById(R.id.grid_image);
            grid_image.startAnimation(scaleAnimation);
            scaleAnimation.setDuration(600);
            scaleAnimation.setInterpolator(new LinearInterpolator());
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            grid_image.setImageResource(app_icons1[position]);
            grid_text = (TextView) view.findViewById(R.id.grid_text);
            grid_text.setText(app_names1[position]);
            grid_image.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {

                    // Example: position 9 shows aicon20 with "indian saree photo suit" and opens
                    // that app's store page.
                    switch (position) {

                        case 0:
                            uri = Uri
                                    .parse("https://play.google.com/store/apps/details?id=com.draronor.mensweatshirtphotosuit.vq1&hl=en");
                            break;
                        case 1:
                            uri = Uri
                                    .parse("https://play.google.com/store/apps/details?id=com.draronor.menshortshirtphotosuit.vq1&hl=en");
                            break;
                        case 2:
                            uri = Uri
                                    .parse("https://play.google.com/store/apps/details?id=com.draronor.mensherwaniphotosuit.vq1&hl=en");
                            break;
                        case 3:
                            uri = Uri
                                    .parse("https://play.google.com/store/apps/details?id=com.draronor.menproshirtphotosuit.vq1&hl=en");
                            break;
                        case 4:
                            uri = Uri
                                    .parse("https://play.google.com/store/apps/details?id=com.draronor.menlongshirtphotosuit.vq1&hl=en");
                            break;
                        case 5:
                            uri = Uri
                                    .parse("https://play.google.com/store/apps/details?id=com.draronor.menfashionphotosuit.vq1&hl=en");
                            break;
                        case 6:
                            uri = Uri
                                    .parse("https://play.google.com/store/apps/details?id=com.draronor.jewelleryfashionphotosuit.vq1&hl=en");
                            break;
                        case 7:
                            uri = Uri
                                    .parse("https://play.google.com/store/apps/details?id=com.draronor.jacketmenphotosuit.vq1&hl=en");
                            break;
                        case 8:
                            uri = Uri
                                    .parse("https://play.google.com/store/apps/details?id=com.draronor.indiansherwaniphotosuit.vq1&hl=en");
                            break;
                        case 9:
                            uri = Uri
                                    .parse("https://play.google.com/store/apps/details?id=com.draronor.indiansareephotosuit.vq1&hl=en");
                            break;

                    }
                    Intent in = new Intent(Intent.ACTION_VIEW);
                    in.setData(uri);
                    startActivity(in);

                }
            });
            return view;
        }
    }
	/**
	 * super still runs, so its default handling happens, but its result is discarded in favour of
	 * true.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key event is reported as handled
		super.onKeyDown(keyCode, event);
		return true;

	}
	
	
	/**
	 * Overriding without calling super keeps the back button from finishing this activity.
	 */
	@Override
	public void onBackPressed() {
		// Back is ignored on this screen
	}


}
