/*
 * Shows a card stack top card first. The constructor also observes the table's discard deck, so
 * the controller must be initialized before this adapter is created.
 */
package velnelin.cardsgame.urcards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import velnelin.cardsgame.engine.Card;
import velnelin.cardsgame.engine.CardStack;
import velnelin.cardsgame.engine.GameController;

public class ReversedCardAdapter extends CardAdapter {

	public ReversedCardAdapter(Context ctx, CardStack model) {
		super(ctx, model);
		GameController.getInstance().getTable().getDeck().addObserver(this);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v ;
		int mainIndex = cards.size() -1;
		
		// An empty stack returns a plain text view as a placeholder.
		if(mainIndex < 0){
			v = new TextView(context);
		}else{		
				
			// Reverses the positions: with three cards, position 0 shows index 2, the top card.
			Card card = (Card) cards.get(mainIndex - position);
			CardView cardView = (CardView)convertView;
			if(cardView == null){
				cardView = new CardView(context);
				cardView.setOnLongClickListener(new DropCardLongClickListener(this));
			}
			
			cardView.setCard(card);
			v = cardView;
		}
		
		return v;
	}
}
