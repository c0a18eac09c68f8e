package velnelin.cardsgame.engine;

/**
 * Table dimensions: total cards, cards per hand as rank count, and number of players as suit
 * count.
 */
public interface GameConfig {
	public int getTotalCards();
	public int getRankCount();
	public int getSuitCount();
}
