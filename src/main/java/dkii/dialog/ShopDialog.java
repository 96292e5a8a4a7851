package dkii.dialog;

import dkii.game.GameState;
import dkii.game.ui.BagSlot;
import dkii.game.ui.ItemSlot;
import dkii.menu.ActionItem;
import dkii.menu.BaseScreen2;
import dkii.menu.Cursor;
import engine.platform.core.gfx.Device;
import engine.platform.core.gfx.Fonts;
import engine.platform.core.ui.Component;
import engine.platform.core.ui.Panel;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the shop screens, full screen. The title is at the top; below it the content panel,
 * which each shop fills (a slot grid, a gold counter, an info box); below that the bag panel (4x4
 * slots of the shown bag), the worn panel (a column of 5 slots) right of it and the bag-tab panel
 * (4 tabs) under the bag. The cursor frames one slot; it starts on bag slot 0. The arrow keys move
 * it over the bag, worn and tab panels; a shop with a grid moves it over the content panel and
 * between the grid and the bag itself, then calls handleKey here. The right soft key closes.
 */
public class ShopDialog extends BaseScreen2 {
	/** Room below the content panel: bag, tabs and the soft key labels. */
	private static final int BOTTOM_HEIGHT = 136;
	private final String title;
	private Panel contentPanel;
	private Panel bagPanel;
	private Panel equipPanel;
	private Panel characterPanel;
	private ItemSlot[] bagSlots;
	private ItemSlot[] equipSlots;
	private BagSlot[] characterTabs;
	private Cursor cursor;
	private int selectedIndex;

	public ShopDialog(String title) {
		this.title = title;
		setBounds(0, 0, Device.getInstance().getWidth(), Device.getInstance().getHeight());
		setSoftKeys(null, "Phản hồi");
	}

	protected void init(Panel parent) {
		super.init(parent);
		// On 240x320 the content panel is 224x164 at 8,20; the bag starts at y 190.
		add(contentPanel = new Panel(8, 20, getWidth() - 16, getHeight() - 20 - BOTTOM_HEIGHT));
		int top = contentPanel.getBottom() + 6;
		// The bag lines up with the first four grid columns of the shops (x 8 + 10), so moving up
		// or down between them keeps the column.
		add(bagPanel = new Panel(18, top, 4 * 22 - 2, 4 * 22 - 2));
		add(equipPanel = new Panel(bagPanel.getRight() + 14, top, 20, 5 * 22 - 2));
		add(characterPanel = new Panel(18, top + 4 * 22, 4 * 22 - 2, 20));

		// The last selected bag is shown; with none selected, bag 0.
		int shown = 0;
		for (int bag = 0; bag < 4; bag++) {
			if (GameState.getBag(bag).isSelected()) {
				shown = bag;
			}
		}
		bagSlots = new ItemSlot[16];
		for (int slot = 0; slot < bagSlots.length; slot++) {
			bagPanel.add(bagSlots[slot] = new ItemSlot(GameState.getBagItem(shown, slot), slot % 4 * 22, slot / 4 * 22));
		}
		equipSlots = new ItemSlot[5];
		for (int slot = 0; slot < equipSlots.length; slot++) {
			equipPanel.add(equipSlots[slot] = new ItemSlot(GameState.getEquipped(slot), 0, slot * 22));
		}
		characterTabs = new BagSlot[4];
		for (int bag = 0; bag < characterTabs.length; bag++) {
			characterPanel.add(characterTabs[bag] = new BagSlot(GameState.getBag(bag), bag * 22, 0));
		}
		// The 24x24 cursor sits 2 px up and left of a 20 px slot, so it frames it.
		bagPanel.add(cursor = new Cursor(-2, -2, 24, 24));
		refreshSelection(0);
	}

	public Panel getContentPanel() {
		return contentPanel;
	}

	public Panel getBagPanel() {
		return bagPanel;
	}

	public Panel getEquipPanel() {
		return equipPanel;
	}

	public Panel getCharacterPanel() {
		return characterPanel;
	}

	public Cursor getCursor() {
		return cursor;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public ItemSlot getBagSlot(int index) {
		return bagSlots[index];
	}

	public ItemSlot getEquipSlot(int index) {
		return equipSlots[index];
	}

	public BagSlot getCharacterTab(int index) {
		return characterTabs[index];
	}

	/**
	 * Selects slot index of the panel holding the cursor and moves the cursor onto it. Shops that
	 * override this call it first, then show the selected item.
	 */
	public void refreshSelection(int index) {
		selectedIndex = index;
		Panel panel = cursor.getParent();
		if (panel == bagPanel) {
			frame(bagSlots[index]);
		} else if (panel == equipPanel) {
			frame(equipSlots[index]);
		} else if (panel == characterPanel) {
			frame(characterTabs[index]);
		} else if (panel == contentPanel) {
			placeCursor(index);
		}
		cursor.getActions().addElement(new ActionItem(cursor));
	}

	/** Moves the cursor onto slot index of the content panel; shops with a grid override it. */
	public void placeCursor(int index) {
	}

	private void frame(Component slot) {
		cursor.setPosition(slot.getX() - 2, slot.getY() - 2);
	}

	/** Moves the cursor into panel, onto its slot index. */
	private void moveTo(Panel panel, int index) {
		panel.add(cursor);
		refreshSelection(index);
	}

	public boolean handleKey(int type, int key) {
		// Moves over the bag, worn and tab panels; keys with the cursor in the content panel are
		// the shop's.
		if (getStatus() == 1 && type == 1) {
			Panel panel = cursor.getParent();
			int index = selectedIndex;
			switch (key) {
			case 1:
			case 2048:
				// up
				if (panel == bagPanel && index >= 4) {
					refreshSelection(index - 4);
					return false;
				}
				if (panel == equipPanel && index > 0) {
					refreshSelection(index - 1);
					return false;
				}
				if (panel == characterPanel) {
					// back to the bottom bag row, same column
					moveTo(bagPanel, 12 + index);
					return false;
				}
				break;
			case 2:
			case 131072:
				// down
				if (panel == bagPanel) {
					if (index < 12) {
						refreshSelection(index + 4);
					} else {
						moveTo(characterPanel, index % 4);
					}
					return false;
				}
				if (panel == equipPanel && index < 4) {
					refreshSelection(index + 1);
					return false;
				}
				break;
			case 4:
			case 8192:
				// left
				if (panel == bagPanel && index % 4 > 0) {
					refreshSelection(index - 1);
					return false;
				}
				if (panel == equipPanel) {
					// Worn rows 0-3 sit beside bag rows 0-3, worn slot 4 beside the tabs: worn
					// 2 goes to bag 11, worn 4 to tab 3.
					if (index < 4) {
						moveTo(bagPanel, index * 4 + 3);
					} else {
						moveTo(characterPanel, 3);
					}
					return false;
				}
				if (panel == characterPanel && index > 0) {
					refreshSelection(index - 1);
					return false;
				}
				break;
			case 8:
			case 32768:
				// right
				if (panel == bagPanel) {
					if (index % 4 < 3) {
						refreshSelection(index + 1);
					} else {
						moveTo(equipPanel, index / 4);
					}
					return false;
				}
				if (panel == characterPanel) {
					if (index < 3) {
						refreshSelection(index + 1);
					} else {
						moveTo(equipPanel, 4);
					}
					return false;
				}
				break;
			default:
				break;
			}
		}
		return super.handleKey(type, key);
	}

	protected void paint(Graphics g) {
		int left = getLeft();
		int top = getTop();
		g.setColor(0x100a06);
		g.fillRect(left, top, getWidth(), getHeight());
		// the title, centred at the top
		g.setFont(Fonts.defaultFont);
		g.setColor(11227394);
		g.drawLine(left + 8, top + 17, left + getWidth() - 9, top + 17);
		g.setColor(16245951);
		g.drawString(title, left + (getWidth() >> 1), top + 3, Graphics.TOP | Graphics.HCENTER);
		// frames round the content panel and round the bag, worn and tab panels
		drawFrame(g, left + contentPanel.getLeft() - 1, top + contentPanel.getTop() - 1, contentPanel.getWidth() + 2, contentPanel.getHeight() + 2);
		drawFrame(g, left + 8, top + bagPanel.getTop() - 4, getWidth() - 16, characterPanel.getBottom() - bagPanel.getTop() + 8);
		super.paint(g);
	}

	private static void drawFrame(Graphics g, int x, int y, int w, int h) {
		g.setColor(0x20140c);
		g.fillRect(x, y, w, h);
		g.setColor(11227394);
		g.drawRect(x, y, w - 1, h - 1);
	}
}
