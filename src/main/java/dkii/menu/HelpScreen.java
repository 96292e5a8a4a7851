package dkii.menu;

import mobile.engine.core.graphics.DisplayManager;
import mobile.engine.core.ui.Container;
import mobile.engine.core.ui.Label;
import mobile.engine.core.ui.TextBox;

/**
 * Full-screen list of the controls. It closes only on key 64.
 */
public final class HelpScreen extends OverlayScreen {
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
   private TextBox helpList;

   public HelpScreen() {
      this.setBounds(0, 0, DisplayManager.getInstance().getScreenWidth(), DisplayManager.getInstance().getScreenHeight());
      this.setSoftKeys((String)null, "Phản hồi");
   }

   public final void build(Container container) {
      super.build(container);
      // The background covers the whole overlay, so the screen beneath is hidden.
      this.add(new BackgroundPanel(0, 0, this.getWidth(), this.getHeight()));
      this.add(new Label("<< 操作帮助 >>", this.getWidth() >> 1, 8, 17, 11227394, 16245951, true));
      this.add(this.helpList = new TextBox(helpLines, this.getWidth() - 16, this.getHeight() - 16));
      // x is the middle of the screen, used with anchor 17 as the title is. The list starts below
      // the title at y 28.
      this.helpList.setPosition(this.getWidth() >> 1, 28);
      this.helpList.setAnchor(17);
      this.helpList.pack();
   }

   public final boolean handleKey(int eventType, int keyCode) {
      if (eventType == 1 && keyCode == 64) {
         this.setActive(false);
      }

      // Every key is reported as not consumed, including the one that closes.
      return false;
   }
}
