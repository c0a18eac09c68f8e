package velnelin.cardsgame.engine;

/**
 * type holds a MessageType ordinal; source names a pick source, cardId the id of a dropped card.
 */
public class Message{
	public int cardId;
	public int type;
	public String source;
	
}
