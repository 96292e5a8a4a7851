/*
 * Shows a full-screen, read-only list of control hints over a background, with a heading label
 * above it; the constructor sizes the screen to the device, init builds the children, and
 * handleKey only watches for the key that hides it.
 */
package dkii.menu;

import engine.platform.core.gfx.Device;
import engine.platform.core.ui.Panel;
import engine.platform.core.ui.Label;
import engine.platform.core.ui.TextView;

public final class HelpScreen extends BaseScreen2 {
   private static final String[] helpLines = new String[]{
      "Di chuyển bên trái: phím 4/ phím trái",
      "Di chuyển bên phải: phím 6 / phím phải",
      "Di chuyển lên: phím 2/ phím trên",
      "Di chuyển xuống: phím 8/ phím dưới",
      "Công kích: phím 5 / phím xác nhận",
      "Phím kỹ năng: 9/#/0/*",
      "Bản đồ nhỏ: phím 7",
      "Sử dụng bình máu: phím 3",
      "Xác định: phím 5 / phím  xác nhận / phím mềm bên trái",
      "Hủy bỏ: phím mềm bên phải",
      "Menu chính: phím mềm bên trái"
   };
   private TextView helpList;

   public HelpScreen() {
      this.setBounds(0, 0, Device.getInstance().getWidth(), Device.getInstance().getHeight());
      this.setSoftKeys(null, "Phản hồi");
   }

   public final void init(Panel container) {
      super.init(container);
      this.add(new BackgroundPanel(0, 0, this.getWidth(), this.getHeight()));
      this.add(new Label("<< 操作帮助 >>", this.getWidth() >> 1, 8, 17, 11227394, 16245951, true));
      // The list is 16 pixels narrower and shorter than the screen, and is then placed at half the
      // width, 28 pixels down, below the heading drawn at y 8.
      this.add(this.helpList = new TextView(helpLines, this.getWidth() - 16, this.getHeight() - 16));
      this.helpList.setPosition(this.getWidth() >> 1, 28);
      this.helpList.setAnchor(17);
      this.helpList.pack();
   }

   public final boolean handleKey(int eventType, int keyCode) {
      // Event type 1 with key code 64 is the same pair that closes StatsScreen and skips the
      // intro; the method returns false even after hiding the screen.
      if (eventType == 1 && keyCode == 64) {
         this.setActive(false);
      }

      return false;
   }
}
