/*
 * The turn states of a game; the controller keeps them as ordinal ints.
 */
package velnelin.cardsgame.engine;

enum GamePhase {
	INITIAL,
	PENDING_PLAYER_PICK_CARD, 
	PENDING_PLAYER_DROP_CARD, 
	SHOW		
}
