/*
 * Keeps one lazily created shared factory that builds Card objects for callers outside the engine
 * package, since Card's constructor is package-private.
 */
package velnelin.cardsgame.engine;

public class CardFactory{

	private static CardFactory instance = null;
	
	public static CardFactory getInstance(){
		if(instance == null)
			instance = new CardFactory();
		return instance;
	}
	
	public Card createCard(int id, int suit, int rank){
		return new Card(id, suit, rank);
	}
}
