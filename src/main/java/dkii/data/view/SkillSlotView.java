package dkii.data.view;

import javax.microedition.lcdui.Graphics;

import dkii.game.SkillInfo;
import engine.platform.core.gfx.Fonts;
import engine.platform.core.ui.Component;

/** A 20x20 skill box with the skill's level; an empty box for an unbound key (id < 0). */
public class SkillSlotView extends Component {
	private SkillInfo skill;

	public SkillSlotView(SkillInfo skill) {
		setSize(20, 20);
		setSkill(skill);
	}

	public SkillInfo getSkill() {
		return skill;
	}

	public void setSkill(SkillInfo skill) {
		this.skill = skill;
	}

	protected void paint(Graphics g) {
		int left = getLeft(), top = getTop();
		boolean empty = skill == null || skill.getId() < 0;
		// learnt skills are lit, unlearnt ones grey
		g.setColor(empty ? 0x101010 : skill.getLevel() > 0 ? 0x6A3A14 : 0x303030);
		g.fillRect(left, top, 20, 20);
		g.setColor(11227394);
		g.drawRect(left, top, 19, 19);
		if (!empty) {
			g.setFont(Fonts.defaultFont);
			g.setColor(skill.getLevel() > 0 ? 16777215 : 0x909090);
			g.drawString(String.valueOf(skill.getLevel()), left + 10, top + ((20 - Fonts.defaultFont.getHeight()) >> 1), Graphics.TOP | Graphics.HCENTER);
		}
	}
}
