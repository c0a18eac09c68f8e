/*
 * Reveals or hides the current player's hand once the typed passcode matches that player's
 * passcode. A match hides the passcode prompt and toggles the grid, while a mismatch changes
 * nothing.
 */
package velnelin.cardsgame.urcards;

import android.view.View;

import velnelin.cardsgame.engine.GameController;

class FlipAllClickListener implements View.OnClickListener {

    final PlayBoardFragment playBoardFragment;

    FlipAllClickListener(PlayBoardFragment pbf) {
        this.playBoardFragment = pbf;
    }

    @Override
    public void onClick(View v) {

        String passcode = playBoardFragment.passcodeEdit.getText().toString();
        String playerPasscode = GameController.getInstance().getPlayer(GameController.getInstance().getCurrentPlayer()).getPasscode();
        if (passcode.equals(playerPasscode)) {
            playBoardFragment.passcodeContainer.setVisibility(View.GONE);

            // PlayBoardFragment.update sets this back to true at each turn change.
            playBoardFragment.cardsHidden = !playBoardFragment.cardsHidden;

            playBoardFragment.playerCardsGrid.setVisibility(playBoardFragment.cardsHidden ? View.GONE : View.VISIBLE);
        }
    }
}
