package velnelin.cardsgame.urcards;

/** Resets the click counter of a card view once the double-click window has passed. */
class FlipResetTask implements Runnable {
	final CardView view;
	
	FlipResetTask(CardView view){
		this.view = view;
	}
	@Override
	public void run() {
		// Runs after the delay posted by the first tap in onClick.
		view.clickCount =0;
	}
}
