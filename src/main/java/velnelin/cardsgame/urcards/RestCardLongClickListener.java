/*
 * Starts dragging a draw-pile card with a two-item clip: its position as text and "restcard" as
 * item 1 HTML text, with no card id. The source view is dimmed to half opacity.
 */
package velnelin.cardsgame.urcards;

import android.content.ClipData;
import android.view.View;

class RestCardLongClickListener implements View.OnLongClickListener {

    final int position;
    final RestCardAdapter adapter;

    RestCardLongClickListener(RestCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        ClipData cData = ClipData.newPlainText("index", position + "");
        ClipData.Item cardType = new ClipData.Item("cardType", "restcard");

        cData.addItem(cardType);

        view.startDrag(cData, new View.DragShadowBuilder(view), view, 0);
        view.setAlpha(0.5f);
        return true;
    }
}
