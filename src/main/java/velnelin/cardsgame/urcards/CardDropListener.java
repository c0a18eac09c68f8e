/*
 * Reacts to drops on the hand area. Entering a card view records its hand position from the view's
 * tag. A drop typed "playercard" moves the card from the position in clip item 0 to that recorded
 * position. Any other type becomes a pick message, followed by an empty-pile message once the draw
 * pile has no cards.
 */
package velnelin.cardsgame.urcards;

import android.content.ClipData;
import android.view.DragEvent;
import android.view.View;

import velnelin.cardsgame.engine.GameController;
import velnelin.cardsgame.engine.MessageFactory;

public class CardDropListener implements View.OnDragListener {

    private CardView targetCard;
    /**
     * Hand position from the tag that PlayerCardAdapter stores; it stays -1 until a card view is
     * entered.
     */
    private int targetIndex = -1;

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_ENTERED:
                if (CardView.class.isInstance(v)) {
                    targetCard = (CardView) v;
                    targetIndex = (Integer) targetCard.getTag();
                }
                break;

            case DragEvent.ACTION_DROP:

                ClipData cData = event.getClipData();
                // the second clip item carries the card type
                ClipData.Item cardType = cData.getItemAt(1);

                String cardTypeText = cardType.getHtmlText();
                if (!cardTypeText.equals("playercard")) {
                    GameController.getInstance().onMessage(MessageFactory.createPickMessage(cardTypeText));

                    if (GameController.getInstance().getTable().getDrawPile().getCards().size() == 0)
                        GameController.getInstance().onMessage(MessageFactory.parseRestEmptyMessage("rest-cards-empty"));

                    return true;
                }
                // Item 0 holds the dragged card's hand position, so dragging position 3 onto the
                // card at position 1 calls moveCard(3, 1).
                int oldPos = Integer.parseInt(cData.getItemAt(0).getText().toString());

                GameController.getInstance().getTable().getPlayer(GameController.getInstance().getCurrentPlayer()).moveCard(oldPos, targetIndex);
                break;
        }
        return true;
    }

}
