/*
 * Feeds a card pile's list to an Android list view, one CardView per card. The adapter observes
 * the pile, and when a pile reports a change it takes that pile's list and asks the view to
 * redraw.
 */
package velnelin.cardsgame.urcards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import velnelin.cardsgame.engine.Card;
import velnelin.cardsgame.engine.CardPile;

public class CardAdapter extends BaseAdapter implements Observer {
	protected ArrayList cards;
	Context context;
	
    public CardAdapter(Context ctx, CardPile model) {
    	this.context = ctx;
		model.addObserver(this);
		this.cards = (ArrayList) model.getCards();
	}

	@Override
	public int getCount() {
		return cards == null ? 0 : cards.size();
	}

	@Override
	public Object getItem(int position) {
		
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		Card card = (Card) cards.get(position);
		// Ids come from the card, so a card keeps its id when the hand is reordered.
		return card.getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Card card = (Card) cards.get(position);
		CardView cardView = (CardView)convertView;
		if(cardView == null){
			cardView = new CardView(context);
		}
		
		cardView.setCard(card);
		
		return cardView;
	}

	@Override
	public void update(Observable obs, Object data) {
		// Notices that carry no pile as their data are ignored.
		if(data != null && CardPile.class.isInstance(data)){
			CardPile model = (CardPile) data;
			
			this.cards = (ArrayList) model.getCards();
			this.notifyDataSetChanged();
		}
		
	}

}
