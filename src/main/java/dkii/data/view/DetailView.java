/*
 * Draws the details of one skill as four text lines: name, level out of 15, required level and
 * prerequisite. The prerequisite is looked up in the current hero's skills by index. Nothing is
 * drawn until a skill with a non-negative id is set.
 */
package dkii.data.view;

import javax.microedition.lcdui.Graphics;

import dkii.game.GameState;
import dkii.game.SkillInfo;
import engine.platform.core.gfx.Fonts;
import engine.platform.core.ui.Component;

/** A skill's name, level, required level and prerequisite, one a line. */
public class DetailView extends Component {
	private SkillInfo skill;

	public DetailView(SkillInfo skill) {
		// The height holds four lines of font height plus 2 px each, the same step that paint uses
		// between lines.
		setSize(180, 4 * (Fonts.defaultFont.getHeight() + 2));
		setSkill(skill);
	}

	public void setSkill(SkillInfo skill) {
		this.skill = skill;
	}

	protected void paint(Graphics g) {
		// A null skill or a negative id, such as an empty hotkey slot, leaves the area blank.
		if (skill == null || skill.getId() < 0)
			return;
		String pre = "Không";
		int preId = skill.getPrerequisiteId();
		if (preId >= 0) {
			// Subtracting the current hero's class base id turns the prerequisite id into an index
			// for GameState.getSkill.
			SkillInfo p = GameState.getSkill(preId - SkillInfo.classBaseIds[GameState.getPlayer().getJob()]);
			pre = p.getName() + " cấp " + skill.getPrerequisiteLevel();
		}
		String[] lines = { skill.getName(), "Đẳng cấp: " + skill.getLevel() + "/15", "Yêu cầu đẳng cấp: " + skill.getRequiredLevel(), "Tiền trí: " + pre };
		int line = Fonts.defaultFont.getHeight() + 2;
		g.setFont(Fonts.defaultFont);
		for (int i = 0; i < lines.length; i++) {
			// Only the name line gets the accent colour.
			g.setColor(i == 0 ? 16245951 : 16777215);
			g.drawString(lines[i], getLeft(), getTop() + i * line, Graphics.TOP | Graphics.LEFT);
		}
	}
}
