/*
 * The message kinds; Message.type holds their ordinals, which the controller compares.
 */
package velnelin.cardsgame.engine;

enum MessageType
{	
	CARD_DROPED, 
	CARD_PICKED,
	REST_CARDS_EMPTY 
}
