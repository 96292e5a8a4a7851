/*
 * An action menu for one skill, opened 11 pixels right of and below the given point and flipped
 * left or up when it would cross the device edge. onSelect applies the chosen action straight to
 * GameState, passes the label to MenuScreen's own handling, then closes. Learning costs one skill
 * point and needs the player's level and any prerequisite skill level. The first learn of an
 * active skill binds it to the first empty hotkey slot. "Quick key" reopens the popup with
 * KEY_LABELS so a slot can be picked.
 */
package dkii.menu;

import dkii.game.GameState;
import dkii.game.SkillInfo;
import dkii.game.Game;
import engine.platform.core.gfx.Fonts;
import engine.platform.core.gfx.Device;

public final class SkillPopup extends MenuScreen {
    /**
     * onSelect matches these labels too; the label at index i binds hotkey slot i.
     */
    private static final String[] KEY_LABELS = {"ph\u00edm9", "#\u952e", "ph\u00edm0", "ph\u00edm * ", "Ph\u1ea3n h\u1ed3i"};
    private SkillInfo skill;

    public SkillPopup(BaseScreen2 parent, String[] actions, int x, int y, SkillInfo skill) {
        // Height is rows times (font height + 1) plus 32; three actions with a 12-pixel font give
        // 3 * 13 + 32 = 71.
        super(parent, actions, x + 11, y + 11, 80, actions.length * (Fonts.defaultFont.getHeight() + 1) + 32);
        this.skill = skill;
        // If the popup would reach past the right edge, it shifts left by its whole width and
        // opens to the left of the point instead. The check below does the same for the bottom
        // edge.
        if (getScreenX() >= Device.getInstance().getWidth() - getWidth()) {
            moveBy(-getWidth(), 0);
        }
        if (getScreenY() >= Device.getInstance().getHeight() - getHeight()) {
            moveBy(0, -getHeight());
        }
    }

    protected final void onSelect(String action) {
        if (action.equals("Xem xét")) {
            getScreenManager().show(new SkillDetail(this.skill));
        } else if (action.equals("Học tập")) {
            if (GameState.getPlayer().getSkillPoints() > 0) {
                int requiredLevel = this.skill.getRequiredLevel();
                if (GameState.getPlayer().getLevel() >= requiredLevel) {
                    int prerequisiteId = this.skill.getPrerequisiteId();
                    // Prerequisite ids are converted to a skill index using the player's class.
                    if (prerequisiteId == -1 || GameState.getSkill(prerequisiteId - SkillInfo.classBaseIds[GameState.getPlayer().getJob()]).getLevel() >= this.skill.getPrerequisiteLevel()) {
                        // A skill that already has a level is not learned here: no point is spent
                        // and nothing changes.
                        if (this.skill.getLevel() == 0) {
                            GameState.getPlayer().setSkillPoints(GameState.getPlayer().getSkillPoints() - 1);
                            this.skill.levelUp();
                            if (this.skill.isActive()) {
                                // Scans slots 0 to 3 and binds to the first whose skill id is
                                // negative. If all four are taken, the skill stays unbound.
                                int hotkey = 0;
                                while (true) {
                                    if (hotkey >= 4) {
                                        break;
                                    }
                                    if (GameState.getHotkeySkill(hotkey).getId() < 0) {
                                        GameState.setHotkey(this.skill, hotkey);
                                        break;
                                    }
                                    hotkey++;
                                }
                            }
                        }
                    } else {
                        getScreenManager().show(new MessageDialog("Tiền trí kỹ năng đẳng cấp không đủ"));
                    }
                } else {
                    getScreenManager().show(new MessageDialog("Không đạt tới yêu cầu đẳng cấp"));
                }
            } else {
                getScreenManager().show(new MessageDialog("Kỹ năng điểm không đủ"));
            }
        } else if (action.equals("Thăng cấp")) {
            // Level cap: a skill at 14 can rise to 15, and one at 15 gets the message instead.
            if (this.skill.getLevel() < 15) {
                if (GameState.getPlayer().getSkillPoints() > 0) {
                    GameState.getPlayer().setSkillPoints(GameState.getPlayer().getSkillPoints() - 1);
                    this.skill.levelUp();
                    GameState.getPlayer().updateStats();
                } else {
                    getScreenManager().show(new MessageDialog("Kỹ năng điểm không đủ"));
                }
            } else {
                getScreenManager().show(new MessageDialog("Không cách nào thăng cấp" + this.skill.getName()));
            }
        } else if (action.equals("Quick key")) {
            // The new popup keeps the same parent, position and skill; this one closes right
            // after.
            getScreenManager().show(new SkillPopup(getParentScreen(), KEY_LABELS, getX(), getY(), this.skill));
        } else if (action.equals("Dỡ bỏ")) {
            GameState.clearHotkey(this.skill);
            // The hotkey is cleared in GameState even when there is no Game instance; only the
            // unbind on the game is skipped.
            if (Game.getInstance() != null) {
                Game.getInstance().unbindSkill(this.skill);
            }
        } else if (action.equals(KEY_LABELS[0])) {
            GameState.setHotkey(this.skill, 0);
        } else if (action.equals(KEY_LABELS[1])) {
            GameState.setHotkey(this.skill, 1);
        } else if (action.equals(KEY_LABELS[2])) {
            GameState.setHotkey(this.skill, 2);
        } else if (action.equals(KEY_LABELS[3])) {
            GameState.setHotkey(this.skill, 3);
        }
        // Runs for every action, including ones that only showed a message. SkillScreen.onAction
        // reacts to these same labels to refresh its views.
        super.onSelect(action);
        close();
    }
}
