/*
 * Shows cheat pages as HTML in a WebView, with four buttons that switch between platform versions,
 * plus banner and interstitial ads. onCreate reads the "DETAIL" extra, and setButtons looks up the
 * buttons and attaches their listeners. For the value "4" it assigns four asset names and labels,
 * then loads the first page. The interstitial is requested only when show_ins_ad is "yes". onStart
 * then posts a five-second delayed show, which onPause disables by nulling the shared ad field and
 * setting the cancel flag.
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

public class DetailPage3 extends Activity {
/**
 * Value of the "DETAIL" intent extra; only "4" is given file names and labels here.
 */
String Detail;
WebView web;

Button Btn1,Btn2,Btn3,Btn4;
/**
 * Base names of the asset pages; setData prefixes the locale's language folder and appends
 * ".html".
 */
String FileName1,FileName2,FileName3,FileName4;
/**
 * Records which of the four buttons, counted from 1, was clicked last.
 */
int Mainposition;
InterstitialAd mInterstitialAd;
private ConnectionDetector cd;
AlertDialogManager alert = new AlertDialogManager();
/**
 * Becomes true in onPause and stays true until a new onCreate, so the delayed show checks it
 * before touching the ad.
 */
boolean interstitialCanceled;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	setContentView(R.layout.detailview2);
	
	AdView mAdView = (AdView) findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);
    
	// Any resource value other than "yes" skips the request, leaving mInterstitialAd null so the
	// delayed runnable shows nothing.
	if(getString(R.string.show_ins_ad).equals("yes"))
	{
		interstitialCanceled = false;
		CallNewInsertial();
	}
	
	Detail = getIntent().getStringExtra("DETAIL");
	
	// setButtons has to come first, since the branch below sets text and colours on Btn1 to Btn4,
	// which are assigned only inside it.
	setButtons();
	
	if(Detail.equals("4"))
	{
		FileName1 = "gta2-pc";
		FileName2 = "gta2-ps1";
		FileName3 = "gta2-dc";
		FileName4 = "gta2-gbc";
		
		Btn1.setText("PC");
		Btn2.setText("PS1");
		Btn3.setText("DC");
		Btn4.setText("GBC");

		// The gray #a9a9a9 marks the selected button; the initial state selects button 1, the same
		// page setData(FileName1) loads.
		Btn1.setBackgroundColor(Color.parseColor("#a9a9a9"));
		Btn2.setBackgroundColor(Color.parseColor("#800000"));
		Btn3.setBackgroundColor(Color.parseColor("#800000"));
		Btn4.setBackgroundColor(Color.parseColor("#800000"));

	}

	// The WebView must be assigned before setData, which loads into it.
	web = (WebView)findViewById(R.id.webView);
	setData(FileName1);
}

@Override
protected void onStart() {
	super.onStart();
	
	// The Handler is bound to the main looper here, so the ad is shown from the UI thread after
	// 5000 ms.
	final Handler handler = new Handler();
	handler.postDelayed(new Runnable() 
	{
		
	  @Override
	  public void run() 
	  {
	    // Both checks are needed: the flag covers a pause during the delay, and the null check
	    // covers the no-connection and disabled-ad cases where no ad was created.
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
	// When no connection is found, an alert dialog is shown instead and no ad object is created.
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
		// Loading starts before the listener is attached; onAdClosed can only fire after show, so
		// the order does not lose the callback.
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
 * Runs after the interstitial closes and only logs; the current page stays on screen.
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
		// For example, the language "de" and filename "gta2-dc" open "de/gta2-dc.html", so each
		// supported language needs its own folder of pages.
		asset = getAssets().open(""+Language+"/"+filename+".html");
		BufferedReader in =
		new BufferedReader(new InputStreamReader(asset, "UTF-8"));
		String str;

		// Line breaks are lost because readLine strips them and nothing is appended between lines.
		while ((str=in.readLine()) != null) {
			buf.append(str);
		}

		in.close();
	} catch (IOException e) {
		// On a missing or unreadable asset the stack trace is printed and the empty buffer is
		// still loaded, giving a blank page.
		e.printStackTrace();
	}   
	 web.loadDataWithBaseURL( "file:///android_asset/",buf.toString(), "text/html", "UTF-8", null);
            	
  
}


/**
 * Every listener selects its button in gray, resets the other three to #800000 and loads the
 * matching file.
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
			Btn1.setBackgroundColor(Color.parseColor("#a9a9a9"));
			Btn2.setBackgroundColor(Color.parseColor("#800000"));
			Btn3.setBackgroundColor(Color.parseColor("#800000"));
			Btn4.setBackgroundColor(Color.parseColor("#800000"));
			setData(FileName1);
			
		}
	});
	
	Btn2 = (Button)findViewById(R.id.btn2);
	Btn2.setOnClickListener(new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			Mainposition = 2;
			Btn2.setBackgroundColor(Color.parseColor("#a9a9a9"));
			Btn1.setBackgroundColor(Color.parseColor("#800000"));
			Btn3.setBackgroundColor(Color.parseColor("#800000"));
			Btn4.setBackgroundColor(Color.parseColor("#800000"));
			setData(FileName2);
		}
	});
	
	Btn3 = (Button)findViewById(R.id.btn3);
	Btn3.setOnClickListener(new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			Mainposition = 3;
			Btn3.setBackgroundColor(Color.parseColor("#a9a9a9"));
			Btn2.setBackgroundColor(Color.parseColor("#800000"));
			Btn1.setBackgroundColor(Color.parseColor("#800000"));
			Btn4.setBackgroundColor(Color.parseColor("#800000"));
			setData(FileName3);
		}
	});
	
	Btn4 = (Button)findViewById(R.id.btn4);
	Btn4.setOnClickListener(new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			Mainposition = 4;
			setData(FileName4);
			Btn4.setBackgroundColor(Color.parseColor("#a9a9a9"));
			Btn2.setBackgroundColor(Color.parseColor("#800000"));
			Btn3.setBackgroundColor(Color.parseColor("#800000"));
			Btn1.setBackgroundColor(Color.parseColor("#800000"));

		}
	});
}

@Override
public void onPause()
{
	// Nulling the ad and raising the flag stop the pending runnable from onStart from showing an
	// interstitial after the user has left.
	mInterstitialAd = null;
	interstitialCanceled = true;
	super.onPause();
}
@Override
public void onBackPressed() {
	// FLAG_ACTIVITY_CLEAR_TOP returns to an existing Home by clearing activities above it; finish
	// removes this page as well.
	Intent iv = new Intent(DetailPage3.this,Home.class);
	iv.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
	startActivity(iv);
	finish();
	
}
}
