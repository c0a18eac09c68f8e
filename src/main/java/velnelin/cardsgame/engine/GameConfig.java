package velnelin.cardsgame.engine;

/**
 * Table dimensions: total cards, cards per hand and number of players.
 */
public interface GameConfig {
	public int getTotalCards();
	public int getHandSize();
	public int getPlayerCount();
}
