/*
 * Shows the player's depth, death count, kill count and one count for each of five ranks, read
 * from GameState only when init runs, so the numbers stay fixed while the screen is open. Each
 * figure sits in its own panel over a background, with its name on the left and its value on the
 * right. Only key code 64 is acted on, and it closes the screen.
 */
package dkii.menu;

import dkii.game.GameState;
import engine.platform.core.ui.Panel;
import engine.platform.core.ui.Label;

public final class StatsScreen extends BaseScreen {
   private final String[] rankLabels     = new String[]{"D cấp đánh giá", "C cấp đánh giá", "B cấp đánh giá", "A cấp đánh giá ", "S cấp đánh giá "};
   private Panel        depthPanel;
   private Panel        deathPanel;
   private Panel        killPanel;
   private Panel        rankPanel;

   protected final void init(Panel container) {
      super.init(container);
      // Panels keep a 22-pixel margin on each side; the three one-row panels are 32 high and
      // stacked from y 66, so the rank panel starts at 162 and gets height - 80 - 96, e.g. 144 on
      // a 320-high screen.
      int panelWidth = this.getWidth() - 44;
      int contentHeight = this.getHeight() - 80;
      this.add(depthPanel = new Panel(22, 66, panelWidth, 32));
      depthPanel.add(new BackgroundPanel(0, 0, depthPanel.getWidth(), depthPanel.getHeight()));
      this.add(deathPanel = new Panel(22, 98, panelWidth, 32));
      deathPanel.add(new BackgroundPanel(0, 0, deathPanel.getWidth(), deathPanel.getHeight()));
      this.add(killPanel = new Panel(22, 130, panelWidth, 32));
      killPanel.add(new BackgroundPanel(0, 0, killPanel.getWidth(), killPanel.getHeight()));
      this.add(rankPanel = new Panel(22, 162, panelWidth, contentHeight - 96));
      rankPanel.add(new BackgroundPanel(0, 0, rankPanel.getWidth(), rankPanel.getHeight()));
      depthPanel.add(new Label("Forgotten Island of depth", 8, 8, 20, 16777215, 16777215, false));
      // Values are placed at the panel's right edge less 8, with anchor 24, while the names use 20
      // at x 8.
      depthPanel.add(new Label(String.valueOf(GameState.getDepth()), depthPanel.getWidth() - 8, 8, 24, 16777215, 16777215, false));
      deathPanel.add(new Label("Nhân vật tử vong", 8, 8, 20, 16777215, 16777215, false));
      deathPanel.add(new Label(String.valueOf(GameState.getStatistics().getDeaths()), deathPanel.getWidth() - 8, 8, 24, 16777215, 16777215, false));
      killPanel.add(new Label("Đánh chết quái vật", 8, 8, 20, 16777215, 16777215, false));
      killPanel.add(new Label(String.valueOf(GameState.getStatistics().getKills()), killPanel.getWidth() - 8, 8, 24, 16777215, 16777215, false));

      // Rank rows are 20 pixels apart, so the fifth row sits at y 88 inside the rank panel;
      // getRankCount takes the same index as rankLabels.
      for (int rank = 0; rank < this.rankLabels.length; ++rank) {
         rankPanel.add(new Label(this.rankLabels[rank], 8, 8 + rank * 20, 20, 16777215, 16777215, false));
         rankPanel.add(new Label(String.valueOf(GameState.getStatistics().getRankCount(rank)), rankPanel.getWidth() - 8, 8 + rank * 20, 24, 16777215, 16777215, false));
      }

      this.setSoftKeys(null, "Phản hồi");
   }

   /**
    * Returns false in every case and never calls BaseScreen's handler, so all other keys are
    * dropped.
    */
   public final boolean handleKey(int eventType, int keyCode) {
      if (this.getStatus() == 1) {
         switch(eventType) {
         case 1:
            switch(keyCode) {
            case 64:
               this.close();
            }
         }
      }

      return false;
   }
}
