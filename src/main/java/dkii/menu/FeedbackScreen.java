/*
 * Shows the details of one Equipment inside a bordered box. init sizes the box from the screen,
 * insets the ItemDetailView 8 pixels within it and sets only the right soft key.
 */
package dkii.menu;

import dkii.game.Equipment;
import dkii.game.ui.ItemDetailView;
import engine.platform.core.ui.Panel;

public final class FeedbackScreen extends BaseScreen {
    private Equipment feedbackSource;
    private BackgroundPanel feedbackBox;

    public FeedbackScreen(Equipment equipment) {
        this.feedbackSource = equipment;
    }

    public final void init(Panel context) {
        super.init(context);
        // The box leaves 22 pixels on each side, 66 at the top and 15 at the bottom.
        add(this.feedbackBox = new BackgroundPanel(22, 66, getWidth() - 44, (getHeight() - 66) - 15));
        add(new ItemDetailView(this.feedbackSource, 30, 74, this.feedbackBox.getWidth() - 16, this.feedbackBox.getHeight() - 16));
        setSoftKeys(null, "Phản hồi");
    }
}
