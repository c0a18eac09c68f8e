/*
 * Finishes the activity on any dialog button it is attached to, because the pressed button is
 * ignored.
 */
package velnelin.cardsgame.urcards;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ExitConfirmListener(MainActivity mainac) {
        this.activity = mainac;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
