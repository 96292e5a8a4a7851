package dkii.menu;

import dkii.data.view.DetailView;
import dkii.game.SkillInfo;
import engine.platform.core.ui.Panel;

/** A skill's details on a screen of their own; the right soft key leaves. */
public class SkillDetail extends BaseScreen {
	private final SkillInfo skill;

	public SkillDetail(SkillInfo skill) {
		this.skill = skill;
		setSoftKeys(null, "Phản hồi");
	}

	protected void init(Panel parent) {
		super.init(parent);
		BackgroundPanel box = new BackgroundPanel(22, 66, getWidth() - 44, getHeight() - 66 - 15);
		add(box);
		DetailView view = new DetailView(skill);
		view.setPosition(box.getX() + 8, box.getY() + 8);
		add(view);
	}
}
