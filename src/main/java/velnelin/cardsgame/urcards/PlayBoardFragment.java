/*
 * Builds the play board and keeps it in step with the shared GameController table. setupViews
 * wires the buttons, the discard and draw stacks and the passcode prompt. It then has
 * setupPlayerTabs build one card adapter and one name tab per player, show the current hand and
 * register this fragment as a table observer, and finally starts the game. Each table notification
 * runs update, which moves the tab highlight, hides the hand and swaps in the new player's
 * adapter.
 */
package velnelin.cardsgame.urcards;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.StackView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import velnelin.cardsgame.engine.GameController;
import velnelin.cardsgame.engine.GameTable;

public class PlayBoardFragment extends Fragment implements Observer {

    public ViewGroup boardView;
    GridView playerCardsGrid;
    RelativeLayout passcodeContainer;
    EditText passcodeEdit;
    /**
     * Starts true, so a hand stays hidden until its player's passcode is entered;
     * FlipAllClickListener toggles it and update resets it.
     */
    boolean cardsHidden = true;
    /**
     * Selects which list update refills: the grid in landscape, portraitCardsList otherwise.
     */
    boolean landscape = false;
    private TextView playerNameText;
    /**
     * Raw list indexed by player number; entry i is the PlayerCardAdapter observing player i, and
     * onDestroy relies on that pairing.
     */
    private ArrayList playerCardAdapters = new ArrayList();
    /**
     * Name tabs in the same player order, so one index selects both a tab and its adapter.
     */
    private ArrayList playerTabViews = new ArrayList();
    private StackView restCardsList;
    private StackView dropCardsList;
    private ListView portraitCardsList;
    private ReversedCardAdapter dropCardAdapter;
    private RestCardAdapter restCardAdapter;
    /**
     * Tab currently highlighted; update un-highlights it before reading the new current player.
     */
    private int currentPlayerIndex = 0;
    /**
     * One shared instance serves the grid, its container and every hand card, so the drop target
     * it records spans all of them.
     */
    CardDropListener playerTabDropListener = new CardDropListener();
    DropCardsDragListener dropCardsDragListener = new DropCardsDragListener();
    private Button flipAllButton;

    private void setupViews(View boardView) {
        // Without a view nothing is wired and startGame is not reached.
        if (boardView != null) {
            View btnExit = boardView.findViewById(R.id.btn_exit);
            btnExit.setOnClickListener(new ExitButtonListener(this));
            View btnReset = boardView.findViewById(R.id.btn_reset);
            btnReset.setOnClickListener(new ResetButtonListener(this));

            dropCardsList = (StackView) boardView.findViewById(R.id.drop_cards_list);
            // Created once and reused if the view is rebuilt; it shows the table's deck.
            if (dropCardAdapter == null) {
                dropCardAdapter = new ReversedCardAdapter(getActivity(), GameController.getInstance().getTable().getDeck());
            }
            dropCardsList.setAdapter(dropCardAdapter);
            FrameLayout dropContainer = (FrameLayout) boardView.findViewById(R.id.drop_cards_container);
            // The stack and its FrameLayout take the same listener, so a drop anywhere in the
            // discard area reaches it.
            dropCardsList.setOnDragListener(dropCardsDragListener);
            dropContainer.setOnDragListener(dropCardsDragListener);

            restCardsList = (StackView) boardView.findViewById(R.id.remain_cards_list);
            restCardsList.setScrollContainer(false);
            // Created once because the RestCardAdapter constructor registers a draw-pile observer,
            // so each new instance would add another.
            if (restCardAdapter == null) {
                restCardAdapter = new RestCardAdapter(getActivity(), GameController.getInstance().getTable().getDrawPile());
            }
            restCardsList.setAdapter(restCardAdapter);

            passcodeEdit = (EditText) boardView.findViewById(R.id.player_passcode_edit);
            passcodeEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            // Wired only on the first build; passcodeContainer, used by FlipAllClickListener and
            // update, is assigned only inside this block.
            if (flipAllButton == null) {
                flipAllButton = (Button) boardView.findViewById(R.id.btn_filp_all);
                passcodeContainer = (RelativeLayout) boardView.findViewById(R.id.player_passcode_edit_container);

                flipAllButton.setOnClickListener(new FlipAllClickListener(this));
            }
            setupPlayerTabs(boardView);

            // Deals only the first time; a board rebuilt for the same game keeps its cards.
            GameController.getInstance().startGame();
        }
    }

    private void setupPlayerTabs(View view) {
        // Tabs are built only while the adapter count differs from the player count. A repeat call
        // after a full build adds no tabs and no observers.
        if (playerCardAdapters.size() != GameController.getInstance().getPlayerCount()) {
            LinearLayout playerNamesList = (LinearLayout) view.findViewById(R.id.player_names_list);
            RelativeLayout playerTabContainer = (RelativeLayout) view.findViewById(R.id.player_tab_container);

            playerTabContainer.setOnDragListener(playerTabDropListener);

            playerCardsGrid = (GridView) view.findViewById(R.id.player_cards_list);

            for (int i = 0; i < GameController.getInstance().getPlayerCount(); i++) {
                // Each adapter shows table player i and observes it, so card moves redraw that
                // player's hand.
                PlayerCardAdapter adapter = new PlayerCardAdapter(getActivity(), GameController.getInstance().getTable().getPlayer(i), playerTabDropListener);
                playerCardAdapters.add(adapter);
                GameController.getInstance().getTable().getPlayer(i).addObserver(adapter);

                TextView pnameText = new TextView(getActivity());

                // Names come from GameController.getPlayer, while cards come from the table's
                // player at the same index.
                pnameText.setText(GameController.getInstance().getPlayer(i).getName());
                pnameText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
                pnameText.setBackgroundResource(R.drawable.player_tab_background);
                pnameText.setGravity(Gravity.CENTER);

                playerNamesList.addView(pnameText);
                playerTabViews.add(pnameText);
            }
            playerCardsGrid.setAdapter((ListAdapter) playerCardAdapters.get(GameController.getInstance().getTable().getCurrentPlayer()));
            playerCardsGrid.setOnDragListener(playerTabDropListener);
            playerCardsGrid.setVisibility(cardsHidden ? View.GONE : View.VISIBLE);

            playerNameText = (TextView) view.findViewById(R.id.player_name_text);
            playerNameText.setText(GameController.getInstance().getPlayer(GameController.getInstance().getCurrentPlayer()).getName());
            currentPlayerIndex = GameController.getInstance().getCurrentPlayer();

            ((TextView) playerTabViews.get(currentPlayerIndex)).setBackgroundResource(R.drawable.player_selected_tab_background);

            // Added after the tabs and adapters exist, since update indexes both.
            GameController.getInstance().getTable().addObserver(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // setupViews, which also starts the game, runs in the landscape branch; the portrait
        // branch only inflates its layout.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            boardView = (LinearLayout) inflater.inflate(R.layout.playboard_land, null);
            landscape = true;
            setupViews(boardView);
        } else {
            boardView = (RelativeLayout) inflater.inflate(R.layout.playboard, null);
        }

        return boardView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared table and piles outlive this screen, so its observers leave with it.
        GameTable table = GameController.getInstance().getTable();
        table.deleteObserver(this);
        table.getDrawPile().deleteObserver(restCardAdapter);
        table.getDeck().deleteObserver(dropCardAdapter);
        // Index i pairs adapter i with player i, as setupPlayerTabs added them.
        for (int i = 0; i < playerCardAdapters.size(); i++)
            table.getPlayer(i).deleteObserver((Observer) playerCardAdapters.get(i));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs on every table notification and treats it as a turn change, reading the current player
     * fresh and redoing the turn-dependent parts of the board.
     */
    @Override
    public void update(Observable observable, Object data) {

        playerNameText.setText(GameController.getInstance().getPlayer(GameController.getInstance().getCurrentPlayer()).getName());
        ((TextView) playerTabViews.get(currentPlayerIndex)).setBackgroundResource(R.drawable.player_tab_background);
        ((TextView) playerTabViews.get(GameController.getInstance().getCurrentPlayer())).setBackgroundResource(R.drawable.player_selected_tab_background);
        // Updated only after both tabs are redrawn: when play moves from player 0 to 1, tab 0
        // loses its highlight, tab 1 gains it, and this becomes 1.
        currentPlayerIndex = GameController.getInstance().getCurrentPlayer();
        // Because this is set just before, the visibility chosen below is GONE until the next
        // player enters their passcode.
        cardsHidden = true;
        passcodeEdit.setText("");
        passcodeContainer.setVisibility(View.VISIBLE);
        if (landscape) {
            playerCardsGrid.setAdapter((ListAdapter) playerCardAdapters.get(GameController.getInstance().getTable().getCurrentPlayer()));
            playerCardsGrid.setVisibility(cardsHidden ? View.GONE : View.VISIBLE);
        } else {
            portraitCardsList.setAdapter((ListAdapter) playerCardAdapters.get(GameController.getInstance().getTable().getCurrentPlayer()));
            portraitCardsList.setVisibility(cardsHidden ? View.GONE : View.VISIBLE);
        }

    }
}
