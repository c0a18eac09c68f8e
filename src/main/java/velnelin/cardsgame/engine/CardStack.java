/*
 * A last-in, first-out discard pile whose top card is the end of the list.
 */
package velnelin.cardsgame.engine;

public class CardStack extends CardPile {
	public Card takeTop(){
		
		return removeCardAt(cards.size()-1);
	}
	
	public void clear(){
		cards.clear();
		setChanged();
		notifyObservers(this);
	}
}
