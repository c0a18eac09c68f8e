/*
 * Stores a player's id, name and passcode, set once by engine code; only the name and passcode can
 * be read from outside.
 */
package velnelin.cardsgame.engine;

/**
 * One player's entry: the name shown on the board and the passcode that unlocks the hand.
 */
public class CardData{
	int id;
	String name;
	String passcode;
	
	CardData(int id, String name, String passcode){
		this.id = id;
		this.name = name;
		this.passcode = passcode;
	}
	
	public String getName(){
		return name;
	}
	
	public String getPasscode(){
		return passcode;
	}
}
