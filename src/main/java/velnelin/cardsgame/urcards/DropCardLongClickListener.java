/*
 * Starts dragging a discard-pile card. The clip holds the card id as item 0 text, "dropcard" as
 * item 1 HTML text and the id again as item 2, and the view is dimmed to half opacity.
 */
package velnelin.cardsgame.urcards;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.os.Build;
import android.view.View;

import velnelin.cardsgame.engine.Card;

class DropCardLongClickListener implements View.OnLongClickListener {

    final ReversedCardAdapter dropCardsAdapter;

    DropCardLongClickListener(ReversedCardAdapter adapter) {
        dropCardsAdapter = adapter;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean onLongClick(View view) {
        Card card = ((CardView) view).getCard();

        // Unlike a hand card's clip, item 0 here holds an id rather than a position.
        ClipData cData = ClipData.newPlainText("index", card.getId() + "");
        ClipData.Item cardType = new ClipData.Item("cardType", "dropcard");

        cData.addItem(cardType);
        ClipData.Item cardId = new ClipData.Item("cardid", card.getId() + "");
        cData.addItem(cardId);

        view.startDrag(cData, new View.DragShadowBuilder(view), view, 0);
        view.setAlpha(0.5f);
        return true;
    }

}
