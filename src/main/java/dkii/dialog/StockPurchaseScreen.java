/*
 * Potion purchase panel centred on screen, where the player picks a quantity from 0 up to the free
 * potion capacity and pays 20 gold per potion. setQuantity keeps the quantity label and the price
 * counter in step with the quantity. handleKey either changes the quantity or confirms or cancels
 * the purchase.
 */
package dkii.dialog;

import dkii.game.GameState;
import dkii.game.ui.CounterField;
import dkii.menu.BackgroundPanel;
import dkii.menu.BaseScreen2;
import dkii.menu.MessageDialog;
import engine.platform.core.gfx.Device;
import engine.platform.core.ui.Label;
import engine.platform.core.ui.Panel;

public final class StockPurchaseScreen extends BaseScreen2 {
	private Panel panel;
	private CounterField priceCounter;
	private int quantity;
	private Label quantityLabel;

	public StockPurchaseScreen() {
		this.setSoftKeys(null, "Phản hồi");
		// The shift binds after the minus, so y = (height - 100) / 2; a 320-pixel display gives y
		// = 110.
		this.setBounds(0, Device.getInstance().getHeight() - 100 >> 1, Device.getInstance().getWidth(), 100);
	}

	protected final void init(Panel parent) {
		super.init(parent);
		// Reset on each init so the panel always opens at zero.
		this.quantity = 0;
		this.add(this.panel = new Panel(0, 0, this.getWidth(), this.getHeight()));
		this.panel.add(new BackgroundPanel(0, 0, this.panel.getWidth(), this.panel.getHeight()));
		this.panel.add(new Label("Chỗ cầm kim tệ", 12, 28, 36, 11227394, 16245951, true));
		this.panel.add(new CounterField(GameState.getGold(), 80, 26));
		this.panel.add(new Label("Mua sắm giá cả", 12, 48, 36, 11227394, 16245951, true));
		this.panel.add(this.priceCounter = new CounterField(this.quantity * 20, 80, 46));
		this.panel.add(new Label("Mua sắm số lượng", 12, 68, 36, 11227394, 16245951, true));
		this.panel.add(this.quantityLabel = new Label("< " + this.quantity + "/" + (GameState.getPotionCapacity() - GameState.getPotionCount()) + " >", 120, 68, 33, 11227394, 16245951, true));
		this.setSoftKeys("Xác định", "Phản hồi");
	}

	private void setQuantity(int quantity) {
		this.quantity = quantity;
		this.quantityLabel.setText("< " + this.quantity + "/" + (GameState.getPotionCapacity() - GameState.getPotionCount()) + " >");
		this.priceCounter.setValue(this.quantity * 20);
	}

	public final boolean handleKey(int type, int key) {
		// Type 2 keys change the quantity, and type 1 keys confirm or cancel.
		keys: switch (type) {
		case 1:
			switch (key) {
			case 16:
			case 32:
			case 16384:
				{
					// For example, 3 potions cost 60. With enough gold, the gold is spent, the
					// potions are added and the panel is hidden; quantity 0 costs 0 and just
					// closes.
					int price = this.quantity * 20;
					if (GameState.getGold() >= price) {
						GameState.spendGold(price);
						GameState.setPotionCount(GameState.getPotionCount() + this.quantity);
						break;
					}
					// Breaking out of keys skips setVisible, so the panel stays open behind the
					// message.
					this.getScreenManager().show(new MessageDialog("Kim tệ không đủ"));
					break keys;
				}
			// Key 64 hides the panel without buying.
			case 64:
				break;
			default:
				break keys;
			}
			this.setVisible(false);
			break;
		case 2:
			switch (key) {
			case 1:
			case 2048:
				this.setQuantity(0);
				break;
			case 2:
			case 131072:
				// Down jumps to the maximum, capacity minus the current count, while up resets to
				// 0.
				this.setQuantity(GameState.getPotionCapacity() - GameState.getPotionCount());
				break;
			case 4:
			case 8192:
				if (this.quantity > 0) {
					this.setQuantity(this.quantity - 1);
				}
				break;
			case 8:
			case 32768:
				if (this.quantity < GameState.getPotionCapacity() - GameState.getPotionCount()) {
					this.setQuantity(this.quantity + 1);
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		// Every key returns false, and none reaches a superclass handler.
		return false;
	}
}
