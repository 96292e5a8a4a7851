package dkii.menu;

import engine.platform.core.ui.Label;

/** The heading of SkillScreen's hotkey column, centred on x. */
public class Title extends Label {

	public Title(int x, int y) {
		super("Phím tắt", x, y, 17, 11227394, 16245951, true);
	}
}
