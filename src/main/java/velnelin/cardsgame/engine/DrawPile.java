/*
 * Builds the whole shoe when constructed, deals from the front, and takes refills from the discard
 * stack. Shuffling reuses the pile's own remove and insert steps.
 */
package velnelin.cardsgame.engine;

import java.util.Random;

public class DrawPile extends CardPile{

	public DrawPile(int max) {
		super(max);
		int cardId = 0;
		// Each pass adds one 52-card deck, with ids counting up from 0; any card past max is
		// refused by the cap in addCard.
		while (cardId < max) {
			for (int suit = 0; suit < 4; ++suit) {
				for (int rank = 0; rank < 13; ++rank) {
					addCard(CardFactory.getInstance().createCard(cardId, suit, rank + 1));
					cardId++;
				}
			}
		}

		// Raises the cap by two jokers per deck. For max 104 it becomes 108, so the jokers get ids
		// 104 to 107.
		setMaxSize(max / 52 * 2 + max);

		// two jokers (black and red) per deck
		while (cardId < max / 52 * 2
				+ max) {

			addCard(CardFactory.getInstance().createCard(cardId, 4, 0));
			cardId++;

			addCard(CardFactory.getInstance().createCard(cardId, 5, 0));
			cardId++;

		}

	}
	
	public void addDeck(CardStack deck) {
		cards.addAll(deck.getCards());
		setChanged();
		notifyObservers(this);
	}


	public Card drawTop() {
		return removeCardAt(0);
	}

	public void shuffle(){
		int size = cards.size();
		Random rand = new Random();
		
		for(int i = 0 ; i < size; i++){
			// Each step lifts the card at a random position and puts it back at random positions
			// until insertCard accepts it.
			int index = rand.nextInt(size);
			Card oldCard = removeCardAt(index);
			if(oldCard == null)
				continue;
			while(true){
				int toIndex = rand.nextInt(size);
				if(insertCard(oldCard, toIndex)){
					break;
				}
			}
		}
	}
}
