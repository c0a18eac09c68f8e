/*
 * Holds one player's cards. Cards come in from the table's draw pile or discard stack and leave
 * for the discard stack, and each change notifies observers with the hand.
 */
package velnelin.cardsgame.engine;

public class PlayerHand extends CardPile {

	GameTable table;

	PlayerHand( GameTable table ){
		this.table = table;
	}
	
	public void moveCard(int from, int to) {
		// Moves a card by position: in [A, B, C], moving from 0 to 2 gives [B, C, A]. Equal or
		// out-of-range indexes change nothing and send no notice.
		if(from!=to && from < cards.size() && to < cards.size() && from >= 0 && to >= 0 )
		{
			Card card = (Card) cards.remove(from);
			cards.add(to, card);
			setChanged();
			notifyObservers(this);
		}
	}

	public boolean drawCard(String source){
		boolean drawSuccess = false;
		Card card = null;
		// Only "restcard" and "dropcard" draw a card; any other string, or an empty source pile,
		// returns false. The card goes straight to the front of the hand, without the cap check in
		// addCard.
		if(source.equals("restcard")){
			card = table.getDrawPile().drawTop();
		}else if(source.equals("dropcard")){
			card = table.getDeck().takeTop();
		}
		if(card != null){
			cards.add(0, card);
			setChanged();
			notifyObservers(this);
			drawSuccess = true;
		}
		
		return drawSuccess;
	}

	/**
	 * Takes a card id, not a position. The card leaves the hand before it is added to the discard
	 * deck.
	 */
	public boolean discardCard(int cardId) {
		Card card = table.findCard(cardId, this);
		boolean dropSuccess = false;
		if(card != null){
			this.cards.remove(card);
			setChanged();
			notifyObservers(this);
			table.getDeck().addCard(card);
			dropSuccess = true;
		}
		return dropSuccess; 
	}
		
}
