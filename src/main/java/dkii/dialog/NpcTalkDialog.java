/*
 * Shows an NPC conversation screen: a greeting along the bottom, a command menu above it and the
 * NPC's portrait and name at the left, all picked by the NPC index from parallel static tables.
 * init builds the three panels off screen. update slides them in while status is 0, sets status 1
 * once all have settled, and slides them out while status is 2 before hiding the screen. The menu
 * is a ShopMenuHandler given this dialog, and the static accessors expose the greeting view and
 * owning scene to other classes in the package.
 */
package dkii.dialog;

import dkii.menu.BackgroundPanel;
import dkii.menu.BaseScreen2;
import engine.platform.core.gfx.Device;
import engine.platform.core.ui.ImageView;
import engine.platform.core.ui.Label;
import engine.platform.core.ui.Panel;
import engine.platform.core.ui.TextView;
import engine.platform.core.util.Resources;
import game.GameScene;

public final class NpcTalkDialog extends BaseScreen2 {
    /**
     * npcNames, menuOptions and npcSpeech each hold five entries indexed by npcIndex, so an index
     * outside 0 to 4 makes init throw ArrayIndexOutOfBoundsException.
     */
    private static String[] npcNames = {"Ô sắt", "Jean", "Baccar", "Eileen", "Dirham"};
    private static String[][] menuOptions = {
            {"Đối thoại", "Rời đi"},
            {"Mở ra thương khố", "Rời đi"},
            {"Trang bị mua bán", "Trang bị cường hóa", "Cứu cực cường hóa", "Rời đi"},
            {"Mua sắm tễ thuốc", "Trang bị giám định", "Rời đi"},
            {"Trang bị cá độ", "Mua sắm bảo vật", "Rời đi"}};
    private static String[] npcSpeech = {
            "Có chuyện gì không, người tuổi trẻ.",
            "Nơi này là thương khố, thông qua ta ngươi có thể đem vật phẩm truyền lại cho cái khác nhân vật.",
            "Bằng hữu, trong này có tốt nhất trang bị.",
            "Hoan nghênh quang lâm ~ ta có thể vì ngươi làm chút gì ?",
            "Chỗ này của ta ngoại trừ hiếm thế trân bảo chính là hiếm thế trân bảo."};
    
    public static final String[] tips = {
            "Khi tăng lên đẳng cấp đồng thời, đừng quên thu thập càng mạnh  trang bị, như vậy mới có thể đối mặt càng cao  khiêu ", 
            "BOSS cùng tinh anh quái vật sẽ rơi xuống đặc biệt vật phẩm, nhìn thấy bọn họ không cần phải nương tay.", 
            "Điểm thuộc tính phải căn cứ nhân vật đặc tính phối trí a, kỵ sĩ thuộc về loại lực lượng, pháp sư thuộc về loại trí lực, tay thợ săn thuộc về loại nhanh nhẹn .", 
            "Lợi dụng trang bị cường hóa, sẽ đối với ngươi có trợ giúp rất lớn, màu vàng lợt trang bị  cường hóa hiệu quả xa xa trội hơn bình thường trang bị.", 
            "Đối mặt cường địch, sự chịu đựng thuộc tính càng trọng yếu.", 
            " Nếu không ngại có thể đến phía tây di vong chi đảo khiêu chiến đối với tôn luyện cấp bậc của mình rất hữu hiệu."
         };
    
    private GameScene owner;
    private Panel topPanel;
    private Panel middlePanel;
    private Panel sidePanel;
    private ImageView npcImage;
    private TextView descriptionLabel;
    /**
     * Resting y of topPanel and x of middlePanel, computed once in init and used by update as
     * slide-in targets.
     */
    private int topPanelLimitY;
    private int middlePanelLimitX;
    private int npcIndex;

    public NpcTalkDialog(GameScene owner, int index) {
        this.owner = owner;
        // The screen covers the whole device display.
        setBounds(0, 0, Device.getInstance().getWidth(), Device.getInstance().getHeight());
        npcIndex = index;
        setSoftKeys(null, "Phản hồi");
    }

    protected final void init(Panel layout) {
        super.init(layout);
        // Menu height is 22 px per option plus 16: the four entries at index 2 give 104 px.
        int height = menuOptions[npcIndex].length * 22 + 16;
        // panels start off screen and slide in from the bottom, right and left
        add(topPanel = new Panel(0, getHeight(), getWidth(), 80));
        // middlePanel's bottom meets the top of topPanel's resting position, and sidePanel takes
        // the same y and height.
        add(middlePanel = new Panel(getWidth(), getHeight() - topPanel.getHeight() - height, getWidth() - 120, height));
        add(sidePanel = new Panel(-120, middlePanel.getY(), 120, middlePanel.getHeight()));
        topPanel.add(new BackgroundPanel(0, 0, topPanel.getWidth(), topPanel.getHeight()));
        topPanel.add(descriptionLabel = new TextView(npcSpeech[npcIndex], topPanel.getWidth() - 16, topPanel.getHeight() - 16));
        middlePanel.add(new ShopMenuHandler(this, menuOptions[npcIndex], middlePanel.getWidth(), middlePanel.getHeight()));
        sidePanel.add(new BackgroundPanel(0, sidePanel.getHeight() - 32, sidePanel.getWidth(), 32));
        // The name is centred horizontally, 16 px above the side panel's bottom, inside the 32 px
        // background strip.
        sidePanel.add(new Label(npcNames[npcIndex], sidePanel.getWidth() >> 1, sidePanel.getHeight() - 16, 3, 11227394, 16245951, true));
        npcImage = new ImageView(Resources.loadImage("npc" + npcIndex + ".img"));
        // The portrait is placed at the horizontal centre, at the top of the name strip.
        npcImage.setPosition(sidePanel.getWidth() >> 1, sidePanel.getHeight() - 32);
        npcImage.setAnchor(33);
        sidePanel.add(npcImage);
        // Keys go to the topmost active child: the side panel, added last, takes none, so they
        // reach the menu in middlePanel.
        sidePanel.setFocused(false);
        descriptionLabel.setPosition(8, 8);
        descriptionLabel.pack();
        // These are the slide-in targets. topPanel comes to rest at the bottom edge, middlePanel
        // at x 120, the side panel's width.
        topPanelLimitY = getHeight() - topPanel.getHeight();
        middlePanelLimitX = getWidth() - middlePanel.getWidth();
    }

    public final void update() {
        switch (getStatus()) {
            case 0:
            {
                boolean settled = true;
                // Each frame moves a panel by a quarter of its own size: topPanel's 80 px height
                // gives 20 px steps and reaches its target in four frames, and the 120 px side
                // panel goes from -120 to 0 in 30 px steps.
                if (topPanel.getY() > topPanelLimitY) {
                    int step = topPanel.getHeight() >> 2;
                    topPanel.setPosition(topPanel.getX(), topPanel.getY() - step);
                    settled = false;
                }
                if (middlePanel.getX() > middlePanelLimitX) {
                    int step = middlePanel.getWidth() >> 2;
                    middlePanel.setPosition(middlePanel.getX() - step, middlePanel.getY());
                    settled = false;
                }
                if (sidePanel.getX() < 0) {
                    int step = sidePanel.getWidth() >> 2;
                    sidePanel.setPosition(sidePanel.getX() + step, sidePanel.getY());
                    settled = false;
                }
                // Status 1 is set only in a frame where no panel moved.
                if (settled) {
                    setStatus((byte) 1);
                }
                break;
            }
            case 2:
            {
                boolean settled = true;
                if (topPanel.getY() < getHeight()) {
                    int step = topPanel.getHeight() >> 2;
                    // Outgoing moves are clamped, so topPanel and middlePanel stop exactly at
                    // getHeight and getWidth.
                    topPanel.setPosition(topPanel.getX(), Math.min(getHeight(), topPanel.getY() + step));
                    settled = false;
                }
                if (middlePanel.getX() < getWidth()) {
                    int step = middlePanel.getWidth() >> 2;
                    middlePanel.setPosition(Math.min(getWidth(), middlePanel.getX() + step), middlePanel.getY());
                    settled = false;
                }
                // The side panel stops once x is -100 or less: from 0 with 30 px steps it ends at
                // -120.
                if (sidePanel.getX() > -100) {
                    int step = sidePanel.getWidth() >> 2;
                    sidePanel.setPosition(sidePanel.getX() - step, sidePanel.getY());
                    settled = false;
                }
                if (settled) {
                    // The screen hides only after all three panels are out; statuses other than 0
                    // and 2 move nothing.
                    setVisible(false);
                }
                break;
            }
        }
    }

    /**
     * Package-level accessors that read the private fields of the given dialog.
     */
    static TextView getDescriptionLabel(NpcTalkDialog dialog) {
        return dialog.descriptionLabel;
    }

    static GameScene getOwner(NpcTalkDialog dialog) {
        return dialog.owner;
    }
}
