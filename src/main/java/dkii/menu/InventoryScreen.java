/*
 * Builds the inventory view: a 4 by 4 grid of the active bag's items, a column of five equipped
 * items, a row of four bag slots, a gold counter and a detail view of the highlighted item. One
 * Cursor is moved between the three grid panels by re-adding it, and the panel that owns it tells
 * every key branch which slot array `selected` indexes. selectSlot moves the cursor and refreshes
 * the detail view. handleKey turns direction keys into moves inside or across grids, and turns the
 * confirm key into an item menu, a bag switch or a dialog. init must run first, since it creates
 * the cursor and the slot arrays.
 */
package dkii.menu;

import dkii.game.Equipment;
import dkii.game.GameState;
import dkii.game.ui.CounterField;
import dkii.game.ui.ItemDetailView;
import dkii.game.ui.ItemSlot;
import dkii.game.ui.BagSlot;
import engine.platform.core.ui.Panel;

public final class InventoryScreen extends BaseScreen {
   /**
    * Row 0 holds the four choices offered for an item in the bag, row 1 the two offered for an
    * equipped item.
    */
   private static final String[][] menuLabels       = new String[][]{{"Xem xét", "Trang bị", "Vứt bỏ", "Phản hồi"}, {"Xem xét", "Phản hồi"}};
   private BackgroundPanel topPanel;
   private BackgroundPanel middlePanel;
   private BackgroundPanel bottomPanel;
   private Panel            itemGrid;
   private Panel            equipGrid;
   private Panel            stashGrid;
   private Panel            detailPanel;
   private Cursor           cursor;
   /**
    * Index into the slot array of whichever grid owns the cursor: 0 to 15 in the bag grid, 0 to 4
    * in the equipment column, 0 to 3 in the bag row.
    */
   private int              selected;
   private ItemSlot[]       itemSlots;
   private ItemSlot[]       equipSlots;
   private BagSlot[]        stashSlots;
   private ItemDetailView   detailView;

   public InventoryScreen() {
      this.setSoftKeys("Xác định", "Phản hồi");
   }

   public final void init(Panel container) {
      super.init(container);
      this.add(this.topPanel = new BackgroundPanel(22, 66, 104, 126));
      // The middle panel starts at the top panel's right edge and takes the rest of the width
      // inside a 22-pixel margin on each side; on a 240-wide screen that is 240 - 44 - 104 = 92.
      this.add(this.middlePanel = new BackgroundPanel(this.topPanel.getRight(), 66, this.getWidth() - 44 - this.topPanel.getWidth(), this.topPanel.getHeight()));
      // The bottom panel fills the height left below the top panel, less 14; on a 320-high screen
      // that is 320 - 126 - 66 - 14 = 114.
      this.add(this.bottomPanel = new BackgroundPanel(22, this.topPanel.getBottom(), this.getWidth() - 44, this.getHeight() - this.topPanel.getHeight() - 66 - 14));
      this.add(this.itemGrid = new Panel());
      this.add(this.equipGrid = new Panel());
      this.add(this.stashGrid = new Panel());
      this.add(this.detailPanel = new Panel());

      // Picks the last of the four bags reporting isSelected; if none does, bag 0 is shown.
      byte activeBag = 0;
      for (byte bag = 0; bag < 4; ++bag) {
         if (GameState.getBag(bag).isSelected()) {
            activeBag = bag;
         }
      }

      this.itemGrid.setPosition(this.topPanel.getScreenX() + 8, this.topPanel.getScreenY() + 8);
      this.itemSlots = new ItemSlot[16];

      int slot;
      for (slot = 0; slot < 16; ++slot) {
         // Slots are 22 pixels apart, four per row, so slot 6 goes to x 44, y 22.
         this.itemSlots[slot] = new ItemSlot(GameState.getBagItem(activeBag, slot), slot % 4 * 22, slot / 4 * 22);
         this.itemGrid.add(this.itemSlots[slot]);
      }

      this.equipGrid.setPosition(this.middlePanel.getScreenX() + 8, this.middlePanel.getScreenY() + 8);
      this.equipSlots = new ItemSlot[5];

      for (slot = 0; slot < 5; ++slot) {
         this.equipSlots[slot] = new ItemSlot(GameState.getEquipped(slot), 0, slot * 22);
         this.equipGrid.add(this.equipSlots[slot]);
      }

      // The 24-pixel cursor sits 2 pixels up and left of a 22-pixel slot so that it frames it, and
      // it starts in the bag grid.
      this.itemGrid.add(this.cursor = new Cursor(this.itemSlots[this.selected].getX() - 2, this.itemSlots[this.selected].getY() - 2, 24, 24));
      // The bag row sits near the bottom of the top panel, under the bag grid, whose four rows end
      // 96 pixels below the panel top.
      this.stashGrid.setPosition(this.topPanel.getScreenX() + 8, this.topPanel.getBottom() - 28);
      this.stashSlots = new BagSlot[4];

      for (slot = 0; slot < 4; ++slot) {
         this.stashSlots[slot] = new BagSlot(GameState.getBag(slot), slot * 22, 0);
         this.stashGrid.add(this.stashSlots[slot]);
      }

      this.add(new CounterField(GameState.getGold(), 30, 64));
      this.detailPanel.setPosition(this.bottomPanel.getScreenX() + 6, this.bottomPanel.getScreenY() + 6);
      this.detailPanel.add(this.detailView = new ItemDetailView(this.itemSlots[this.selected].getItem(), 2, 2, this.bottomPanel.getWidth() - 16, this.bottomPanel.getHeight() - 16));
   }

   // moves the cursor to the given slot of the grid it currently sits in
   private void selectSlot(int index) {
      // Callers must re-add the cursor to the target grid before calling, because the branch taken
      // depends on its parent, and index must fit that grid's array; a bag-row slot clears the
      // detail view.
      this.selected = index;
      if (this.cursor.getParent() == this.itemGrid) {
         this.cursor.setPosition(this.itemSlots[this.selected].getX() - 2, this.itemSlots[this.selected].getY() - 2);
         this.detailView.setItem(this.itemSlots[this.selected].getItem());
      } else if (this.cursor.getParent() == this.equipGrid) {
         this.cursor.setPosition(this.equipSlots[this.selected].getX() - 2, this.equipSlots[this.selected].getY() - 2);
         this.detailView.setItem(this.equipSlots[this.selected].getItem());
      } else if (this.cursor.getParent() == this.stashGrid) {
         this.cursor.setPosition(this.stashSlots[this.selected].getX() - 2, this.stashSlots[this.selected].getY() - 2);
         this.detailView.setItem(null);
      }

      // Each call queues one more ActionItem on the cursor's action list.
      this.cursor.getActions().addElement(new ActionItem(this.cursor));
   }

   public final boolean handleKey(int eventType, int keyCode) {
      // Keys are only handled while status is 1; each direction or confirm key handled below
      // returns false at once, and anything else falls through to BaseScreen.
      if (this.getStatus() == 1) {
         switch(eventType) {
         case 1:
            switch(keyCode) {
            // Up: in the bag grid, 4 back is the slot one row above, so the top row stays put;
            // from the bag row the cursor returns to the bag grid's bottom row in the same column,
            // e.g. bag slot 2 to item 14.
            case 1:
            case 2048:
               if (this.cursor.getParent() == this.itemGrid) {
                  if (this.selected >= 4) {
                     this.selectSlot(this.selected - 4);
                  }
               } else if (this.cursor.getParent() == this.equipGrid) {
                  if (this.selected > 0) {
                     this.selectSlot(this.selected - 1);
                  }
               } else if (this.cursor.getParent() == this.stashGrid) {
                  this.itemGrid.add(this.cursor);
                  this.selectSlot(12 + this.selected);
               }
               return false;
            case 2:
            case 131072:
               // Down: from the bag grid's bottom row the column picks the bag slot below it, e.g.
               // item 13 to bag slot 1; in the equipment column the cursor stops at slot 4, and in
               // the bag row nothing happens.
               if (this.cursor.getParent() == this.itemGrid) {
                  if (this.selected < 12) {
                     this.selectSlot(this.selected + 4);
                  } else if (this.selected % 4 < this.stashSlots.length) {
                     this.stashGrid.add(this.cursor);
                     this.selectSlot(this.selected % 4);
                  }
               } else if (this.cursor.getParent() == this.equipGrid && this.selected < 4) {
                  this.selectSlot(this.selected + 1);
               }
               return false;
            case 4:
            case 8192:
               // Left: equipment slots 0 to 3 lead to the last column of the matching bag-grid
               // row, e.g. equipment 2 to (2 << 2) + 3 = 11; equipment slot 4 leads to the last
               // bag slot.
               if (this.cursor.getParent() == this.itemGrid) {
                  if (this.selected % 4 > 0) {
                     this.selectSlot(this.selected - 1);
                  }
               } else if (this.cursor.getParent() == this.equipGrid) {
                  if (this.selected < 4) {
                     this.itemGrid.add(this.cursor);
                     this.selectSlot((this.selected << 2) + 4 - 1);
                  } else {
                     this.stashGrid.add(this.cursor);
                     this.selectSlot(3);
                  }
               } else if (this.cursor.getParent() == this.stashGrid && this.selected > 0) {
                  this.selectSlot(this.selected - 1);
               }
               return false;
            case 8:
            case 32768:
               // Right: the last column of a bag-grid row leads to the equipment slot for that
               // row, e.g. item 7 to 7 / 4 = 1; the last bag slot leads to equipment slot 4, and
               // the equipment column ignores this key.
               if (this.cursor.getParent() == this.itemGrid) {
                  if (this.selected % 4 < 3) {
                     this.selectSlot(this.selected + 1);
                  } else {
                     this.equipGrid.add(this.cursor);
                     this.selectSlot(this.selected / 4);
                  }
               } else if (this.cursor.getParent() == this.stashGrid) {
                  if (this.selected < 3) {
                     this.selectSlot(this.selected + 1);
                  } else {
                     this.equipGrid.add(this.cursor);
                     this.selectSlot(4);
                  }
               }
               return false;
            case 16:
            case 16384:
               // Confirm: an item menu opens only for a non-empty slot, placed at the cursor
               // position offset by its grid's position.
               if (this.cursor.getParent() == this.itemGrid) {
                  Equipment item;
                  if (!(item = this.itemSlots[this.selected].getItem()).isEmpty()) {
                     this.getScreenManager().show(new ItemActionMenu(this, menuLabels[0], this.cursor.getX() + this.itemGrid.getX(), this.cursor.getY() + this.itemGrid.getY(), item));
                  }
               } else if (this.cursor.getParent() == this.equipGrid) {
                  Equipment item;
                  if (!(item = this.equipSlots[this.selected].getItem()).isEmpty()) {
                     this.getScreenManager().show(new ItemActionMenu(this, menuLabels[1], this.cursor.getX() + this.equipGrid.getX(), this.cursor.getY() + this.equipGrid.getY(), item));
                  }
               } else if (this.cursor.getParent() == this.stashGrid) {
                  // A locked bag shows a ConfirmDialog instead; an unlocked bag that fails
                  // canSwitch does nothing.
                  if (this.stashSlots[this.selected].getBag().isUnlocked()) {
                     if (this.stashSlots[this.selected].getBag().canSwitch()) {
                        // make the chosen bag the only active one and show its contents
                        for (int other = 0; other < 4; ++other) {
                           this.stashSlots[other].getBag().deselect();
                        }

                        this.stashSlots[this.selected].getBag().select();

                        // The sixteen bag-grid slots are refilled from the newly selected bag,
                        // using the bag-row index as the bag number.
                        for (int slot = 0; slot < this.itemSlots.length; ++slot) {
                           this.itemSlots[slot].setItem(GameState.getBagItem(this.selected, slot));
                        }
                     }
                  } else {
                     this.getScreenManager().show(new ConfirmDialog("Có hay không mở rộng ba lô số lượng?", 3));
                  }
               }
               return false;
            default:
               break;
            }
            break;
         default:
            break;
         }
      }

      return super.handleKey(eventType, keyCode);
   }
}
