package velnelin.cardsgame.engine;

public class MessageFactory {

	public MessageFactory() {

	}

	/**
	 * cardIndex is passed on as a card id to discardCard.
	 */
	public static Message createDropMessage(int cardIndex) {
		Message msg = new Message();
		msg.type = MessageType.CARD_DROPED.ordinal();
		msg.cardIndex = cardIndex;
		return msg;
	}

	public static Message createPickMessage(String id) {
		Message msg = new Message();
		msg.type = MessageType.CARD_PICKED.ordinal();
		msg.cardId = id;
		return msg;
	}

	/**
	 * Returns null unless the text equals rest-cards-empty, ignoring case.
	 */
	public static Message parseRestEmptyMessage(String message) {
		Message msg = null;
		if (message.equalsIgnoreCase("rest-cards-empty")) {
			msg = new Message();
			msg.type = MessageType.REST_CARDS_EMPTY.ordinal();
		}
		return msg;
	}
}
