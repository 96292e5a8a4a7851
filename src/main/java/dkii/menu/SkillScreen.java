/*
 * The skill screen, made of three panels. A 120x160 left panel holds ten SkillSlotViews and an SP
 * view, a right panel holds four hotkey slots, and a bottom DetailView shows the selected skill.
 * handleKey moves selectedIndex over the ten slots through selectSlot, which moves the cursor and
 * updates the detail view. The confirm keys open a SkillPopup whose actions depend on the skill's
 * state. Because the popup changes GameState directly, onAction rereads GameState to refresh the
 * hotkey slots and SP view afterwards.
 */
package dkii.menu;

import dkii.game.GameState;
import dkii.data.view.DetailView;
import dkii.data.view.SkillSlotView;
import dkii.data.view.SpView;
import engine.platform.core.ui.Panel;

public final class SkillScreen extends BaseScreen {
    /**
     * Chosen in handleKey by the skill under the cursor: unlearned, learned but not active, active
     * with no hotkey, or active and already bound.
     */
    private static final String[] ACTIONS_UNLEARNED = {"Xem xét", "Học tập", "Phản hồi"};
    private static final String[] ACTIONS_PASSIVE = {"Xem xét", "Thăng cấp", "Phản hồi"};
    private static final String[] ACTIONS_UNBOUND = {"Quick key", "Xem xét", "Thăng cấp", "Phản hồi"};
    private static final String[] ACTIONS_BOUND = {"Dỡ bỏ", "Xem xét", "Thăng cấp", "Phản hồi"};

    // Slot offsets inside the left panel; the tenth slot sits below the 3x3 grid.
    private static final int[][] SLOT_POSITIONS = {
        {28, 28}, {28, 58}, {28, 88},
        {60, 28}, {60, 58}, {60, 88},
        {92, 28}, {92, 58}, {92, 88},
        {60, 118}
    };
    /**
     * Y offset of each of the four hotkey slots in the right panel, indexed like
     * GameState.getHotkeySkill.
     */
    private static final int[] HOTKEY_ROW_Y = {40, 70, 100, 130};

    private BackgroundPanel skillListPanel;
    private BackgroundPanel bottomPanel;
    private BackgroundPanel rightPanel;
    private Panel leftList;
    private Panel rightList;
    private Cursor cursor;
    /**
     * Index into both skillSlots and GameState.getSkill, kept in 0 to 9; it starts at 0, so the
     * cursor first sits on slot 0.
     */
    private int selectedIndex;
    private SkillSlotView[] skillSlots;
    private DetailView detailView;
    private SkillSlotView[] hotkeySlots;
    private SpView spBar;

    public SkillScreen() {
        super();
        setSoftKeys("Xác định", "Phản hồi");
    }

    public final void init(Panel context) {
        super.init(context);
        this.skillListPanel = new BackgroundPanel(22, 66, 120, 160);
        add(this.skillListPanel);
        // Starts at the left panel's right edge and fills the rest of the width, keeping the
        // 22-pixel margins on both sides.
        this.rightPanel = new BackgroundPanel(this.skillListPanel.getRight(), this.skillListPanel.getTop(), (getWidth() - 44) - this.skillListPanel.getWidth(), this.skillListPanel.getHeight());
        add(this.rightPanel);
        // Height is screenHeight - 80 - 160; a 320-pixel screen leaves 80 pixels.
        this.bottomPanel = new BackgroundPanel(22, this.skillListPanel.getBottom(), getWidth() - 44, (((getHeight() - 64) - 16) - this.skillListPanel.getHeight()));
        add(this.bottomPanel);
        // leftList and rightList take their panels' bounds, and their children are positioned
        // inside them. handleKey adds leftList's origin back to get the popup's screen point.
        this.leftList = new Panel(this.skillListPanel.getX(), this.skillListPanel.getY(), this.skillListPanel.getWidth(), this.skillListPanel.getHeight());
        add(this.leftList);
        this.rightList = new Panel(this.rightPanel.getX(), this.rightPanel.getY(), this.rightPanel.getWidth(), this.rightPanel.getHeight());
        add(this.rightList);
        this.detailView = new DetailView(GameState.getSkill(0));
        add(this.detailView);
        this.detailView.setPosition(this.bottomPanel.getX() + 8, this.bottomPanel.getY() + 8);
        this.skillSlots = new SkillSlotView[10];
        for (int slotIndex = 0; slotIndex < this.skillSlots.length; slotIndex++) {
            this.skillSlots[slotIndex] = new SkillSlotView(GameState.getSkill(slotIndex));
            this.leftList.add(this.skillSlots[slotIndex]);
            // Each slot view sits 10 pixels up and left of its SLOT_POSITIONS entry, so slot 0 is
            // at (18, 18).
            this.skillSlots[slotIndex].setPosition(SLOT_POSITIONS[slotIndex][0] - 10, SLOT_POSITIONS[slotIndex][1] - 10);
        }
        this.spBar = new SpView(GameState.getPlayer());
        this.leftList.add(this.spBar);
        // The SP view sits 24 pixels above the left panel's bottom, below the slot grid.
        this.spBar.setPosition(8, leftList.getHeight() - 24);
        this.hotkeySlots = new SkillSlotView[4];
        for (int slotIndex = 0; slotIndex < this.hotkeySlots.length; slotIndex++) {
            this.hotkeySlots[slotIndex] = new SkillSlotView(GameState.getHotkeySkill(slotIndex));
            this.hotkeySlots[slotIndex].setPosition(40, HOTKEY_ROW_Y[slotIndex] - 10);
            this.rightList.add(this.hotkeySlots[slotIndex]);
        }
        this.rightList.add(new Title(this.rightList.getWidth() >> 1, 10));
        this.rightList.add(new Divider(6, 33));
        // The cursor is 24x24 and sits 2 pixels outside the selected slot view on each side; init
        // must build skillSlots first.
        this.cursor = new Cursor(this.skillSlots[this.selectedIndex].getX() - 2, this.skillSlots[this.selectedIndex].getY() - 2, 24, 24);
        this.leftList.add(this.cursor);
    }

    /**
     * The labels come from SkillPopup actions. Each hotkey label refreshes only its own slot.
     * Unbinding, learning and upgrading refresh all four, because which slot changed is not known
     * here and learning may auto-bind.
     */
    public final void onAction(MenuScreen source, String label) {
        if (label.equals("phím9")) {
            this.hotkeySlots[0].setSkill(GameState.getHotkeySkill(0));
        } else if (label.equals("#\u952e")) {
            this.hotkeySlots[1].setSkill(GameState.getHotkeySkill(1));
        } else if (label.equals("phím0")) {
            this.hotkeySlots[2].setSkill(GameState.getHotkeySkill(2));
        } else if (label.equals("phím * ")) {
            this.hotkeySlots[3].setSkill(GameState.getHotkeySkill(3));
        } else if (label.equals("Dỡ bỏ")) {
            for (int slotIndex = 0; slotIndex < this.hotkeySlots.length; slotIndex++) {
                this.hotkeySlots[slotIndex].setSkill(GameState.getHotkeySkill(slotIndex));
            }
        } else if (label.equals("Học tập") || label.equals("Thăng cấp")) {
            // Handing the player in again lets the SP view show the skill point just spent.
            this.spBar.setPlayer(GameState.getPlayer());
            for (int slotIndex = 0; slotIndex < this.hotkeySlots.length; slotIndex++) {
                this.hotkeySlots[slotIndex].setSkill(GameState.getHotkeySkill(slotIndex));
            }
        }
    }

    /**
     * Callers pass only 0 to 9. Besides moving the cursor, each call adds a new ActionItem to the
     * cursor's actions.
     */
    private void selectSlot(int skillIndex) {
        this.selectedIndex = skillIndex;
        this.cursor.setPosition(this.skillSlots[this.selectedIndex].getX() - 2, this.skillSlots[this.selectedIndex].getY() - 2);
        this.cursor.getActions().add(new ActionItem(this.cursor));
        this.detailView.setSkill(GameState.getSkill(skillIndex));
    }

    public final boolean handleKey(int type, int key) {
        // Only status 1 takes these keys. Other statuses, other event types and unlisted keys go
        // to BaseScreen.
        if (getStatus() == 1) {
            switch (type) {
                case 1:
                    switch (key) {
                        case 1:
                        case 2048:
                            // From slot 9 this goes to 5, the slot just above it in
                            // SLOT_POSITIONS. Otherwise the index drops by one within its group of
                            // three, so 4 goes to 3 but 3 stays put.
                            if (this.selectedIndex == 9) {
                                selectSlot(5);
                            } else if (this.selectedIndex % 3 > 0) {
                                selectSlot(this.selectedIndex - 1);
                            }
                            return false;
                        case 2:
                        case 131072:
                            if (this.selectedIndex == 9) {
                                return false;
                            } else if (this.selectedIndex == 2 || this.selectedIndex == 5 || this.selectedIndex == 8) {
                                selectSlot(9);
                            } else if (this.selectedIndex % 3 < 2) {
                                selectSlot(this.selectedIndex + 1);
                            }
                            return false;
                        case 4:
                        case 8192:
                            // From 9 this goes to 2. Otherwise the index moves back one group, so
                            // 7 goes to 4, while 0 to 2 stay put.
                            if (this.selectedIndex == 9) {
                                selectSlot(2);
                            } else if (this.selectedIndex >= 3) {
                                selectSlot(this.selectedIndex - 3);
                            }
                            return false;
                        case 8:
                        case 32768:
                            // From 9 this goes to 8. Indices below 6 move forward one group, so 2
                            // goes to 5, while 6 to 8 stay put.
                            if (this.selectedIndex == 9) {
                                selectSlot(8);
                            } else if (this.selectedIndex < 6) {
                                selectSlot(this.selectedIndex + 3);
                            }
                            return false;
                        case 16:
                        case 32:
                        case 16384:
                            // A skill at level 0 or below gets the learn actions. A learned active
                            // skill gets Quick key when findHotkey returns -1 and unbind
                            // otherwise. A learned passive skill gets upgrade only.
                            if (GameState.getSkill(this.selectedIndex).getLevel() <= 0) {
                                getScreenManager().show(new SkillPopup(this, ACTIONS_UNLEARNED, this.cursor.getX() + this.leftList.getX(), this.cursor.getY() + this.leftList.getY(), GameState.getSkill(this.selectedIndex)));
                            } else if (this.skillSlots[this.selectedIndex].getSkill().isActive()) {
                                if (GameState.findHotkey(this.skillSlots[this.selectedIndex].getSkill()) == -1) {
                                    getScreenManager().show(new SkillPopup(this, ACTIONS_UNBOUND, this.cursor.getX() + this.leftList.getX(), this.cursor.getY() + this.leftList.getY(), GameState.getSkill(this.selectedIndex)));
                                } else {
                                    getScreenManager().show(new SkillPopup(this, ACTIONS_BOUND, this.cursor.getX() + this.leftList.getX(), this.cursor.getY() + this.leftList.getY(), GameState.getSkill(this.selectedIndex)));
                                }
                            } else {
                                getScreenManager().show(new SkillPopup(this, ACTIONS_PASSIVE, this.cursor.getX() + this.leftList.getX(), this.cursor.getY() + this.leftList.getY(), GameState.getSkill(this.selectedIndex)));
                            }
                            // Returns false after opening a popup, the same as after a move.
                            return false;
                    }
            }
        }
        return super.handleKey(type, key);
    }
}
