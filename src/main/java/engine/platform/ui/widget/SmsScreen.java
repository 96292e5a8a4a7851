/*
 * Runs a text-message purchase across two threads. sendMessage starts a worker that opens the
 * connection, sends, closes it in a finally block and then posts 1 or -1 in result. The game
 * loop's update reads that value and turns it into onConfirm or onSendFailed. While sending is
 * set, further sendMessage calls return at once and paint adds the subclass's notice over the
 * children.
 */
package engine.platform.ui.widget;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Graphics;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import engine.platform.core.ui.Panel;

/**
 * A screen that buys by text message: sendMessage sends the content to sms://number off the key
 * thread; the next update calls onConfirm when it was sent and onSendFailed when it was not.
 */
public abstract class SmsScreen extends Panel {
	public static boolean modal;
	private final String number, content;
	/**
	 * These are volatile because the worker thread writes them and the game loop reads them.
	 */
	private volatile boolean sending;
	private volatile int result;

	public SmsScreen(String number, String content) {
		this.number = number;
		this.content = content;
	}

	public void sendMessage() {
		if (sending)
			return;
		sending = true;
		new Thread() {
			public void run() {
				int outcome = -1;
				try {
					MessageConnection connection = (MessageConnection) Connector.open("sms://" + number);
					try {
						TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
						message.setPayloadText(content);
						connection.send(message);
						outcome = 1;
					} finally {
						connection.close();
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
				result = outcome;
				sending = false;
			}
		}.start();
	}

	protected void update() {
		super.update();
		int outcome = result;
		// Clearing result before the callbacks makes an outcome fire once rather than every frame;
		// 0 means nothing new has arrived.
		result = 0;
		if (outcome > 0)
			onConfirm();
		else if (outcome < 0)
			onSendFailed();
	}

	protected void paint(Graphics g) {
		super.paint(g);
		if (sending)
			drawNotice(g);
	}

	public void onShownChanged(boolean shown) {
		setVisible(shown);
		if (!shown)
			modal = false;
	}

	public abstract void drawNotice(Graphics g);

	protected abstract void onConfirm();

	protected abstract void onSendFailed();
}
