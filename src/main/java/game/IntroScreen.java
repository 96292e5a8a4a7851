/*
 * Plays the story intro as four text chapters, the first two over a picture, ending with a fade-in
 * of the last text before moving on to the game scene. start begins the music and chapter 0;
 * update runs each tick to reveal, scroll or fade the text; paint draws the current state;
 * handleKey advances or skips. showChapter creates the single TextView on its first call, so start
 * must run before update or paint use it. The exited flag makes sure the move to GameScene is
 * requested at most once.
 */
package game;

import javax.microedition.lcdui.Graphics;
import engine.platform.core.ui.Component;
import engine.platform.core.ui.TextView;
import engine.platform.core.util.ColorUtil;
import engine.platform.core.util.Resources;
import engine.platform.core.util.Sound;

import javax.microedition.lcdui.Image;

public final class IntroScreen extends Scene {
   private final String[] storyTexts = new String[]{
      "Đó là thời đại của sự hỗn loạn cao thượng thiên quốc  thánh khiết chi linh cùng thiêu đốt Địa ngục bị cuốn vào một cuộc tranh đấu liên quan đến vận mệnh của cả nhân loại Thánh quang cùng tà ác  lực lượng  bất tương bá trọng không một ai biết rõ trận tranh đấu này kéo dài bao lâu, thế giới cơ hồ hoàn toàn hủy diệt....",
      " Thẳng đến Delano  đái lĩnh thần quang nghị hội gia nhập chiến cuộc, cùng thánh linh đối kháng ác ma. Thắng lợi chậm rãi nghiên về nhân loại cùng thánh linh. Hỗn độn bị đánh tan thế giới lại xuất hiện sự phồn vinh, thời gian trôi qua làm cho đoạn tranh đấu này chìm vào lịch sử, cuối cùng trở thành một truyền thuyết bị nhiều người lãng quên",
      "Nhưng mà, ác ma  hoạt động cũng không đình chỉ, bọn chúng ở trong lòng đất vực sâu tại  trong bóng tối súc tích lực lượng, cùng đợi cơ hội...| nhưng may mắn chính, trong truyền thuyết thần quang nghị hội  cũng không giải tán, mà  bí mật  tồn tại, đang âm thầm để bảo vệ sự phồn vinh không dễ đạt được này...",
      "Delano châm ngôn | ai có thể chứng kiến Thiên đường cùng Địa ngục?| không cần phải hao tâm tổn trí đi tìm kiếm không thể biết  sự vật.....| đến lúc thỏa đáng  | vận mệnh đem hướng ngươi bày ra "
   };
   private Image background;
   private int chapter;
   /**
    * Colour steps for the chapter 3 fade; frameIndex walks them from 0 to the last entry.
    */
   private int[] frames;
   private int frameIndex;
   private TextView textBox;
   private String leftLabel;
   private boolean exited;

   private void showChapter(int index) {
      this.chapter = index;
      if (this.chapter < 2) {
         // Chapters 0 and 1 load story0.img and story1.img, and later chapters clear the picture.
         this.background = Resources.loadImage("story" + index + ".img");
      } else {
         this.background = null;
      }

      if (this.textBox == null) {
         this.textBox = new TextView(this.storyTexts[index], this.getWidth() - 16, 80);
         this.textBox.setPosition(12, 154);
         this.textBox.setSpeed(1);
         this.textBox.setTextColor(16245951);
         // Created hidden, so the first update only reveals it and scrolling starts on the tick
         // after.
         this.textBox.setVisible(false);
      } else {
         this.textBox.setText(this.storyTexts[index]);
      }

      // Chapter 2 uses almost the whole screen and is centred vertically; shift binds looser than
      // minus, so y is (height - textHeight) >> 1, e.g. (320 - 100) >> 1 = 110.
      if (index == 2) {
         this.textBox.setSize(this.getWidth() - 16, this.getHeight() - 16);
         this.textBox.setText(this.storyTexts[index]);
         this.textBox.setPosition(12, this.getHeight() - this.textBox.getTextHeight() >> 1);
      }

      if (index == 3) {
         // colour steps used to fade in the closing text
         this.frames = ColorUtil.gradient(0L, 16245951L, 64);
         // The text starts black, the colour the background is cleared to, so it begins unseen and
         // brightens step by step.
         this.textBox.setTextColor(0);
         this.textBox.pack();
         this.textBox.setPosition(this.getWidth() >> 1, this.getHeight() - this.textBox.getTextHeight() >> 1);
         this.textBox.setAnchor(17);
      }
   }

   protected final void paint(Graphics graphics) {
      graphics.setColor(0);
      graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
      if (this.background != null) {
         graphics.drawImage(this.background, 0, 12, 0);
      }

      this.textBox.paint(graphics);
      graphics.setColor(16777215);
      // In MIDP Graphics, anchor 36 is BOTTOM | LEFT and 40 is BOTTOM | RIGHT, which puts the two
      // labels in the lower corners.
      graphics.drawString(this.leftLabel, 2, this.getHeight() - 2, 36);
      graphics.drawString("Skip", this.getWidth() - 2, this.getHeight() - 2, 40);
   }

   protected final void update() {
      if (this.textBox.isVisible()) {
         // Chapters 0 to 2 scroll the text; chapter 3 advances one fade step per tick and, once at
         // the last step, switches the left label to End.
         if (this.chapter < 3) {
            this.textBox.scroll();
         } else if (this.frameIndex < this.frames.length - 1) {
            ++this.frameIndex;
            this.textBox.setTextColor(this.frames[this.frameIndex]);
         } else {
            this.leftLabel = "End";
         }
      } else {
         this.textBox.setVisible(true);
      }
   }

   public final boolean handleKey(int eventType, int keyCode) {
      Component overlay;

      // An active popup takes every key.
      if ((overlay = this.getPopup()) != null && overlay.isActive()) {
         return overlay.handleKey(eventType, keyCode);
      } else {
         switch(eventType) {
         case 1:
            switch(keyCode) {
            case 16:
            case 32:
            case 16384:
               // While text is still running, a confirm press reveals it at once in chapters 0 to
               // 2; once the text is finished, the press moves to the next chapter. In chapter 3,
               // one press jumps to the end of the fade and the next opens the game scene.
               if (this.textBox.isFinished()) {
                  if (this.chapter < 3) {
                     this.showChapter(this.chapter + 1);
                  } else if (this.frameIndex < this.frames.length - 1) {
                     this.frameIndex = this.frames.length - 1;
                     this.textBox.setTextColor(this.frames[this.frameIndex]);
                     this.leftLabel = "End";
                  } else if (!this.exited) {
                     this.exited = true;
                     this.getManager().show(new NextScene(new GameScene(-1, 0)));
                  }
               } else if (this.chapter < 3) {
                  this.textBox.finish();
               }
               break;
            // Key 64, the one labelled Skip in paint, goes straight to the game scene from any
            // chapter.
            case 64:
               if (!this.exited) {
                  this.exited = true;
                  this.getManager().show(new NextScene(new GameScene(-1, 0)));
               }
               break;
            default:
               break;
            }
            break;
         default:
            break;
         }

         return false;
      }
   }

   public final void start() {
      Sound.playMusic("/res/music_world.mid");
      this.showChapter(0);
      // Set after showChapter, which never touches it; update later replaces it with End.
      this.leftLabel = "Mau vào";
   }
}
