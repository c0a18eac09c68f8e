/*
 * Shows one card as an image. A quick double tap flips it face down or back, and a long press
 * starts a drag. The face comes from a table keyed by the engine's suit and rank numbers. The
 * click count, shared with FlipResetTask, decides whether a tap flips the card. A drag carries the
 * card id as plain text.
 */
package velnelin.cardsgame.urcards;

import android.content.ClipData;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import velnelin.cardsgame.engine.Card;

public class CardView extends ImageView implements View.OnClickListener, View.OnLongClickListener {

	private Card card;
	private boolean flipped = false;
	
	/**
	 * Counts the taps in the current window; FlipResetTask sets it back to zero flipDelayMs after
	 * the first tap.
	 */
	int clickCount = 0;
	private final int flipDelayMs =  500;
	
	/**
	 * Suits 0 to 3 hold ranks 1 to 13, and suits 4 and 5 with rank 0 are the two jokers, the same
	 * numbers DrawPile uses.
	 */
	CardFace faces[] = new CardFace[] {
			new CardFace(this, 1, 0, R.drawable.spades_a_black),
			new CardFace(this, 2, 0, R.drawable.spades_2_black),
			new CardFace(this, 3, 0, R.drawable.spades_3_black),
			new CardFace(this, 4, 0, R.drawable.spades_4_black),
			new CardFace(this, 5, 0, R.drawable.spades_5_black),
			new CardFace(this, 6, 0, R.drawable.spades_6_black),
			new CardFace(this, 7, 0, R.drawable.spades_7_black),
			new CardFace(this, 8, 0, R.drawable.spades_8_black),
			new CardFace(this, 9, 0, R.drawable.spades_9_black),
			new CardFace(this, 10, 0, R.drawable.spades_10_black),
			new CardFace(this, 11, 0, R.drawable.spades_j_black),
			new CardFace(this, 12, 0, R.drawable.spades_q_black),
			new CardFace(this, 13, 0, R.drawable.spades_k_black),
			
			new CardFace(this, 1, 1, R.drawable.clubs_a_black),
			new CardFace(this, 2, 1, R.drawable.clubs_2_black),
			new CardFace(this, 3, 1, R.drawable.clubs_3_black),
			new CardFace(this, 4, 1, R.drawable.clubs_4_black),
			new CardFace(this, 5, 1, R.drawable.clubs_5_black),
			new CardFace(this, 6, 1, R.drawable.clubs_6_black),
			new CardFace(this, 7, 1, R.drawable.clubs_7_black),
			new CardFace(this, 8, 1, R.drawable.clubs_8_black),
			new CardFace(this, 9, 1, R.drawable.clubs_9_black),
			new CardFace(this, 10, 1, R.drawable.clubs_10_black),
			new CardFace(this, 11, 1, R.drawable.clubs_j_black),
			new CardFace(this, 12, 1, R.drawable.clubs_q_black),
			new CardFace(this, 13, 1, R.drawable.clubs_k_black),
			
			new CardFace(this, 1, 2, R.drawable.diamonds_a_red),
			new CardFace(this, 2, 2, R.drawable.diamonds_2_red),
			new CardFace(this, 3, 2, R.drawable.diamonds_3_red),
			new CardFace(this, 4, 2, R.drawable.diamonds_4_red),
			new CardFace(this, 5, 2, R.drawable.diamonds_5_red),
			new CardFace(this, 6, 2, R.drawable.diamonds_6_red),
			new CardFace(this, 7, 2, R.drawable.diamonds_7_red),
			new CardFace(this, 8, 2, R.drawable.diamonds_8_red),
			new CardFace(this, 9, 2, R.drawable.diamonds_9_red),
			new CardFace(this, 10, 2, R.drawable.diamonds_10_red),
			new CardFace(this, 11, 2, R.drawable.diamonds_j_red),
			new CardFace(this, 12, 2, R.drawable.diamonds_q_red),
			new CardFace(this, 13, 2, R.drawable.diamonds_k_red),

			new CardFace(this, 1, 3, R.drawable.hearts_a_red),
			new CardFace(this, 2, 3, R.drawable.hearts_2_red),
			new CardFace(this, 3, 3, R.drawable.hearts_3_red),
			new CardFace(this, 4, 3, R.drawable.hearts_4_red),
			new CardFace(this, 5, 3, R.drawable.hearts_5_red),
			new CardFace(this, 6, 3, R.drawable.hearts_6_red),
			new CardFace(this, 7, 3, R.drawable.hearts_7_red),
			new CardFace(this, 8, 3, R.drawable.hearts_8_red),
			new CardFace(this, 9, 3, R.drawable.hearts_9_red),
			new CardFace(this, 10, 3, R.drawable.hearts_10_red),
			new CardFace(this, 11, 3, R.drawable.hearts_j_red),
			new CardFace(this, 12, 3, R.drawable.hearts_q_red),
			new CardFace(this, 13, 3, R.drawable.hearts_k_red),
			
			new CardFace(this, 0, 4, R.drawable.joker_black),
			new CardFace(this, 0, 5, R.drawable.joker_red),
			
	};

	public CardView(Context context) {
		super(context);
		setOnLongClickListener(this);
		setOnClickListener(this);
		flipped = false;
	}

	/**
	 * Searches the table in order for the matching suit and rank; a card with no entry gets 0 as
	 * its resource.
	 */
	private int findFaceResource(Card card){
		int resId = 0;
		for (int i = 0; i < faces.length; ++i) {
			if (faces[i].suit == card.getSuit()
					&& faces[i].rank == card.getRank()) {
				resId = faces[i].imageResId;
				break;
			}
		}
		return resId;
	}
	
    public void setCard(Card card) {
		
		int resId;
    	
		// A flipped view shows the back even when it is given a new card, so a recycled view stays
		// face down until setFlipped(false) is followed by another setCard.
		if(flipped)
			resId = R.drawable.back_red_75_1;
		else
			resId = findFaceResource(card);
		
		setImageResource(resId);
		this.card = card;
    }

    public Card getCard(){
    	return card;
    }
    @Override
	public void onClick(View v) {

    	// Trace: the first tap sees 0, schedules the reset and raises the count to 1. A second tap
    	// within 500 ms sees 1 and toggles the face. Any later taps in that window toggle again,
    	// and the reset then returns the count to 0.
    	if(clickCount >= 1){
    		flipped = !flipped;
    		
    		int resId;

    		if (flipped)
    			resId = R.drawable.back_red_75_1;
    		else
    			resId = findFaceResource(card);
    	
    		setImageResource(resId);
    		
    	}else if(clickCount == 0){
    		
    		postDelayed(new FlipResetTask(this), flipDelayMs);
    	}
    	clickCount++;
	}

	@Override
	public boolean onLongClick(View v) {
		
		// The id travels as text in the clip data and the pressed view as local state, so a drop
		// target can read either one.
		ClipData data = ClipData.newPlainText("card_id", ""+card.getId());
		
        Log.i("CardView", "card id : " + card.getId());
        
        startDrag(data, new CardShadowBuilder(v), v, 0);
		
		return true;
	}
	
	/**
	 * Only stores the state; the image changes at the next setCard or flipping tap.
	 */
	public void setFlipped(boolean flipped){
		this.flipped = flipped;
	}
	
}
