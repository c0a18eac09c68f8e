/*
 * Renders a player's hand as CardViews and makes each card both a drag source and a drop target.
 */
package velnelin.cardsgame.urcards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import velnelin.cardsgame.engine.Card;
import velnelin.cardsgame.engine.CardPile;

public class PlayerCardAdapter extends CardAdapter {

    private CardDropListener dropListener;

    public PlayerCardAdapter(Context context, CardPile cards, CardDropListener dropListener) {
        super(context, cards);
        this.dropListener = dropListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Card card = (Card) cards.get(position);
        CardView cardView = (CardView) convertView;

        if (cardView == null) {
            cardView = new CardView(context);

            // Set only when the view is created, since the same shared drop listener fits every
            // position.
            cardView.setOnDragListener(dropListener);
        }
        // Set on every call, so a recycled view drags from the position it now shows.
        cardView.setOnLongClickListener(new PlayerCardLongClickListener(this, position));

        cardView.setCard(card);
        // CardDropListener reads this tag as the target position when a drag enters the view.
        cardView.setTag(position);

        return cardView;
    }
}
