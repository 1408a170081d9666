/*
 * A tab-based main screen that swaps three fragments into the content area as action bar tabs are
 * selected. It also offers a share action, a credits dialog and an exit confirmation on back
 * press. On creation it locks small screens to portrait and increments an open counter kept in
 * preferences. On each resume it reports a screen view through the application's tracker. The
 * share intent can be attached from onCreate or from onCreateOptionsMenu, whichever of the two
 * runs second.
 */
package com.talrifen.dpihelper.activity;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.ShareActionProvider;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talrifen.dpihelper.PolBootStrapper;
import com.talrifen.dpihelper.R;
import com.talrifen.dpihelper.TrackerId;
import com.talrifen.dpihelper.deviceinfo.DpiUtils;

public class MainActivity extends SherlockFragmentActivity implements ActionBar.TabListener{
	
	/**
	 * This is assigned only in onCreateOptionsMenu, so it stays null until the menu has been
	 * built.
	 */
	private ShareActionProvider share;
	/**
	 * This is set at the end of onCreate, so onCreateOptionsMenu knows whether it can attach the
	 * share intent.
	 */
	private boolean shareIntentReady = false;
	private String[] tab_titles = null;
	
	private Intent createShareIntent() {
	    String shareBody = getString(R.string.shareApp);
	    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
	    intent.setType("text/plain");
	    intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
	    return intent;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request code 1 returns RESULT_OK, the activity restarts with
        // FLAG_ACTIVITY_CLEAR_TOP. That flag removes any activities above an existing MainActivity
        // in the task.
        if (resultCode == RESULT_OK & requestCode == 1)
        {
        	final Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        
    }
	
	@Override
	public void onBackPressed() {
		// One listener handles both the confirm and the cancel button. Because
		// setCancelable(false) is used, neither the back key nor an outside touch can dismiss the
		// dialog, so the user must choose a button.
		ExitDialogListener edl = new ExitDialogListener(this);
		Builder ad = new AlertDialog.Builder(this)
        .setIcon(R.drawable.ic_launcher)
        .setTitle(getResources().getString(R.string.app_name))
        .setMessage(getResources().getString(R.string.globals_exitMessage))
        .setPositiveButton(getResources().getString(R.string.globals_confirm), edl)
        .setNegativeButton(getResources().getString(R.string.globals_cancel), edl)
        .setCancelable(false);
		ad.show();
	}
	
	/*---------------------------------------------------------------------------------------*\
	|***********************************ACTIVITY LIFECYCLE EVENTS**************************************
	\*---------------------------------------------------------------------------------------*/
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		//Lock the screen orientation for small screens, use normal configuration otherwise
		super.onConfigurationChanged(newConfig);
		
		// Portrait is requested again on every configuration change, so small screens stay locked
		// to portrait.
		if (DpiUtils.isSmallScreen(this))
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {


		//Lock the screen orientation for small screens, use normal configuration otherwise
				
		if (DpiUtils.isSmallScreen(this))
		{
			// The orientation request is made before super.onCreate and before the layout is set.
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

		// Tabs are added in the order of the string array. onTabSelected maps positions 0, 1 and 2
		// to specific fragments, so the array's order must match that switch.
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
        //get the tabs
        tab_titles = getResources().getStringArray(R.array.tabs_array);
         
        //Add every tab as a different section
        for(int i=0;i<tab_titles.length;i++)
        {
        	ActionBar.Tab tab = getSupportActionBar().newTab();
        	tab.setText(tab_titles[i]);
        	tab.setTabListener(this);
        	getSupportActionBar().addTab(tab);
        }
        
        shareIntentReady = true;
        // If the menu was built before this point, the intent is attached here, because
        // onCreateOptionsMenu skipped it while the flag was still false.
        if (share != null) {
            share.setShareIntent(createShareIntent());
        }
        
        //increase open count
        int current_open_count = DpiUtils.getPrefInt(this, "DpiHelp", "openCount");
        current_open_count ++;
        DpiUtils.putPrefInt(this, "DpiHelp", "openCount", current_open_count);
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// This mail item with id 2 is added but kept hidden, and onOptionsItemSelected has no case
		// for id 2.
		MenuItem mnu2 = menu.add(0, 2, 0, getResources().getString(R.string.menuMail));
		mnu2.setIcon(R.drawable.ic_action_content_new_email);
		mnu2.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		mnu2.setVisible(false);
		
        getSupportMenuInflater().inflate(R.menu.share_action_provider, menu);
        
        MenuItem item = menu.findItem(R.id.menu_item_share_action_provider_action_bar);

        item.setVisible(true);
        // Locate MenuItem with ShareActionProvider
        share = (ShareActionProvider)item.getActionProvider();
       
        // Set file with share history to the provider and set the share intent.
        share.setShareHistoryFileName(
                "share_history.xml");
        // This attaches the intent only if onCreate has already finished its setup. Otherwise
        // onCreate attaches it later.
        if (shareIntentReady) {
            share.setShareIntent(createShareIntent());
        }
		
		// Id 1 is the value that onOptionsItemSelected matches to open the credits dialog.
		MenuItem mnu1 = menu.add(0, 1, 0, getResources().getString(R.string.menuCredits));
		mnu1.setIcon(R.drawable.ic_action_action_about);
		mnu1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		mnu1.setVisible(true);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId())
		{
		case 1:
					// The dialog's views are looked up after setContentView, because findViewById
					// searches only the layout that has been set. The contact text is rendered
					// from an HTML string, and the OK button gets a listener that receives both
					// this activity and the dialog.
					final Dialog dialog = new Dialog(this);
					dialog.setContentView(R.layout.custom_dialog_credit);
					Drawable background = getResources().getDrawable(R.drawable.bg_custom_dialog_black);
					dialog.getWindow().setBackgroundDrawable(background);
					dialog.setTitle(getResources().getString(R.string.dialogCredits_title));
				
					// set the custom dialog components - text and button
					dialog.findViewById(android.R.id.title);
					
					TextView tv_contact = (TextView) dialog.findViewById(R.id.creditDialog_textViewContact);
					tv_contact.setText(Html.fromHtml(getResources().getString(R.string.dialogCredits_contact)));
					tv_contact.setOnClickListener(new ContactClickListener(this));
					
					//button ok
					Button b1 = (Button) dialog.findViewById(R.id.creditDialog_buttonOk);
					b1.setOnClickListener(new DismissDialogListener(this, dialog));
					
					dialog.show();
					break;
		
		default:
			break;
		}

		// Every item, including the credits item, is still passed on to super.
		return super.onOptionsItemSelected(item);
	}
	
	/* (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() 
    {
        super.onResume();
        // A screen view hit is sent on every resume, not only on the first launch. getInstance
        // throws if the application has not been created yet.
        Tracker t = PolBootStrapper.getInstance().getTracker(TrackerId.APP_TRACKER);
          t.setScreenName("Main Activity");
          t.send(
                  new HitBuilders.AppViewBuilder().build());
    }
    

	
	@Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
      super.onSaveInstanceState(savedInstanceState);

      // When nothing else was saved, a marker key is added so that the saved bundle is never
      // empty.
      if(savedInstanceState.isEmpty()){
    	  savedInstanceState.putBoolean("bug:fix", true);
      }
    }
	
	/*---------------------------------------------------------------------------------------*\
	|*************************************TAB NAVIGATION MECHANISM************************************
	\*---------------------------------------------------------------------------------------*/
	
	private void hideKeyboard(View v){
		 InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		 imm.hideSoftInputFromWindow(v.getWindowToken(), 0); 
	}
	
	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {
		//hide keyboard always when switching tabs
		View v = getCurrentFocus();
		// getCurrentFocus returns null when no view has focus, so hideKeyboard is called only when
		// a focused view exists.
		if( v != null) hideKeyboard(v);
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {

				
		//get pressed tab position
		int position = tab.getPosition();
		
		//hide keyboard always when switching tabs
		View v = getCurrentFocus();
		if( v != null) hideKeyboard(v);

		
		//get the fragment
		final FragmentManager fm;
		Fragment actual;
		// The transaction passed in by the tab callback is not used. A separate transaction from
		// the support FragmentManager is built and committed instead.
		fm = getSupportFragmentManager();
		
		//open the transaction
		final FragmentTransaction ft = fm.beginTransaction();
		
		//Check position to instantiate the correct fragment
		switch(position)
		{
					
					case 0:
						// Each tab's fragment is found by its tag. If it already exists, whatever
						// currently fills the content area is detached and the existing fragment
						// is reattached. If not, a new fragment is added under its tag, so the
						// next selection of that tab finds and reuses it.
						actual = fm.findFragmentByTag("FragDeviceInfo");
						if(actual == null)
						{
							Fragment fragDeviceInfo = new DeviceInfoFragment();
							
							//Detach the current fragment if the back stack is not empty
							if(fm.getBackStackEntryCount()>0)
							{
								ft.detach(fm.findFragmentById(android.R.id.content));
							}
							ft.add(android.R.id.content, fragDeviceInfo,"FragDeviceInfo");
							
						}else{
							ft.detach(fm.findFragmentById(android.R.id.content));
							ft.attach(actual);
						}
						
						break;
					
					case 1:
						actual = fm.findFragmentByTag("FragCalculator");
						if(actual == null)
						{
							Fragment fragCalculator = new CalculatorFragment();
							ft.detach(fm.findFragmentById(android.R.id.content));
							ft.add(android.R.id.content, fragCalculator,"FragCalculator");
							
						}else{
							ft.detach(fm.findFragmentById(android.R.id.content));
							ft.attach(actual);
						}
						
						break;
					case 2:
						actual = fm.findFragmentByTag("FragTest");
						if(actual == null)
						{
							Fragment fragTest = new TestFragment();
							ft.detach(fm.findFragmentById(android.R.id.content));
							ft.add(android.R.id.content, fragTest,"FragTest");
							
						}else{
							ft.detach(fm.findFragmentById(android.R.id.content));
							ft.attach(actual);
						}
						
						break;
						
					
		}
							
		// The transaction is committed once, after the switch. A position outside 0–2 commits a
		// transaction with no operations.
		ft.commit();
		 
		
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {
		//hide keyboard always when switching tabs
		View v = getCurrentFocus();
		// The keyboard is hidden when a tab is selected, reselected or unselected, so input from
		// the previous fragment does not stay open over the next one.
		if( v != null) hideKeyboard(v);	
	}
	
	
}
