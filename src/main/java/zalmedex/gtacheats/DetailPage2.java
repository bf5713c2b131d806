/*
 * Shows platform-specific cheat pages as HTML in a WebView, with three buttons that switch between
 * pages and ads around them. onCreate reads the "DETAIL" extra and wires the buttons through
 * setButtons. For the values "3", "10" or "2" it picks three asset file names and button labels,
 * then loads the first page through setData. A banner ad loads at once. When the show_ins_ad
 * string is "yes", an interstitial is requested and onStart tries to show it five seconds later,
 * unless onPause has cleared the shared ad field and set the cancel flag first.
 */
package zalmedex.gtacheats;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class DetailPage2 extends Activity {
/**
 * Value of the "DETAIL" intent extra; it selects which trio of file names and labels onCreate
 * assigns.
 */
String Detail;
WebView web;

Button Btn1,Btn2,Btn3;
/**
 * 1-based index of the button last clicked, set by the click listeners.
 */
int Mainposition;
/**
 * Asset base names without language folder or extension; setData adds both.
 */
String FileName1,FileName2,FileName3;
InterstitialAd mInterstitialAd;
private ConnectionDetector cd;
AlertDialogManager alert = new AlertDialogManager();
/**
 * Set true by onPause so that the delayed show posted in onStart does nothing once the activity
 * has been left.
 */
boolean interstitialCanceled;


@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	setContentView(R.layout.detailview1);
	
	AdView mAdView = (AdView) findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);

	
	// The interstitial path is switched by a string resource; any value other than "yes" leaves
	// mInterstitialAd null, which the delayed check in onStart skips.
	if(getString(R.string.show_ins_ad).equals("yes"))
	{
		interstitialCanceled = false;
		CallNewInsertial();
	}
	
	Detail = getIntent().getStringExtra("DETAIL");
	
	// setButtons must run before the branch below, because the branch calls setText on Btn1 to
	// Btn3, which only setButtons assigns.
	setButtons();
	
	if(Detail.equals("3"))
	{
		FileName1 = "gta1-pc";
		FileName2 = "gta1-ps1";
		FileName3 = "gta1-gbc";
		
		Btn1.setText("PC");
		Btn2.setText("PS1");
		Btn3.setText("GBC");
		
		// The first button starts in gray #a9a9a9 as the selected one and the others in #800000,
		// matching the page that setData(FileName1) loads below.
		Btn1.setBackgroundColor(Color.parseColor("#a9a9a9"));
		Btn2.setBackgroundColor(Color.parseColor("#800000"));
		Btn3.setBackgroundColor(Color.parseColor("#800000"));
		
	}
	else if(Detail.equals("10"))
	{
		FileName1 = "v-ps3";
		FileName2 = "v-xbox360";
		FileName3 = "v-pc";
		
		Btn1.setText("PS3/PS4");
		Btn2.setText("XBOX 360/XBOX One");
		Btn3.setText("PC");
		
		Btn1.setBackgroundColor(Color.parseColor("#a9a9a9"));
		Btn2.setBackgroundColor(Color.parseColor("#800000"));
		Btn3.setBackgroundColor(Color.parseColor("#800000"));
	}
	else if(Detail.equals("2"))
	{
		FileName1 = "cw-ds";
		FileName2 = "cw-psp";
		FileName3 = "cw-mobile";
		
		Btn1.setText("DS");
		Btn2.setText("PSP");
		Btn3.setText("Mobile");
		
		
		Btn1.setBackgroundColor(Color.parseColor("#a9a9a9"));
		Btn2.setBackgroundColor(Color.parseColor("#800000"));
		Btn3.setBackgroundColor(Color.parseColor("#800000"));
	}

	// web is assigned before the first setData call, which loads its HTML into it.
	web = (WebView)findViewById(R.id.webView);
	setData(FileName1);
	
}

@Override
protected void onStart() {
	super.onStart();
	
	// A Handler built with no argument binds to the current thread's looper, so run executes on
	// the main thread.
	final Handler handler = new Handler();
	handler.postDelayed(new Runnable() 
	{
	  @Override
	  public void run() 
	  {
	    // If onPause ran within the 5000 ms, the flag is true and the ad is null, so nothing
	    // shows. Only onCreate resets the flag, so later starts of the same instance also skip the
	    // ad.
	    if(interstitialCanceled == false)
	    {
	    	if(mInterstitialAd != null)
	    		if (mInterstitialAd.isLoaded())
				{	
	    			mInterstitialAd.show();
				}
	    }
	  }
	}, 5000); 
}

private void CallNewInsertial()
{
	// Without connectivity only an alert is shown and mInterstitialAd stays null, so the delayed
	// check in onStart finds nothing to show.
	cd = new ConnectionDetector(this);
	 
    // Check if Internet present
    if (!cd.isConnectingToInternet()) 
    {
        // Internet Connection is not present
        alert.showAlertDialog(this, "Internet Connection Error",
                "Please connect to working Internet connection", false);
        
    }
    else
    {
    	Log.d("call","call");
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.insertial_ad_key));
		// The load request goes out before the listener is attached; the listener only handles
		// closing, which can happen only after show.
		requestNewInterstitial();
		mInterstitialAd.setAdListener(new AdListener() 
		{
			public void onAdClosed() 
			{
					
				ContinueIntent();
			}				

		});
              
    }
	
}

/**
 * Called when the interstitial closes; it only logs, so closing the ad leaves the user on this
 * page.
 */
private void ContinueIntent()
{
	Log.d("close","close");
	
}

private void requestNewInterstitial() {
	Log.d("request","request");
	AdRequest adRequest = new AdRequest.Builder().build();
	mInterstitialAd.loadAd(adRequest);
}

public void setData(String filename)
{
	String Language = Locale.getDefault().getLanguage();
	Log.d("PP",""+Language);
	StringBuilder buf=new StringBuilder();
	InputStream asset;
	try {
		// The path is the language folder plus the file name; for example, language "en" and
		// filename "v-pc" give "en/v-pc.html".
		asset = getAssets().open(""+Language+"/"+filename+".html");
		BufferedReader in =
		new BufferedReader(new InputStreamReader(asset, "UTF-8"));
		String str;

		// readLine drops line endings, so lines are joined with no separator and text split across
		// lines runs together.
		while ((str=in.readLine()) != null) {
			buf.append(str);
		}

		in.close();
	} catch (IOException e) {
		// A missing asset for the current language ends here with an empty buffer, so the WebView
		// shows a blank page.
		e.printStackTrace();
	}   
	 // The asset base URL lets relative links, images and styles in the HTML resolve inside the
	 // app's assets folder.
	 web.loadDataWithBaseURL( "file:///android_asset/",buf.toString(), "text/html", "UTF-8", null);
            	
  
}

/**
 * Each listener loads its own file and repaints all three buttons, so exactly one shows the gray
 * selected colour.
 */
public void setButtons()
{
	Btn1 = (Button)findViewById(R.id.btn1);
	Btn1.setOnClickListener(new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			Mainposition = 1;
			setData(FileName1);
			Btn1.setBackgroundColor(Color.parseColor("#a9a9a9"));
			Btn2.setBackgroundColor(Color.parseColor("#800000"));
			Btn3.setBackgroundColor(Color.parseColor("#800000"));
			
		}
	});
	
	Btn2 = (Button)findViewById(R.id.btn2);
	Btn2.setOnClickListener(new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			Mainposition = 2;
			setData(FileName2);
			Btn1.setBackgroundColor(Color.parseColor("#800000"));
			Btn2.setBackgroundColor(Color.parseColor("#a9a9a9"));
			Btn3.setBackgroundColor(Color.parseColor("#800000"));
		}
	});
	
	Btn3 = (Button)findViewById(R.id.btn3);
	Btn3.setOnClickListener(new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			Mainposition = 3;
			setData(FileName3);
			Btn1.setBackgroundColor(Color.parseColor("#800000"));
			Btn2.setBackgroundColor(Color.parseColor("#800000"));
			Btn3.setBackgroundColor(Color.parseColor("#a9a9a9"));
		}
	});
	
}
@Override
public void onPause()
{
	// Clearing the ad and setting the flag keep the runnable posted in onStart from showing an
	// interstitial over another screen.
	mInterstitialAd = null;
	interstitialCanceled = true;
	super.onPause();
}
@Override
public void onBackPressed() {
	// CLEAR_TOP brings back an existing Home instance by removing the activities above it instead
	// of stacking a new one; finish then closes this page.
	Intent iv = new Intent(DetailPage2.this,Home.class);
	iv.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
	startActivity(iv);
	finish();
	
}
}
