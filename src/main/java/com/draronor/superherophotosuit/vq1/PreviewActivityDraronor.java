/*
 * Shows one of the two bitmaps held by the SaveFinalImageBitmapDraronor singleton. onCreate starts
 * the StartApp and AdMob ads, prepares the output folder, reads the screen size, picks the bitmap
 * from the DG_CAM extra and wires three buttons. Share and save both capture the on-screen image
 * view into a JPEG through saveImage. The first successful write sets imgfilePath, and later taps
 * reuse that file. Saving also starts a worker thread that sleeps, then dismisses the progress
 * dialog on the UI thread.
 */
package com.draronor.superherophotosuit.vq1;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows a finished image taken from SaveFinalImageBitmapDraronor and lets the user set it as
 * wallpaper, share it or save it as a JPEG.
 */
public class PreviewActivityDraronor extends Activity {
	
	/**
	 * Static, and reset from R.string.app_file_path on every onCreate; saveImage writes all its
	 * files into this folder.
	 */
	private static File APP_FILE_PATH;
	private Bitmap bm;
	private Runnable dismissAfterDelay;
	/**
	 * Null until saveImage succeeds. Share and save only write a new file while it is still null.
	 */
	private File imgfilePath;
	/**
	 * Only checked for null, so a DG_CAM extra with any value selects the first bitmap.
	 */
	private String checkActivity;
	private WallpaperManager wallpaperManager;
	private ImageView wallpaper;
	/**
	 * Screen size in pixels, read once in onCreate and later passed as the desired wallpaper
	 * dimensions.
	 */
	private int height, width;
	private ProgressDialog m_ProgressDialog = null;
	/**
	 * Created along with the activity's fields, before onCreate runs.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	private InterstitialAd interstitial;
	private AdView adView;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Initialises StartApp with the account and application ids from resources, before the
        // slider and ad load calls that follow.
        setStartAppConfig();
        setStartAppshowSliderAds();
        startAppAd.loadAd();
        setContentView(R.layout.activity_preview);
        
        setAdMobInterstitialAds();
        // The banner is looked up by id in the layout, so this must come after setContentView;
        // findViewById before it would return null.
        setAdmobBannerAds();
        
        APP_FILE_PATH = new File(getResources().getString(R.string.app_file_path));
		// mkdirs also creates missing parent folders. Its result is not checked, so a failure only
		// shows up later as an IOException in saveImage.
		if(!APP_FILE_PATH.exists()) APP_FILE_PATH.mkdirs(); 
        
        DisplayMetrics displayMetrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	    height = displayMetrics.heightPixels;
	    width = displayMetrics.widthPixels;
        
		// The save button runs this on a background thread, so it cannot touch views directly; the
		// dismissal is posted back through runOnUiThread.
		dismissAfterDelay= new Runnable(){
            @Override
            public void run() {
                waitAndDismissDialog();
            }
        };
		        
        ImageView image= (ImageView) this.findViewById(R.id.imgImage);
        checkActivity = getIntent().getStringExtra("DG_CAM");
        // Without the extra the second bitmap is shown, and with it the first. If the singleton
        // never received that bitmap, bm is null and the image view shows nothing.
        if(checkActivity == null) {
        	bm = SaveFinalImageBitmapDraronor.getInstance().getSecondBitmap();
        } else {
        	bm = SaveFinalImageBitmapDraronor.getInstance().getFirstBitmap();
        }
        
        image.setImageBitmap(bm);
        
        //Set Wallpaper
        wallpaper = (ImageView) this.findViewById(R.id.btnWallpaper);
        wallpaperManager = WallpaperManager.getInstance(this);
        wallpaper.setOnClickListener(new OnClickListener() {

        	@Override
        	public void onClick(View v) {
        		try {
        			// Uses the bitmap in bm, not the view capture that share and save write.
        			wallpaperManager.setBitmap(bm);
        			// Suggests the screen's own pixel size, read in onCreate, as the wallpaper
        			// size.
        			wallpaperManager.suggestDesiredDimensions(width, height);
        			setCustomToastLayout("Wallpaper set successfully");
        		} catch (IOException e) {
        			setCustomToastLayout("Sorry! An error occurred.");
        		}
        		// Runs after both success and failure, and loads and shows a StartApp
        		// interstitial.
        		setStartAppInterstitialAds();
        	}
		});
        
        //Share Photo
        ImageView share = (ImageView) findViewById(R.id.btnShare);
        share.setOnClickListener(new OnClickListener() {

        	@Override
        	public void onClick(View v) {
        		Intent share = new Intent(Intent.ACTION_SEND);
        		share.setType("image/jpg");
        		final String appName = getString(R.string.app_name);
        		share.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
        		share.putExtra(Intent.EXTRA_TEXT, "Hey!\nTry this awesome app '" + appName + "' at"
					        		+ "\n" + "https://play.google.com/store/apps/details?id="
					        		+ getPackageName()
					        		+ "." + "\nThis fashion suit has been shared with you..\n");

        		// The file is written only once per activity instance. Later shares and saves
        		// reuse the same path; after a failed write there is none and nothing is shared.
        		if(imgfilePath == null) {
        			// Captures the image view as drawn, so the JPEG has the view's pixel size
        			// rather than the bitmap's.
        			saveImage(loadBitmapFromView(findViewById(R.id.imgImage)));
        		}
        		if(imgfilePath == null) return;

        		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imgfilePath));
        		startActivity(Intent.createChooser(share, "Share Via"));
        	}
		});
        
        //Download Photo
        ImageView download = (ImageView) findViewById(R.id.btnSave);
        download.setOnClickListener(new OnClickListener() {

        	@Override
        	public void onClick(View arg0) {
        		try {
        			if(imgfilePath == null) {
        				saveImage(loadBitmapFromView(findViewById(R.id.imgImage)));
        			}
        			// The worker sleeps 3 s before dismissing. That gives the dialog created on
        			// the next line time to exist before dismissDialog uses it.
        			Thread thread=new Thread(null,dismissAfterDelay,"MagentoBackground");
        			thread.start();
        			// An indeterminate dialog; only the worker thread started above closes it.
        			m_ProgressDialog = ProgressDialog.show(PreviewActivityDraronor.this,"Please wait...", "Saving...", true);
					// Each save tap builds and loads a new AdMob interstitial, which shows as soon
					// as it loads.
					setAdMobInterstitialAds();
				} catch (Exception e) {
				    e.printStackTrace();
				}
        	}
		});
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes on back, then still passes the event to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Reads m_ProgressDialog when it runs, so it dismisses the dialog from the latest save tap.
     */
    private Runnable dismissDialog = new Runnable() {

        @Override
        public void run() {
        	m_ProgressDialog.dismiss();
        }
    };
    // Keeps the progress dialog up for three seconds, then dismisses it on the UI thread
    private void waitAndDismissDialog() {
        try{
    	Thread.sleep(3000);
        runOnUiThread(dismissDialog);
        } catch (Exception e) {    }

    }
    
    /**
     * Compresses the bitmap at JPEG quality 100 into memory first, then writes the bytes to
     * APP_FILE_PATH. The yyyyMMdd_HHmmss pattern gives a 15-character stamp before "_Image.jpg",
     * so two saves in the same second map to the same file name.
     */
    private void saveImage(Bitmap bitmap) {
		String strDate = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imgPath = strDate + "_Image";
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		
		// Set before the write so that the catch block below can clear it.
		imgfilePath = new File(APP_FILE_PATH, imgPath + ".jpg");
		try {
			// The boolean result is ignored; if the file already exists, the FileOutputStream
			// below overwrites it.
			imgfilePath.createNewFile();
			try (FileOutputStream fo = new FileOutputStream(imgfilePath)) {
				fo.write(bytes.toByteArray());
			}
			// Runs only after a successful write, so the scanner is asked to index a complete
			// file.
			makeFileAvailable(imgfilePath);
			Toast.makeText(getApplicationContext(), "Image Saved Successfully", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			// Nothing was saved: forget the path so share sends no missing file and the next tap tries again.
			imgfilePath = null;
			Toast.makeText(getApplicationContext(), "Sorry! An error occurred.", Toast.LENGTH_SHORT).show();
		}
	}
    private void makeFileAvailable(File file) {
		// Asks the media scanner to index the file so it shows up in media listings; the
		// completion callback does nothing.
		MediaScannerConnection.scanFile(this, new String[] { file.toString() },
				null, new MediaScannerConnection.OnScanCompletedListener() {
					public void onScanCompleted(String path, Uri uri) {

					}
				});
	}
    /**
     * Draws the view into a new RGB_565 bitmap of the same pixel size, which drops any
     * transparency. The view must already be laid out, because createBitmap throws
     * IllegalArgumentException for a zero width or height.
     */
    public static Bitmap loadBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.RGB_565);
         
       Canvas canvas = new Canvas(returnedBitmap);

       view.draw(canvas);

       return returnedBitmap;
    }
    
    public void setAdMobInterstitialAds() {
		
		// Each call replaces the field with a new interstitial, and the listener shows it as soon
		// as it loads, without any user action.
		interstitial = new InterstitialAd(this); 
        interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id)); 
        
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        
        interstitial.setAdListener(new AdListener() {
        	
        	public void onAdLoaded() 
            { 
            	super.onAdLoaded();
            	interstitial.show();
            } 
		});
	}
	
	public void setAdmobBannerAds() {
		adView = (AdView) this.findViewById(R.id.adView1);
        
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
	}
	
	//StartApp Implementation
	
	public void setStartAppConfig() {		  
		StartAppSDK.init(this, getString(R.string.startapp_account_id), getString(R.string.startapp_application_id), true);
	}

	public void setStartAppshowSplashAds(Bundle savedInstanceState) {
		// Shows a StartApp splash ad and passes the saved instance state through.
		StartAppAd.showSplash(this, savedInstanceState);
	}

	public void setStartAppshowSliderAds() {
		StartAppAd.showSlider(this);
	} 

	public void setStartAppInterstitialAds() {
		startAppAd.loadAd();
		startAppAd.showAd();
	}
	
	/**
	 * Inflates custom_toast, puts msg into its toastText view and shows it centred for the short
	 * duration.
	 */
	public void setCustomToastLayout(String msg){
	    // Inflate the Layout
	    LayoutInflater inflater = this.getLayoutInflater();
	    // Use the custom_toast layout for the toast
	    View toastRoot = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.toast_layout_root));

	    TextView toastText = (TextView) toastRoot.findViewById(R.id.toastText);
	    toastText.setText(msg);

	    Toast toast= new Toast(this);
	    toast.setDuration(Toast.LENGTH_SHORT);
	    toast.setGravity(Gravity.CENTER, 0, 0);
	    toast.setView(toastRoot);
	    toast.show();
	}
}
