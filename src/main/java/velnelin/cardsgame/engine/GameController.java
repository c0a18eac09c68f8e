package velnelin.cardsgame.engine;

import java.util.ArrayList;

/**
 * Single shared game state reached through getInstance; it also serves as the GameConfig for its
 * own table.
 */
public class GameController implements GameConfig{

	public static GameController instance = null;
	private GameTable table;
	private int selectedIndex = -1;
	/**
	 * Defaults of two decks, 13 cards a hand and 4 players hold until init replaces them.
	 */
	private int totalCards = 52 * 2;
	private int handSize = 13;
	private int playerCount = 4;
	private int phase = GamePhase.INITIAL.ordinal(); 
	private ArrayList players = new ArrayList();

	public GameController(){
		
	}
	
	public static GameController getInstance(){
		if(instance == null)
			instance = new GameController();
		return instance;
	}
	
	@Override
	public int getTotalCards() {
		return totalCards;
	}
	
	public CardData getPlayer(int index){
		return (CardData) players.get(index);
	}
	
	/**
	 * Builds a fresh table and discards any earlier one with its players; table stays null until
	 * this runs.
	 */
	public void init(int totalCards, int handSize, int playerCount){
		players.clear();
		phase = GamePhase.INITIAL.ordinal();
		this.totalCards = totalCards;
		this.handSize = handSize;
		this.playerCount = playerCount;
		this.table = new GameTable();
		table.setup(this);
	}
	
	public void addPlayer(int id, String name, String passcode){
		addPlayer(new CardData(id,name,passcode));
	}

	public void addPlayer(CardData player){
		players.add(player);
	}

	
	/**
	 * A pick is accepted only while a pick is pending and a drop only while a drop is pending;
	 * other messages are ignored. The phase advances even when the draw or play fails.
	 */
	public void handleMessage(Message msg){
		
		if(msg.type == MessageType.CARD_PICKED.ordinal()){
			if(phase == GamePhase.PENDING_PLAYER_PICK_CARD.ordinal()){
				table.drawCard(msg.source);
				//change game state 
				phase = GamePhase.PENDING_PLAYER_DROP_CARD.ordinal();
			}
		}else if(msg.type == MessageType.CARD_DROPED.ordinal()){
			if(phase == GamePhase.PENDING_PLAYER_DROP_CARD.ordinal()){
				table.playCard(msg.cardId);
				table.nextPlayer();
				//change game state 
				phase = GamePhase.PENDING_PLAYER_PICK_CARD.ordinal();
			}
		}else if(msg.type == MessageType.REST_CARDS_EMPTY.ordinal()){
			// Discards go back into the draw pile first so the shuffle mixes them in.
			table.collectDeck();
			table.getDrawPile().shuffle();
		}
	}

	@Override
	public int getHandSize() {
		return handSize;
	}

	public void onMessage(Message msg) {
		handleMessage(msg);
	}

	@Override
	public int getPlayerCount() {
		return playerCount;
	}

	/**
	 * Shuffle before dealing; the first pick is expected from player 0, set by the table setup.
	 * A game is dealt once: a later call before the next init changes nothing.
	 */
	public void startGame() {
		if(phase != GamePhase.INITIAL.ordinal())
			return;
		table.getDrawPile().shuffle();
		table.dealHands();
		phase = GamePhase.PENDING_PLAYER_PICK_CARD.ordinal();
	}

	public int getCurrentPlayer() {
		return table.getCurrentPlayer();
		
	}

	public GameTable getTable() {
		return table;
	}

}
