package velnelin.cardsgame.engine;

/**
 * type holds a MessageType ordinal; cardId names a pick source, cardIndex the id of a dropped
 * card.
 */
public class Message{
	public int cardIndex;
	public int type;
	public String cardId;
	
}
