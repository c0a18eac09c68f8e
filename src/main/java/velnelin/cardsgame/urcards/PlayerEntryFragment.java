package velnelin.cardsgame.urcards;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import velnelin.cardsgame.engine.GameController;

/**
 * Collects one name and passcode row per player. Rows are added until their count reaches
 * getPlayerCount(). The entries are then handed to GameController.
 */
public class PlayerEntryFragment extends Fragment implements View.OnClickListener {

    private LinearLayout playersContainer;
    /**
     * Both lists stay index-aligned: entry i of each list comes from the same row.
     */
    private ArrayList playerNameInputs = new ArrayList();
    private ArrayList playerPasscodeInputs = new ArrayList();

    private void addPlayerEntryRow() {
        RelativeLayout playerRow = (RelativeLayout) inflatePlayerEntryView();
        TextView doneBtn = (TextView) playerRow.findViewById(R.id.btn_done);
        doneBtn.setOnClickListener(this);
        playerNameInputs.add(playerRow.findViewById(R.id.ed_player_name));
        playerPasscodeInputs.add(playerRow.findViewById(R.id.ed_player_passcode));

        // Index 0 puts the newest row at the top of the screen. The input lists still keep
        // creation order.
        playersContainer.addView(playerRow,0);
    }

    private View inflatePlayerEntryView() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        return inflater.inflate(R.layout.entry_player_layout, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.entry_players_fragment, null);
        playersContainer = (LinearLayout) view.findViewById(R.id.cards_container);
        addPlayerEntryRow();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.btn_done):
                // While there are fewer rows than getPlayerCount(), the current row is locked, its
                // done button hidden, and a new row added. Both size() - 1 lookups depend on the
                // lists staying aligned.
                if (playerNameInputs.size() < GameController.getInstance().getPlayerCount()) {
                    v.setVisibility(View.GONE);

                    ((EditText) playerNameInputs.get(playerNameInputs.size() - 1)).setEnabled(false);
                    ((EditText) playerPasscodeInputs.get(playerNameInputs.size() - 1)).setEnabled(false);
                    addPlayerEntryRow();

                } else {
                    // Row i is registered as player i. This needs at least getPlayerCount() rows,
                    // which the branch above guarantees.
                    for (int i = 0; i < GameController.getInstance().getPlayerCount(); i++) {
                        GameController.getInstance().addPlayer(i, ((EditText) playerNameInputs.get(i)).getText().toString(), ((EditText) playerPasscodeInputs.get(i)).getText().toString());
                    }
                    getFragmentManager().beginTransaction().replace(R.id.main, new PlayBoardFragment()).addToBackStack(null).commit();
                }
                break;
        }

    }
}
