/*
 * A modal confirm box centred vertically on the device and 16 pixels narrower than it, with the
 * message above two button cells. handleKey reacts only to type-1 events while the box is visible.
 * Key 32 opens an UpgradeScreen for the stored mode, and key 64 only dismisses. Every path returns
 * false.
 */
package dkii.menu;

import app.upgrade.ui.UpgradeScreen;
import engine.platform.core.gfx.Device;
import engine.platform.core.ui.Label;
import engine.platform.core.ui.TextView;

public final class ConfirmDialog extends BaseScreen2 {
    private int mode;
    private TextView messageLabel;

    public ConfirmDialog(String message, int mode) {
        this.mode = mode;
        setSize(Device.getInstance().getWidth() - 16, 88);
        // (deviceHeight - 88) >> 1 centres the 88-pixel body; on a 320-pixel-high device y is 116.
        setPosition(8, (Device.getInstance().getHeight() - getHeight()) >> 1);
        this.messageLabel = new TextView(message, getWidth() - 16, getHeight() - 16);
        this.messageLabel.setPosition(8, 10);
        add(new BackgroundPanel(0, 0, getWidth(), getHeight()));
        add(this.messageLabel);
        // The two 32-pixel button cells start at getHeight(), just below the body, so they sit
        // outside the dialog's own 88-pixel size. Each cell is half the width.
        add(new BackgroundPanel(0, getHeight(), getWidth() >> 1, 32));
        add(new BackgroundPanel(getWidth() >> 1, getHeight(), getWidth() >> 1, 32));
        // Labels are placed at one quarter and three quarters of the width and 16 pixels down, the
        // middle of each button cell.
        add(new Label("Xác định", getWidth() / 4, getHeight() + 16, 3, 11227394, 16245951, true));
        add(new Label("Hủy bỏ", (getWidth() * 3) / 4, getHeight() + 16, 3, 11227394, 16245951, false));
    }

    public final boolean handleKey(int type, int key) {
        if (isVisible() && type == 1) {
            // Both branches hide, disable and unfocus the dialog so it stops drawing and taking
            // keys; only key 32 opens the upgrade screen for the stored mode.
            if (key == 32) {
                getScreenManager().show(new UpgradeScreen(this.mode));
                setVisible(false);
                setEnabled(false);
                setFocused(false);
            } else if (key == 64) {
                setVisible(false);
                setEnabled(false);
                setFocused(false);
            }
        }
        return false;
    }
}
