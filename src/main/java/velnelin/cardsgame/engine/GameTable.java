package velnelin.cardsgame.engine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;

public class GameTable extends Observable{
	ArrayList players = new ArrayList();
	int currentPlayer = -1;
	
	DrawPile drawPile;
	CardStack deck; 
	private GameConfig config;
	
	public GameTable(){
		
	}
	
	/**
	 * Linear search by card id within the given pile; returns null when no card matches.
	 */
	public Card findCard(int id, CardPile pile){
		Iterator iter = pile.getCards().iterator();
		while(iter.hasNext()){
			Card c = (Card)iter.next();
			if(c.id == id)
				return c;
		}
		return null;
	}
	
	public CardStack getDeck() {
		return deck;
	}

	public PlayerHand getPlayer(int index) {
		return (PlayerHand)players.get(index);
	}

	/**
	 * Creates one hand per player, each capped at the hand size; the discard deck is capped at 999.
	 */
	public void setup(GameConfig config){
		this.config = config;
		deck = new CardStack();
		deck.setMaxSize(999);
		drawPile = new DrawPile(config.getTotalCards());
		for(int i=0; i < config.getPlayerCount();i++){
			players.add(new PlayerHand(this));
			
			((PlayerHand) players.get(i)).setMaxSize(config.getHandSize());

		}
		currentPlayer = 0;
	}
	
	public boolean drawCard(String source){
		return ((PlayerHand) players.get(currentPlayer)).drawCard(source);
	}
	
	public DrawPile getDrawPile() {
		return drawPile;
	}

	public boolean playCard(int cardId){
		return ((PlayerHand) players.get(currentPlayer)).discardCard(cardId);
	}
	
	/**
	 * Deals round-robin, one card per player in each of handSize rounds. Returns false as soon as
	 * the draw pile runs dry, leaving hands partly dealt.
	 */
	public boolean dealHands() {
		for(int round =0; round < config.getHandSize();round++)
			for(int player = 0; player < config.getPlayerCount(); player++){
				Card card = drawPile.drawTop();
				if(card == null){
					return false;
				}else{
					((PlayerHand) players.get(player)).addCard(card);
				}
			}
		
		return true;
	}

	public void nextPlayer() {
		
		// Wraps around: with 4 players, player 3 is followed by player 0.
		currentPlayer = (currentPlayer + 1 ) % config.getPlayerCount();
		setChanged();
		notifyObservers();
	}

	public int getCurrentPlayer() {
		return currentPlayer;
	}

	public void collectDeck() {
		// Discards must be copied into the draw pile before the deck is cleared, or they would be
		// lost.
		drawPile.addDeck(deck);
		deck.clear();
	}
}
