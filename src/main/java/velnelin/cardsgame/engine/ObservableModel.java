/*
 * A shared Observable base for card piles that adds no behavior of its own.
 */
package velnelin.cardsgame.engine;

import java.util.Observable;

public class ObservableModel extends Observable {
	
}
