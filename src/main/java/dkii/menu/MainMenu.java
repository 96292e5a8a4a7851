/*
 * The in-game menu. init lays a background and a MenuScreen list over the same rectangle, and the
 * list reports the chosen label to onAction. onAction matches the label against MENU_ITEMS by
 * position, so reordering the array changes which screen each entry opens. The first entry just
 * closes the menu.
 */
package dkii.menu;

import app.upgrade.ui.UpgradeMenu;
import game.GameScene;
import game.NextScene;
import engine.platform.core.ui.Panel;

/**
 * Game menu screen.
 */
public final class MainMenu extends BaseScreen {
    /**
     * Matched with equals in onAction, so each label must be distinct.
     */
    private static final String[] MENU_ITEMS = {"Tiếp tục trò chơi", "Game music", "Trò chơi trợ giúp", "Game about", "Phản hồi thành trấn", "Phản hồi giao diện"};
    /**
     * Set once by the constructor; decides whether the fifth entry moves to the next scene or only
     * shows a message.
     */
    private boolean outOfTown;

    public MainMenu(boolean outOfTown) {
        this.outOfTown = outOfTown;
    }

    protected final void init(Panel context) {
        super.init(context);
        add(new BackgroundPanel(22, 66, getWidth() - 44, getHeight() - 80));
        // The list shares the background's bounds, so it draws directly over it.
        add(new MenuScreen(this, MENU_ITEMS, 22, 66, getWidth() - 44, getHeight() - 80, false));
        setSoftKeys("Xác định", "Phản hồi");
    }

    public final void onAction(MenuScreen source, String label) {
        if (label.equals(MENU_ITEMS[0])) {
            close();
        } else if (label.equals(MENU_ITEMS[1])) {
            getScreenManager().show(new VolumeScreen());
        } else if (label.equals(MENU_ITEMS[2])) {
            getScreenManager().show(new HelpScreen());
        } else if (label.equals(MENU_ITEMS[3])) {
            getScreenManager().show(new UpgradeMenu());
        } else if (label.equals(MENU_ITEMS[4])) {
            // The next scene opens only when the menu was built out of town; otherwise just a
            // message is shown.
            if (this.outOfTown) {
                getScreenManager().show(new NextScene(new GameScene(-1, 0)));
            } else {
                getScreenManager().show(new MessageDialog("Hiện tại không cách nào phản hồi thành trấn"));
            }
        } else if (label.equals(MENU_ITEMS[5])) {
            getScreenManager().show(new ConfirmReplyScreen());
        }
    }
}
