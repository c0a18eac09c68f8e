/*
 * Shows the draw pile as flipped CardViews whose long click starts a "restcard" drag.
 */
package velnelin.cardsgame.urcards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import velnelin.cardsgame.engine.Card;
import velnelin.cardsgame.engine.CardPile;
import velnelin.cardsgame.engine.GameController;

public class RestCardAdapter extends CardAdapter {
    public RestCardAdapter(Context context, CardPile cards) {
        super(context, cards);

        // Observes the table's draw pile rather than the passed pile; PlayBoardFragment passes
        // that same pile and removes this observer in onDestroy.
        GameController.getInstance().getTable().getDrawPile().addObserver(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (cards.size() == 0) {
            return new CardView(context);
        }
        Card card = (Card) cards.get(position);
        CardView cardView = (CardView) convertView;

        if (cardView == null) {
            cardView = new CardView(context);
            cardView.setFlipped(true);
            // The position is fixed when the view is created and is not reset on reuse; the shown
            // drop handlers route rest cards by type alone.
            cardView.setOnLongClickListener(new RestCardLongClickListener(this, position));
        }

        cardView.setCard(card);
        cardView.setTag(position);

        return cardView;
    }
}
