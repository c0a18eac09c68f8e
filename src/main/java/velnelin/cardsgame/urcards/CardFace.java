package velnelin.cardsgame.urcards;

/**
 * One entry in the card image table, linking a rank and suit to a drawable.
 */
class CardFace {
	public int rank;
	public int suit;
	public int imageResId;	
	final CardView view;
	CardFace(CardView view, int rank, int suit, int imageResId){
		this.view = view;
		this.rank = rank;
		this.suit = suit;
		this.imageResId = imageResId;
	}
}
