/*
 * Builds the three kinds of controller message and sets only the fields each kind is read for.
 */
package velnelin.cardsgame.engine;

public class MessageFactory {

	public MessageFactory() {

	}

	public static Message createDropMessage(int cardId) {
		Message msg = new Message();
		msg.type = MessageType.CARD_DROPED.ordinal();
		msg.cardId = cardId;
		return msg;
	}

	public static Message createPickMessage(String source) {
		Message msg = new Message();
		msg.type = MessageType.CARD_PICKED.ordinal();
		msg.source = source;
		return msg;
	}

	public static Message parseRestEmptyMessage(String message) {
		Message msg = null;
		// The match ignores case; any other text returns null instead of a message.
		if (message.equalsIgnoreCase("rest-cards-empty")) {
			msg = new Message();
			msg.type = MessageType.REST_CARDS_EMPTY.ordinal();
		}
		return msg;
	}
}
