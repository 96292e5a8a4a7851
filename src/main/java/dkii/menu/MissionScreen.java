/*
 * Full-screen mission dialogue. Black bars grow in from the top and bottom, then a title, a
 * speaker name, a portrait and paged text appear. update runs a status cycle: at 0 the bars grow
 * 20 pixels per frame up to 80; at 1 the screen updates normally, or calls onFinish once state is
 * nonzero; at 2 the bars shrink and the screen hides. handleKey pages through the text on its
 * confirm keys and follows each mission's nextIndex chain through setMissionIndex. At the end of
 * the chain grantReward advances chapter and mission progress, hands out rewards, saves and
 * closes. onFinish is empty here.
 */
package dkii.menu;

import dkii.game.Equipment;
import dkii.game.GameState;
import dkii.game.MissionTable;
import dkii.game.mission.MissionInfo;
import engine.platform.core.gfx.Device;
import engine.platform.core.ui.ImageView;
import engine.platform.core.ui.Label;
import engine.platform.core.ui.Panel;
import engine.platform.core.ui.TextView;
import engine.platform.core.util.Resources;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MissionScreen extends BaseScreen2 {

	/**
	 * Indexed by MissionInfo.titleIndex, not by the mission index.
	 */
	private static String[] missionTitles = { "<<Nhiệm vụ: Ác ma  sào huyệt>>", "<<Nhiệm vụ: Cương thi khốn nhiễu>>", "<<Nhiệm vụ: Khủng bố ma nữ>>",
			"<<Nhiệm vụ: Huyết sắc chiến sĩ>>", "<<Nhiện vụ: Vong giả đích ý chí>>", "<<Nhiệm vụ: Chính nghĩa thẩm lí và phán quyết>>",
			"<<Nhiệm vụ: Liệt diễm thiết chùy>>", "<<Nhiệm vụ: Cửa địa ngục>>", "<<Nhiệm vụ: Thất lạc  thánh khí>>", "<<Nhiệm vụ: Cừu hận chi vương>>",
			"<<Nhiệm vụ: Thống khổ đích thệ giả>>", "<<Nhiệm vụ: Tà ác chi nguyên>>", "<<Nhiệm vụ: Hủy diệt chi vương>>" };

	/**
	 * Indexed by speakerIndex in step with photoNames; both arrays hold 14 entries.
	 */
	private static String[] npcNames = { "Sora Ding:", "Eather:", "Wen:", "Ô sắt:", "Jean:", "Baccar:", "Eileen:", "Dirham:", "Summer Noah:",
			"Guer Tanzania:", "Hopes Moss:", "Mephis:", "Bái á lạp:", "Palestinian Moss:" };

	/**
	 * Names carry no extension; ".img" is appended when loading.
	 */
	public static final String[] photoNames = { "photo0", "photo1", "photo2", "npc0", "npc1", "npc2", "npc3", "npc4", "monster_face_6",
			"monster_face_7",
			"monster_face_8", "monster_face_9", "monster_face_10", "monster_face_11" };

	/**
	 * Index into MissionTable.missions; it moves along the chain when setMissionIndex is called.
	 */
	protected int missionIndex;

	private ImageView portrait;

	private Panel titlePanel, textPanel, npcPanel;
	private Label nameLabel;
	private TextView missionText;

	/**
	 * A state other than 0 stops the children painting and makes update call onFinish. panelHeight
	 * is the current total bar height, from 0 to 80.
	 */
	private int state, panelHeight;
	private MissionInfo missionInfo;

	/**
	 * The mission is looked up at once, so an index outside MissionTable.missions throws here
	 * rather than later.
	 */
	public MissionScreen(int missionIndex) {
		this.missionIndex = missionIndex;
		setBounds(0, 0, Device.getInstance().getWidth(), Device.getInstance().getHeight());
		this.missionInfo = MissionTable.missions[this.missionIndex];
	}

	public void init(Panel parent) {
		add(new Panel(0, 0, getWidth(), getHeight()));
		// Layout: a 40-pixel title band at the top, an 80-pixel text area at the bottom, and a
		// 120-pixel-wide portrait column filling the height above the text area.
		add(titlePanel = new Panel(0, 0, getWidth(), 40));
		add(textPanel = new Panel(0, getHeight() - 80, getWidth(), 80));
		add(npcPanel = new Panel(0, 0, 120, getHeight() - 80));

		titlePanel.add(new Label(missionTitles[missionInfo.titleIndex], titlePanel.getWidth() >> 1, titlePanel.getHeight() >> 1, 3, 11227394, 16245951, true));

		textPanel.add(missionText = new TextView(missionInfo.text, textPanel.getWidth() - 16, textPanel.getHeight() - 36));
		// The text starts 28 pixels down, below the name label at y 8, and is 16 narrower and 36
		// shorter than its panel to leave margins.
		missionText.setPosition(8, 28);

		textPanel.add(nameLabel = new Label(npcNames[missionInfo.speakerIndex], 8, 8, 20, 11227394, 16245951, true));

		portrait = new ImageView(Resources.loadImage(photoNames[missionInfo.speakerIndex] + ".img"));
		// Positioned at npcPanel's bottom edge, y = getHeight() - 80.
		portrait.setPosition(0, npcPanel.getHeight());
		portrait.setAnchor(36);
		npcPanel.add(portrait);
	}

	public final void paint(Graphics g) {
		// bars that slide in from the top and the bottom
		g.setColor(0);
		// The top bar gets half of panelHeight and the bottom bar all of it, so at 80 they are 40
		// and 80 tall, matching titlePanel and textPanel.
		g.fillRect(0, 0, getWidth(), panelHeight >> 1);
		g.fillRect(0, getHeight() - panelHeight, getWidth(), panelHeight);

		// The bars draw in every state; the child panels paint only while state is 0.
		if (state == 0) {
			super.paint(g);
		}
	}

	public void onFinish() {
	}

	public final void setState(int state) {
		this.state = state;
	}

	public final int getState() {
		return state;
	}

	public final int getPanelHeight() {
		return panelHeight;
	}

	public void update() {
		switch (getStatus()) {
		case 0:
			// Opening takes four growth frames, 0 to 20, 40, 60 and 80, and the fifth call
			// switches status to 1.
			if (panelHeight < 80) {
				panelHeight += 20;
			} else {
				setStatus((byte) 1);
			}
			break;
		case 1:
			if (state == 0) {
				super.update();
			} else {
				// Runs on every update while state is nonzero, not just once.
				onFinish();
			}
			break;
		case 2:
			// Closing mirrors opening: 80 down to 0 in four frames, then the fifth call hides the
			// screen.
			if (panelHeight > 0)
				panelHeight -= 20;
			else
				setVisible(false);
			break;
		}
	}

	/**
	 * Swaps in another mission's text, speaker name and portrait without rebuilding the layout.
	 * init must have run first, because missionText, nameLabel and portrait are used.
	 */
	public void setMissionIndex(int i) {
		missionIndex = i;
		missionInfo = MissionTable.missions[missionIndex];
		missionText.setText(missionInfo.text);
		nameLabel.setText(npcNames[missionInfo.speakerIndex]);

		Image image = Resources.loadImage(photoNames[missionInfo.speakerIndex] + ".img");
		portrait.setImage(image);
		portrait.setSize(image.getWidth(), image.getHeight());
	}

	public void grantReward(final int missionIndex) {
		clearInput();

		// Chapter advance. Missions 26, 30, 42, 51, 56, 62, 65 and 72 also appear in the reward
		// switch below, so they both advance the chapter and pay out.
		switch (missionIndex) {
		case 0:
		case 4:
		case 7:
		case 19:
		case 26:
		case 30:
		case 37:
		case 42:
		case 51:
		case 56:
		case 62:
		case 65:
		case 72:
			GameState.getProgress().nextChapter();
			break;
		}

		switch (missionIndex) {
		case 2: {
			GameState.getPlayer().addSkillPoints(1);
			getScreenManager().show(new MessageDialog(new String[] { "Nhiệm vụ ban thưởng:", "Đạt được 1điểm kỹ năng " }));
			break;
		}
		case 6: {
			// The reward id is the job's base id plus 180 per cycle: a job-1 player on cycle 2
			// gets 10 + 2 * 180 = 370. A job outside 0 to 2 leaves the id at 0.
			int itemType = 0;

			switch (GameState.getPlayer().getJob()) {
			case 0:
				itemType = 1 + GameState.getCycle() * 180;
				break;
			case 1:
				itemType = 10 + GameState.getCycle() * 180;
				break;
			case 2:
				itemType = 19 + GameState.getCycle() * 180;
				break;
			}

			Equipment equip = Equipment.create(itemType, GameState.getCycle());
			// When addToBag fails, no message is shown and the mission still advances below.
			if (GameState.addToBag(equip)) {
				getScreenManager().show(new MessageDialog(new String[] { "Nhiệm vụ ban thưởng:", "Acquisition" + equip.getName() }));
			}

			break;
		}

		case 18: {
			// Money scales with the cycle: cycle 3 gives 5000 * 3 = 15000.
			int moneyAmount = 5000 * GameState.getCycle();

			GameState.getPlayer().addSkillPoints(1);
			GameState.addMoney(moneyAmount);

			getScreenManager().show(new MessageDialog(new String[] { "Nhiệm vụ ban thưởng:", "Đạt được 1điểm kỹ năng ", "Acquisition" + moneyAmount + "Kim tệ" }));
			break;
		}

		case 26: {
			int moneyAmount = 5000 * GameState.getCycle();
			GameState.addMoney(moneyAmount);
			getScreenManager().show(new MessageDialog(new String[] { "Nhiệm vụ ban thưởng:", "Acquisition" + moneyAmount + "Kim tệ" }));
			break;
		}

		case 30: {
			GameState.getPlayer().addAttributePoints(2);
			getScreenManager().show(new MessageDialog(new String[] { "Nhiệm vụ ban thưởng:", "Đạt được 2 điểm thuộc tính" }));
			break;
		}

		case 36: {
			int moneyAmount = 10000 * GameState.getCycle();

			GameState.getPlayer().addSkillPoints(1);
			GameState.addMoney(moneyAmount);

			getScreenManager().show(new MessageDialog(new String[] { "Nhiệm vụ ban thưởng:", "Đạt được 1điểm kỹ năng ", "Acquisition" + moneyAmount + "Kim tệ" }));
			break;
		}

		case 42: {
			int itemType = 0;

			switch (GameState.getPlayer().getJob()) {
			case 0:
				// Same scheme as mission 6 with base ids 3, 12 and 21, still 9 apart per job.
				itemType = 3 + GameState.getCycle() * 180;
				break;
			case 1:
				itemType = 12 + GameState.getCycle() * 180;
				break;
			case 2:
				itemType = 21 + GameState.getCycle() * 180;
				break;
			}

			Equipment equip = Equipment.create(itemType, GameState.getCycle());
			if (GameState.addToBag(equip)) {
				getScreenManager().show(new MessageDialog(new String[] { "Nhiệm vụ ban thưởng:", "Acquisition" + equip.getName() }));
			}

			break;
		}

		case 51: {
			int moneyAmount = 15000 * GameState.getCycle();

			GameState.getPlayer().addSkillPoints(1);
			GameState.addMoney(moneyAmount);

			getScreenManager().show(new MessageDialog(new String[] { "Nhiệm vụ ban thưởng:", "Đạt được 1điểm kỹ năng ", "Acquisition" + moneyAmount + "Kim tệ" }));
			break;
		}

		case 56: {
			int moneyAmount = 15000 * GameState.getCycle();
			GameState.addMoney(moneyAmount);
			getScreenManager().show(new MessageDialog(new String[] { "Nhiệm vụ ban thưởng:", "Acquisition" + moneyAmount + "Kim tệ" }));
			break;
		}

		case 62: {
			int moneyAmount = 20000 * GameState.getCycle();

			GameState.getPlayer().addSkillPoints(1);
			GameState.addMoney(moneyAmount);

			getScreenManager().show(new MessageDialog(new String[] { "Nhiệm vụ ban thưởng:", "Đạt được 1điểm kỹ năng ", "Acquisition" + moneyAmount + "Kim tệ" }));
			break;
		}

		case 65: {
			GameState.getPlayer().addAttributePoints(4);
			getScreenManager().show(new MessageDialog(new String[] { "Nhiệm vụ ban thưởng:", "Đạt được 4 điểm thuộc tính" }));
			break;
		}

		case 72: {
			int moneyAmount = 50000 * GameState.getCycle();

			GameState.getPlayer().addSkillPoints(1);
			GameState.addMoney(moneyAmount);

			getScreenManager().show(new MessageDialog(new String[] { "Nhiệm vụ ban thưởng:", "Đạt được 1điểm kỹ năng ", "Acquisition" + moneyAmount + "Kim tệ" }));
			break;
		}
		}

		// Runs for every mission index, including those with no reward case, so progress always
		// moves to missionIndex + 1 and is saved before closing.
		GameState.getProgress().setMission(missionIndex + 1);
		GameState.save();

		close();
	}

	public final boolean handleKey(int type, int key) {
		// Reacts only once the bars have finished opening (status 1) and while state is 0; every
		// path returns false.
		if (getStatus() == 1) {
			if (state == 0) {
				switch (type) {
				case 1:
					switch (key) {
					case 32:
					case 16:
					case 16384: {
						// Guards against keys arriving before init has created missionText.
						if (missionText == null)
							return false;
						if (missionText.isLastPage()) {
							// continue with the follow-up mission text, or finish
							if (missionInfo.nextIndex > 0) {
								setMissionIndex(missionInfo.nextIndex);
							} else {
								grantReward(missionIndex);
							}
						} else {
							missionText.nextPage();
						}
						break;
					}
					}
				}
			}
		}
		return false;
	}

}
