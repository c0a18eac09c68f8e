package velnelin.cardsgame.urcards;

import android.content.ClipData;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;

import velnelin.cardsgame.engine.GameController;
import velnelin.cardsgame.engine.MessageFactory;

/**
 * Handles drops on the drop pile and its container. Every other drag action passes through
 * untouched.
 */
public class DropCardsDragListener implements View.OnDragListener {

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:

                ClipData cData = event.getClipData();
                // Only a hand card is discarded; rest and drop cards carry no card to play.
                if (!cData.getItemAt(1).getHtmlText().equals("playercard"))
                    break;

                // the third clip item carries the card id
                ClipData.Item cardId = cData.getItemAt(2);

                Log.i("DropCardsDragDropListener", "carid " + cardId.getHtmlText());

                // The id is parsed from the HTML text of item 2. Non-numeric text throws
                // NumberFormatException.
                int cid = Integer.parseInt(cardId.getHtmlText());

                GameController.getInstance().onMessage(MessageFactory.createDropMessage(cid));

                break;
        }
        // Returning true for ACTION_DRAG_STARTED as well keeps this view receiving the rest of the
        // drag events.
        return true;
    }
}
