/*
 * The entry screen. It shows a splash fragment and lets the user choose how many players. From
 * that choice it sets up the game controller and moves on to the player entry fragment. Back
 * presses open an exit confirmation instead of leaving at once, and the lifecycle callbacks only
 * log.
 */
package velnelin.cardsgame.urcards;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Toast;
import velnelin.cardsgame.engine.GameController;

public class MainActivity extends android.support.v4.app.FragmentActivity {

	/**
	 * Every dialog gets a single positive button wired to the given listener and no negative
	 * button.
	 */
	private void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message).setTitle(title)
		.setPositiveButton(getString(R.string.ok), listener);
		
		builder.create().show();
	}
	
	private void initialize(){
		
        showSplashFragment();

        setupPlayerPicker();
        
		if (getActionBar() != null)
			getActionBar().hide();
	}
	
	private void setupPlayerPicker(){
		NumberPicker picker = (NumberPicker)findViewById(R.id.ed_player_count);
		// Allows 2 to 8 players, starting at 4.
		picker.setMaxValue(8);
		picker.setMinValue(2);
		picker.setValue(4);
	}
	
	private void showSplashFragment() {
		FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
		SplashFragment splashFragment = new SplashFragment();
		fm.add(R.id.main, splashFragment, "splash_fragment");
		fm.addToBackStack("splash_fragment");
		fm.commit();
	}

	public void showExitDialog(){
		showConfirmDialog(getString(R.string.exit_game), getString(R.string.exit_query), new ExitConfirmListener(this));
	}

	public void showResetDialog(){
		showConfirmDialog(getString(R.string.reset_game), getString(R.string.reset_query), new ResetConfirmListener(this));
	}

	@Override
	public void onBackPressed() {
		
		// Replaces the default back handling, so back never pops a fragment here and always asks
		// whether to exit.
		showExitDialog();

	}
	public void onClickGo(View view) {
		NumberPicker picker = (NumberPicker)findViewById(R.id.ed_player_count);
		
		String playerCount = "" + picker.getValue();
		try {
			int numOfPlayers = Integer.parseInt(playerCount);
			// Seven or more players get three decks, fewer get two. With 4 players that is 104
			// cards, of which 52 are dealt; with 8 players it is 156 cards, of which 104 are
			// dealt.
			int numOfDeck = numOfPlayers >= 7 ? 3 : 2;
			int numOfCards = numOfDeck * 52;
			// Each hand holds 13 cards.
			GameController.getInstance().init(numOfCards, 13, numOfPlayers);

			PlayerEntryFragment fragment = new PlayerEntryFragment();
			Bundle args = new Bundle();
			// The entry fragment reads the count under the key "player_count".
			args.putInt("player_count", numOfPlayers);
			fragment.setArguments(args);

			// Replaces whatever fills the main container, the splash included, and records the
			// step on the back stack.
			getSupportFragmentManager().beginTransaction().replace(R.id.main, fragment).addToBackStack(null).commit();

		} catch (NumberFormatException ex) {
			Toast toast = Toast.makeText(view.getContext(),
					"Please enter valid number ", Toast.LENGTH_SHORT);
			toast.show();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.d("MainActivity", "onConfigurationChanged()");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("MainActivity", "onCreate()");
		// The layout must be set first, because initialize looks up the player picker in it.
		setContentView(R.layout.activity_main);
		
		initialize();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

    @Override
    public void onDestroy() {
    	super.onDestroy();
    	Log.d("MainActivity", "onDestroy()");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        case R.id.action_settings:
            // The settings item is consumed without any action.
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
        
    }
	
    @Override
    public void onPause() {
    	super.onPause();
    	Log.d("MainActivity", "onPause()");
    }

    @Override
    public void onRestart() {
    	super.onRestart();
    	Log.d("MainActivity", "onRestart()");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    	super.onRestoreInstanceState(savedInstanceState);
    	Log.d("MainActivity", "onRestoreInstanceState()");
    }

    @Override
    public void onResume() {
    	super.onResume();
    	Log.d("MainActivity", "onResume()");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	Log.d("MainActivity", "onSaveInstanceState()");
    }

    @Override
    public void onStart() {
    	super.onStart();
    	Log.d("MainActivity", "onStart()");
    }

    
}
