/*
 * Keeps an ordered list of cards under a size cap. After each successful change it notifies
 * observers and passes the pile itself, so a listener can re-read the list. An add is refused when
 * the pile is full or already holds the card.
 */
package velnelin.cardsgame.engine;

import java.util.ArrayList;
import java.util.List;

public class CardPile extends ObservableModel{
	ArrayList cards = new ArrayList();
	/**
	 * Starts at zero, so a pile built without a size refuses every addCard and insertCard until
	 * setMaxSize raises the cap.
	 */
	int maxSize = 0;
	public CardPile(){
		
	}
	
	public CardPile(int maxSize){
		this.maxSize = maxSize;
	}
	
	/**
	 * Returns the live list field itself, which CardAdapter keeps and reads directly.
	 */
	public List getCards(){
		return cards;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}
	
	protected boolean addCard(Card card){
		boolean addSuccess = false;
		if(cards.size() < maxSize && !cards.contains(card)){
			cards.add(card);
			setChanged();
			notifyObservers(this);
			addSuccess = true;
		}
		return addSuccess;
	}

	
	protected boolean insertCard(Card card, int index){
		boolean addSuccess = false;
		if(cards.size() < maxSize && !cards.contains(card)){
			cards.add(index,card);
			setChanged();
			notifyObservers(this);
			addSuccess = true;
		}
		return addSuccess;
	}
	
	protected Card removeCardAt(int index){
		Card card = null;
		// An empty pile returns null without notifying observers; takeTop relies on this when it
		// asks for index -1.
		if(cards.size() == 0 || cards.size() < index){
			return null;
		}
		card = (Card)cards.get(index);
		cards.remove(index);
		
		setChanged();
		notifyObservers(this);
		
		return card;
	}
}
