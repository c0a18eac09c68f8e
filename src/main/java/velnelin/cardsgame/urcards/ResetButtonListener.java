/*
 * Opens MainActivity's reset dialog on click; the fragment must be hosted by a MainActivity or the
 * cast fails.
 */
package velnelin.cardsgame.urcards;

import android.view.View;

class ResetButtonListener implements View.OnClickListener {

    final PlayBoardFragment playBoardFragment;

    ResetButtonListener(PlayBoardFragment pbf) {
        this.playBoardFragment = pbf;
    }

    @Override
    public void onClick(View v) {

        ((MainActivity) playBoardFragment.getActivity()).showResetDialog();
    }
}
