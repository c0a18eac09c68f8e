package velnelin.cardsgame.urcards;

import android.view.View;

/**
 * A drag shadow that draws the dragged card view the way the platform default does.
 */
public class CardShadowBuilder extends View.DragShadowBuilder {
	public CardShadowBuilder(View view) {
		super(view);
	}
}
