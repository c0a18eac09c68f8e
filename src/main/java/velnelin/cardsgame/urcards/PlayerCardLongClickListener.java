/*
 * Starts dragging a hand card. The clip holds the hand position as item 0 text, "playercard" as
 * item 1 HTML text and the card id as item 2. For position 2 and id 17 these are "2", "playercard"
 * and "17".
 */
package velnelin.cardsgame.urcards;

import android.content.ClipData;
import android.view.View;

import velnelin.cardsgame.engine.Card;

class PlayerCardLongClickListener implements View.OnLongClickListener {

    final PlayerCardAdapter adapter;
    final int position;

    PlayerCardLongClickListener(PlayerCardAdapter pcardAdapter, int position) {
        this.adapter = pcardAdapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        ClipData cData = ClipData.newPlainText("index", position + "");
        ClipData.Item cardType = new ClipData.Item("cardType", "playercard");

        cData.addItem(cardType);

        Card card = ((CardView) view).getCard();
        ClipData.Item cardId = new ClipData.Item("cardid", card.getId() + "");
        cData.addItem(cardId);

        view.startDrag(cData, new View.DragShadowBuilder(view), view, 0);

        return true;
    }
}
