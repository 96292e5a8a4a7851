package engine.platform.core.ui;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import engine.platform.core.gfx.Fonts;

/**
 * Text wrapped at the view's width, '|' starting a new line. With a speed, scroll() reveals that
 * many characters a call, the newest line kept in view; without one the text shows at once, a
 * page of the view's height at a time.
 */
public class TextView extends Component {
	private String text;
	private Vector lines = new Vector();
	private int textColor = 0xFFFFFF, speed, shown, total, page;
	private boolean packed;

	public TextView(String text, int w, int h) {
		setSize(w, h);
		setText(text);
	}

	public TextView(String[] lines, int w, int h) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < lines.length; i++)
			buf.append(i > 0 ? "|" : "").append(lines[i]);
		setSize(w, h);
		setText(buf.toString());
	}

	public void setText(String text) {
		this.text = text;
		page = 0;
		wrap();
		shown = speed > 0 ? 0 : total;
		if (packed)
			super.setSize(getWidth(), getTextHeight());
	}

	public void setSize(int w, int h) {
		super.setSize(w, h);
		if (text != null)
			wrap();
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
		shown = speed > 0 ? 0 : total;
	}

	/** Lays out the whole text: re-wraps it, shows all of it and keeps the view as tall as it. */
	public void pack() {
		packed = true;
		wrap();
		shown = total;
		super.setSize(getWidth(), getTextHeight());
	}

	public int getTextHeight() {
		return lines.size() * lineHeight();
	}

	public void scroll() {
		shown = speed > 0 ? Math.min(total, shown + speed) : total;
	}

	public boolean isFinished() {
		return shown >= total;
	}

	public void finish() {
		shown = total;
	}

	public boolean isLastPage() {
		return (page + 1) * linesPerPage() >= lines.size();
	}

	public void nextPage() {
		if (!isLastPage())
			page++;
	}

	private int lineHeight() {
		return Fonts.defaultFont.getHeight() + 2;
	}

	private int linesPerPage() {
		return Math.max(1, getHeight() / lineHeight());
	}

	private void wrap() {
		Font font = Fonts.defaultFont;
		lines = new Vector();
		total = 0;
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf('|', start);
			if (end < 0)
				end = text.length();
			String para = text.substring(start, end);
			do {
				int cut = para.length();
				while (cut > 1 && font.stringWidth(para.substring(0, cut)) > getWidth()) {
					int space = para.lastIndexOf(' ', cut - 1);
					cut = space > 0 ? space : cut - 1;
				}
				lines.addElement(para.substring(0, cut));
				total += cut;
				para = para.substring(cut).trim();
			} while (para.length() > 0);
			start = end + 1;
		}
	}

	public void paint(Graphics g) {
		g.setFont(Fonts.defaultFont);
		g.setColor(textColor);
		int perPage = linesPerPage(), first = page * perPage, count = 0, last = first;
		// scrolling text keeps its newest revealed line in view; other text shows its page
		for (int i = 0; speed > 0 && i < lines.size(); i++) {
			if (count >= shown && i > 0)
				break;
			last = i;
			count += ((String) lines.elementAt(i)).length();
		}
		if (last >= first + perPage)
			first = last - perPage + 1;
		int left = getLeft(), top = getTop();
		count = 0;
		for (int i = 0; i < lines.size() && i < first + perPage; i++) {
			String line = (String) lines.elementAt(i);
			if (i >= first && count < shown) {
				String part = line.substring(0, Math.min(line.length(), shown - count));
				g.drawString(part, left, top + (i - first) * lineHeight(), Graphics.TOP | Graphics.LEFT);
			}
			count += line.length();
		}
	}
}
