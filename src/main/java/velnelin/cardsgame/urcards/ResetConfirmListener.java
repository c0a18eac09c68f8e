/*
 * Pops the top two back-stack entries whichever dialog button it is attached to; the play board is
 * pushed as one such entry.
 */
package velnelin.cardsgame.urcards;

import android.content.DialogInterface;

class ResetConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ResetConfirmListener(MainActivity mainAc) {
        this.activity = mainAc;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.getSupportFragmentManager().popBackStack();
        activity.getSupportFragmentManager().popBackStack();
    }
}
