/*
 * Holds one card's id, suit and rank, fixed at construction and read back through getters; only
 * code in the engine package can create one.
 */
package velnelin.cardsgame.engine;

/**
 * One card: suits 0 to 3 take ranks 1 to 13, jokers are rank 0 with suit 4 or 5.
 */
public class Card{
	int id;
	int suit;
	int rank;
	
	Card(int id, int suit, int rank){
		this.id = id;
		this.suit = suit;
		this.rank = rank;
	}
	
	public int getId(){
		return id;
	}
	
	public int getSuit(){
		return suit;
	}
	
	public int getRank(){
		return rank;
	}
}
