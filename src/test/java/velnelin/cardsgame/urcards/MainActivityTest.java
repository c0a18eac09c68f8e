/*
 * Drives MainActivity under Robolectric in landscape, from the player-count picker through name
 * and passcode entry to the play board, and reads the engine state through the GameController
 * singleton's table. Helpers act for the user: launch builds a fresh activity and waits out the
 * start screen, go and enterRow fill the setup screens, unlock types a passcode, and drop replays
 * a drag with a ClipData shaped like the app's own. Android callbacks are posted to the main
 * looper, so each helper idles it before views or the table are read. Every test but start calls
 * launch first, because the other helpers use the activity and controller it sets.
 */
package velnelin.cardsgame.urcards;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.view.DragEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.StackView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerGlobal;

import velnelin.cardsgame.engine.Card;
import velnelin.cardsgame.engine.GameController;
import velnelin.cardsgame.engine.GameTable;

/**
 * Runs the app as Android would, in landscape: MainActivity, its screens and the engine behind them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MainActivityTest {

    /**
     * Kept so boardDealsAndShowsTheFirstPlayer can recreate the activity; each launch replaces it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void idle(long ms) {
        // Runs whatever the main looper has due within the next ms of fake time; idle(0) only
        // drains what is due now.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The start screen view card_view_4 stays until about 2 seconds pass, as start() shows, so
        // the picker is reachable only after this wait.
        idle(2000);
        return activity;
    }

    private void go(int players) {
        NumberPicker picker = (NumberPicker) view(R.id.ed_player_count);
        picker.setValue(players);
        ((ViewGroup) picker.getParent()).getChildAt(1).performClick();
        idle(0);
    }

    /** Fills the newest row (the top one) and presses its done. */
    private View enterRow(String name) {
        View row = ((ViewGroup) view(R.id.cards_container)).getChildAt(0);
        ((EditText) row.findViewById(R.id.ed_player_name)).setText(name);
        ((EditText) row.findViewById(R.id.ed_player_passcode)).setText(name + "-code");
        // Done registers this player, and the last row switches to the board, so newGame must
        // enter the names once each, in order.
        row.findViewById(R.id.btn_done).performClick();
        idle(0);
        return row;
    }

    private void newGame(String... names) {
        // The picker count must equal the number of names, since entry ends after exactly that
        // many rows.
        go(names.length);
        for (String name : names) {
            enterRow(name);
        }
    }

    private void unlock(String passcode) {
        ((EditText) view(R.id.player_passcode_edit)).setText(passcode);
        view(R.id.btn_filp_all).performClick();
        idle(0);
    }

    private GameTable table() {
        return GameController.getInstance().getTable();
    }

    private List hand(int player) {
        return table().getPlayer(player).getCards();
    }

    private void dragEvent(View target, int action, ClipData clip) {
        target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setClipData(clip).build());
    }

    /** As Android hands a drag on: started, entered, then dropped on the target at x, y. */
    private void drop(View target, ClipData clip, float x, float y) {
        // The started and entered events carry no clip, so anything the target reads from a clip
        // comes from the drop alone.
        dragEvent(target, DragEvent.ACTION_DRAG_STARTED, null);
        dragEvent(target, DragEvent.ACTION_DRAG_ENTERED, null);
        target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setClipData(clip).setX(x).setY(y).build());
        idle(0);
    }

    private void drop(View target, ClipData clip) {
        // Position 0, 0 suits targets that ignore where the drop lands, such as the tab and
        // drop-pile containers.
        drop(target, clip, 0, 0);
    }

    /** A clip as the long-click listeners build it: index, card type, card id. */
    private ClipData clip(String index, String type, Card card) {
        // Item 0 holds the index as its text; each added item holds its key as text and its value
        // as the second constructor argument.
        ClipData clip = ClipData.newPlainText("index", index);
        clip.addItem(new ClipData.Item("cardType", type));
        // Rest-pile draws pass no card, so their clip has only two items.
        if (card != null) {
            clip.addItem(new ClipData.Item("cardid", card.getId() + ""));
        }
        return clip;
    }

    private void drawRest() {
        // Index "0" is the top of the rest pile; dropping it on the tab container draws that card
        // into the current player's hand.
        drop(view(R.id.player_tab_container), clip("0", "restcard", null));
    }

    private void discard(Card card) {
        // The index is the card's position in the current player's hand, or -1 if that hand lacks
        // it.
        drop(view(R.id.drop_cards_container), clip(hand(table().getCurrentPlayer()).indexOf(card) + "", "playercard", card));
    }

    private int shownRes(View cardView) {
        // The resource the card's image was built from tells face from back.
        return shadowOf(((CardView) cardView).getDrawable()).getCreatedFromResId();
    }

    private int backgroundRes(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private AlertDialog confirmDialog(int title) {
        // Idling first lets the posted dialog appear, so getLatestDialog returns it; the title
        // check rules out an older dialog.
        idle(0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(title), shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void start() {
        // Built by hand without launch's wait, so the start screen is still up for the first
        // check.
        activity = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume().get();
        assertNotNull(view(R.id.card_view_4));

        idle(2000);
        // After 2 seconds the start screen is gone and the picker offers 2 to 8 players, starting
        // at 4.
        assertNull(view(R.id.card_view_4));
        NumberPicker picker = (NumberPicker) view(R.id.ed_player_count);
        assertEquals(2, picker.getMinValue());
        assertEquals(8, picker.getMaxValue());
        assertEquals(4, picker.getValue());
    }

    @Test
    public void goSetsUpTwoDecksUpToSixPlayersAndThreeFromSeven() {
        launch();
        go(5);
        // Each deck is 54 cards, 52 plus two jokers, so five players get 2 × 54 = 108.
        assertEquals(108, table().getDrawPile().getCards().size());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main) instanceof PlayerEntryFragment);

        launch();
        go(7);
        // Seven players get three decks: 3 × 54 = 162.
        assertEquals(162, table().getDrawPile().getCards().size());
    }

    @Test
    public void playerEntryAddsRowsThenRegistersThePlayers() {
        launch();
        go(3);
        View first = enterRow("Ann");
        // A finished row hides its done button, locks both fields and adds a new empty row, giving
        // two rows.
        assertEquals(View.GONE, first.findViewById(R.id.btn_done).getVisibility());
        assertFalse(first.findViewById(R.id.ed_player_name).isEnabled());
        assertFalse(first.findViewById(R.id.ed_player_passcode).isEnabled());
        assertEquals(2, ((ViewGroup) view(R.id.cards_container)).getChildCount());

        enterRow("Bob");
        enterRow("Cy");
        // Player indexes follow entry order: Ann 0, Bob 1, Cy 2.
        assertEquals("Bob", GameController.getInstance().getPlayer(1).getName());
        assertEquals("Cy-code", GameController.getInstance().getPlayer(2).getPasscode());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main) instanceof PlayBoardFragment);
    }

    @Test
    public void boardDealsAndShowsTheFirstPlayer() {
        launch();
        newGame("Ann", "Bob", "Cy");
        ViewGroup tabs = (ViewGroup) view(R.id.player_names_list);
        assertEquals(3, tabs.getChildCount());
        assertEquals("Bob", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Player 0's tab is marked selected, since the first turn is theirs.
        assertEquals(R.drawable.player_selected_tab_background, backgroundRes(tabs.getChildAt(0)));
        assertEquals(R.drawable.player_tab_background, backgroundRes(tabs.getChildAt(1)));
        assertEquals("Ann", ((TextView) view(R.id.player_name_text)).getText().toString());
        for (int i = 0; i < 3; i++) {
            assertEquals(13, hand(i).size());
        }
        // Dealing 13 cards to each of 3 players takes 39 of the 108, leaving 69, while the drop
        // pile starts empty.
        assertEquals(108 - 39, table().getDrawPile().getCards().size());
        assertEquals(0, table().getDeck().getCards().size());
        assertEquals(View.GONE, view(R.id.player_cards_list).getVisibility());

        List rest = new ArrayList(table().getDrawPile().getCards());
        // After recreation the pile order is unchanged, so no new deal happens, and the table and
        // player 0 each keep exactly one observer.
        controller.recreate();
        idle(2000);
        assertEquals(rest, table().getDrawPile().getCards());
        assertEquals(1, table().countObservers());
        assertEquals(1, table().getPlayer(0).countObservers());
    }

    @Test
    public void unlockShowsTheCardsOnlyForTheRightPasscode() {
        launch();
        newGame("Ann", "Bob");
        // Bob's passcode on Ann's turn leaves the grid hidden and the passcode box showing.
        unlock("Bob-code");
        assertEquals(View.GONE, view(R.id.player_cards_list).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.player_passcode_edit_container).getVisibility());

        unlock("Ann-code");
        GridView grid = (GridView) view(R.id.player_cards_list);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, view(R.id.player_passcode_edit_container).getVisibility());
        // The grid's first card is hand position 0, so grid order matches hand order.
        assertSame(hand(0).get(0), ((CardView) grid.getChildAt(0)).getCard());
    }

    @Test
    public void drawTakesTheRestPileOrTheDropPileTop() {
        launch();
        newGame("Ann", "Bob");
        unlock("Ann-code");
        // Two hands of 13 leave 82; the drawn card is rest position 0 and goes to the hand's
        // front, leaving 81 = 108 - 27.
        Object restTop = table().getDrawPile().getCards().get(0);
        drawRest();
        assertEquals(14, hand(0).size());
        assertSame(restTop, hand(0).get(0));
        assertEquals(108 - 27, table().getDrawPile().getCards().size());

        Card dropped = (Card) hand(0).get(5);
        // Ann's discard passes the turn to Bob before he unlocks.
        discard(dropped);
        unlock("Bob-code");
        // Bob drags the drop pile's top onto the tab container; it lands at his hand's front and
        // empties the drop pile.
        drop(view(R.id.player_tab_container), clip(dropped.getId() + "", "dropcard", dropped));
        assertSame(dropped, hand(1).get(0));
        assertEquals(0, table().getDeck().getCards().size());
    }

    @Test
    public void emptyRestPileTakesBackTheDropPile() {
        launch();
        newGame("Ann", "Bob");
        List rest = table().getDrawPile().getCards();
        List dropPile = table().getDeck().getCards();
        // Moves 81 of the 82 rest cards onto the drop pile, keeping position 0, through the lists
        // getCards returns; the later asserts need these to be the table's own lists.
        while (rest.size() > 1) {
            dropPile.add(rest.remove(1));
        }
        // Drawing the last rest card empties that pile, so the 81 dropped cards go back into the
        // same rest list and the drop pile is left empty.
        drawRest();
        assertEquals(14, hand(0).size());
        assertEquals(108 - 27, rest.size());
        assertEquals(0, dropPile.size());
    }

    @Test
    public void discardTopsTheDropPileAndPassesTheTurn() {
        launch();
        newGame("Ann", "Bob");
        unlock("Ann-code");
        drawRest();
        // Rest and drop-pile cards dropped on the drop pile are ignored: the turn stays with
        // player 0.
        drop(view(R.id.drop_cards_container), clip("0", "restcard", null));
        drop(view(R.id.drop_cards_container), clip("0", "dropcard", (Card) table().getDrawPile().getCards().get(0)));
        assertEquals(0, table().getCurrentPlayer());
        Card card = (Card) hand(0).get(3);
        discard(card);
        // After the draw Ann holds 14; the discard brings her back to 13 and puts the card at
        // position 0 of the drop list.
        assertEquals(13, hand(0).size());
        assertFalse(hand(0).contains(card));
        StackView dropList = (StackView) view(R.id.drop_cards_list);
        assertSame(card, ((CardView) dropList.getAdapter().getView(0, null, dropList)).getCard());

        ViewGroup tabs = (ViewGroup) view(R.id.player_names_list);
        // Passing the turn selects player 1's tab, shows his name, hides the grid and clears the
        // passcode text.
        assertEquals(R.drawable.player_selected_tab_background, backgroundRes(tabs.getChildAt(1)));
        assertEquals(R.drawable.player_tab_background, backgroundRes(tabs.getChildAt(0)));
        assertEquals("Bob", ((TextView) view(R.id.player_name_text)).getText().toString());
        assertEquals(View.GONE, view(R.id.player_cards_list).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.player_passcode_edit_container).getVisibility());
        assertEquals("", ((EditText) view(R.id.player_passcode_edit)).getText().toString());

        unlock("Bob-code");
        drawRest();
        discard((Card) hand(1).get(0));
        // With two players, Bob's discard wraps the turn back to player 0.
        assertEquals(0, table().getCurrentPlayer());
        assertEquals("Ann", ((TextView) view(R.id.player_name_text)).getText().toString());
    }

    @Test
    public void reorderMovesACardToTheEnteredCardsPosition() {
        launch();
        newGame("Ann", "Bob");
        unlock("Ann-code");
        GridView grid = (GridView) view(R.id.player_cards_list);
        Card card = (Card) hand(0).get(0);
        View third = grid.getChildAt(3);
        // Entering a card view marks it as the target; the drop lands just inside that view, and
        // the card from position 0 ends at position 3.
        dragEvent(third, DragEvent.ACTION_DRAG_ENTERED, null);
        drop(grid, clip("0", "playercard", card), third.getLeft() + 1, third.getTop() + 1);
        assertSame(card, hand(0).get(3));

        // Rebinding child 0 to position 2 and long-pressing it starts a drag with index "2", so
        // recycled views carry their new position.
        grid.getAdapter().getView(2, grid.getChildAt(0), grid).performLongClick();
        assertEquals("2", ShadowWindowManagerGlobal.getLastDragClipData().getItemAt(0).getText().toString());
    }

    @Test
    public void twoTapsWithinHalfASecondFlipACard() {
        launch();
        newGame("Ann", "Bob");
        unlock("Ann-code");
        View cardView = ((GridView) view(R.id.player_cards_list)).getChildAt(0);
        int face = shownRes(cardView);
        // Two clicks with no time between them flip the card to its back.
        cardView.performClick();
        cardView.performClick();
        assertEquals(R.drawable.back_red_75_1, shownRes(cardView));
        // After 500 ms another quick pair flips it back to its face.
        idle(500);
        cardView.performClick();
        cardView.performClick();
        assertEquals(face, shownRes(cardView));

        idle(500);
        // Clicks a full 500 ms apart count as single taps and leave the face showing.
        cardView.performClick();
        idle(500);
        cardView.performClick();
        assertEquals(face, shownRes(cardView));
    }

    @Test
    public void drawsAndDiscardsOutOfTurnChangeNothing() {
        launch();
        newGame("Ann", "Bob");
        unlock("Ann-code");
        // Discarding before drawing is refused: hand, drop pile and turn stay unchanged.
        discard((Card) hand(0).get(0));
        assertEquals(13, hand(0).size());
        assertEquals(0, table().getDeck().getCards().size());
        assertEquals(0, table().getCurrentPlayer());

        drawRest();
        // A second draw in one turn is refused, so the hand grows by one and 81 cards stay in the
        // rest pile.
        drawRest();
        assertEquals(14, hand(0).size());
        assertEquals(108 - 27, table().getDrawPile().getCards().size());
    }

    @Test
    public void dropOnTheGridBeforeAnyCardWasEnteredMovesNothing() {
        launch();
        newGame("Ann", "Bob");
        Object[] before = hand(0).toArray();
        // No card view was entered, so the drop has no target position and the hand order stays
        // the same.
        drop(view(R.id.player_cards_list), clip("0", "playercard", (Card) hand(0).get(0)));
        assertEquals(java.util.Arrays.asList(before), hand(0));
    }

    @Test
    public void exitAndBackAskThenClose() {
        launch();
        newGame("Ann", "Bob");
        view(R.id.btn_exit).performClick();
        // The exit button asks first; dismissing the dialog keeps the game open.
        confirmDialog(R.string.exit_game).dismiss();

        // Back shows the same dialog, and confirming finishes the activity.
        activity.onBackPressed();
        AlertDialog dialog = confirmDialog(R.string.exit_game);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetLeadsToANewGameWithNewPlayers() {
        launch();
        newGame("Ann", "Bob");
        view(R.id.btn_reset).performClick();
        AlertDialog dialog = confirmDialog(R.string.reset_game);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Confirming reset removes the board from the main container, and the picker takes a new
        // count straight away.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.main));

        newGame("Dee", "Eve", "Fay");
        ViewGroup tabs = (ViewGroup) view(R.id.player_names_list);
        assertEquals(3, tabs.getChildCount());
        // The new names replace the old ones in the tabs and in the passcode check.
        assertEquals("Eve", ((TextView) tabs.getChildAt(1)).getText().toString());
        unlock("Dee-code");
        assertEquals(View.VISIBLE, view(R.id.player_cards_list).getVisibility());
    }

    @Test
    public void menuHoldsTheSettingsItemAndConsumesIt() {
        launch();
        RoboMenu menu = new RoboMenu(activity);
        // Creating the menu reports success and adds the settings item, and selecting that item
        // reports it handled.
        assertTrue(activity.onCreateOptionsMenu(menu));
        MenuItem settings = menu.findItem(R.id.action_settings);
        assertNotNull(settings);
        assertTrue(activity.onOptionsItemSelected(settings));
    }
}
