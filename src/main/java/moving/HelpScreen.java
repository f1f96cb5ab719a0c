/*
 * Shows a fixed help text between the top and bottom banners, re-wrapped to the screen width by
 * wrapText on every paint, with yellow bars at the banner edges and a back button. On screens
 * under 240 pixels tall the text is clipped and scrolls upward 5 pixels per paint, restarting once
 * its end has passed the clip. Key -5 and taps on either banner open MenuCanvas.adUrl; key -7 and
 * taps on the back-button corner set currentState to menuState.
 */
package moving;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HelpScreen {
	private MenuCanvas canvas;
	int height;
	private int width;
	/**
	 * Grows by 5 per paint on small screens and is reset to a negative value once the text has
	 * scrolled out, which restarts the text from the bottom of the clip.
	 */
	private int scrollOffset = 0;
	private String text = "How to use application : !1. Select start game to  begin. !2. Press 5 key or touch on screen to jump. ";
	private String lines[];
	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,Font.SIZE_SMALL);

	public HelpScreen(MenuCanvas menuCanvas) {
		canvas = menuCanvas;
		height = canvas.getHeight();
		width = canvas.getWidth();
	}

	/**
	 * Drawing cursor and line counter shared by the paint loops; both are reset at the start of
	 * each paint.
	 */
	private int y;
	private int lineIndex;

	final void paint(Graphics graphics) {
		height = canvas.getHeight();
		width = canvas.getWidth();
		graphics.setColor(255, 255, 255);
		lines = wrapText(text, font, width);
		if (height < 240) {
			// small screens: clip between the ad banners and scroll the text
			y = MenuCanvas.topAdImage.getHeight() + 5 - scrollOffset;
			lineIndex = 0;

			graphics.setFont(font);
			graphics.setClip(0, MenuCanvas.topAdImage.getHeight() + 5, width,
					height - 2 * MenuCanvas.topAdImage.getHeight() - 10);
			while (lineIndex < lines.length) {
				graphics.drawString(lines[lineIndex], 2, y, 0);
				y += font.getHeight();
				lineIndex++;
			}
			// Here y is just below the last line; while that still lies under the bottom banner
			// edge, the text keeps scrolling.
			if (y + font.getHeight() > height - MenuCanvas.topAdImage.getHeight()) {
				scrollOffset += 5;
			}

			if (y + font.getHeight() < height - MenuCanvas.topAdImage.getHeight()) {
				// Offset = -height + 2 * (topH + 5), so the first line restarts at topH + 5 -
				// offset = height - topH - 5, the clip bottom; for height 200 and topH 20 the
				// offset is -150 and the text restarts at y = 175.
				scrollOffset = -height + 2 * (MenuCanvas.topAdImage.getHeight() + 5);
			}
			// Restores the full clip so the banner bars and back button are not cut off.
			graphics.setClip(0, 0, width, height);
		} else {
			y = MenuCanvas.topAdImage.getHeight() + 5;
			lineIndex = 0;

			graphics.setFont(font);
			while (lineIndex < lines.length) {
				graphics.drawString(lines[lineIndex], 2, y, 0);
				y += font.getHeight();
				lineIndex++;
			}
		}
		try {
			if (MenuCanvas.topAdImage != null) {
				graphics.setColor(246, 234, 46);
				graphics.fillRect(0, MenuCanvas.topAdImage.getHeight() - MenuCanvas.adOffset, width, 2);
			}
			if (MenuCanvas.bottomAdImage != null) {
				graphics.setColor(246, 234, 46);
				graphics.fillRect(0, height - MenuCanvas.bottomAdImage.getHeight() - 2 + MenuCanvas.adOffset, width, 2);
			}
		} catch (Exception e) {
		}

		graphics.drawImage(ImageUtil.backButton, width
				- ImageUtil.backButton.getWidth(), height
				- ImageUtil.backButton.getHeight(), Graphics.LEFT
				| Graphics.TOP);
	}

	protected final void handleKey(int keyCode) {
		switch (keyCode) {
		default:
			break;
		case -7:
			MenuCanvas.currentState = MenuCanvas.menuState;
			break;

		case -6:
			break;
		case -5:
			try {
				canvas.midlet.platformRequest(MenuCanvas.adUrl);
			} catch (Exception e) {
				System.out.println("Add");
			}
			break;
		case -1:
			break;
		case -2:
			break;
		}
	}

	protected final void handlePointer(int x, int y) {
		if ((x > 0 && x < width && y > height - MenuCanvas.topAdImage.getHeight() && y < height - ImageUtil.backButton
				.getHeight())
				|| (x > 0
						&& x < width - ImageUtil.backButton.getWidth()
						&& y > height - MenuCanvas.topAdImage.getHeight() && y < height))
			handleKey(-5);
		else if (x > 0 && x < width && y > 0
				&& y < MenuCanvas.topAdImage.getHeight())
			handleKey(-5);

		else if (x > width - ImageUtil.backButton.getWidth()
				&& y > height - ImageUtil.backButton.getHeight())
			MenuCanvas.currentState = MenuCanvas.menuState;
	}

	/**
	 * Greedy word wrap over spaces. Each word is added to the current line unless the width,
	 * including the separating space, would exceed the limit, and a "!" right after a space ends
	 * the line. For "a !b c", the result is "a" followed by "b c". A single word wider than the
	 * limit still gets a line of its own, unbroken.
	 */
	public static String[] wrapText(String txt, Font f, int width) {

		// break into words; a word starting with "!" forces a line break
		String temp2 = "";
		String div = "!";
		Vector vec = new Vector();
		StringBuffer sb = new StringBuffer();
		int start = 0;
		int end = txt.indexOf(' ');

		if (end == -1)
			end = txt.length();
		int swidth = f.stringWidth(" ");
		int linewidth = 0;
		while (end != -1) {

			String word = txt.substring(start, end);
			// The lookahead is the character after the space, and it is empty when the text ends
			// there.
			temp2 = "";
			if(end <txt.length() -1)
				temp2 = txt.substring(end+1, end +2);
			int wwidth = f.stringWidth(word);
			linewidth = linewidth + wwidth;
			if (sb.length() > 0) {
				linewidth += swidth;
			}

			// The sb.length() > 0 guard stops an overlong first word from pushing an empty line.
			if (sb.length() > 0 && linewidth > width
					|| div.equalsIgnoreCase(temp2)) {
				if (div.equalsIgnoreCase(temp2)) {
					if (sb.length() > 0) {
						sb.append(' ');
					}
					sb.append(word);
				}
				vec.addElement(sb.toString());
				sb.setLength(0);
				if (!div.equalsIgnoreCase(temp2))
					sb.append(word);
				// After a forced break the buffer is empty, so the width is 0; after an overflow
				// the buffer already holds the word, so it starts at that word's width.
				linewidth = div.equalsIgnoreCase(temp2) ? 0 : wwidth;
			} else {
				if (sb.length() > 0) {
					sb.append(' ');
				}
				sb.append(word);
			}

			// end equals the text length only once the final word has been handled.
			if (end == txt.length())
			{
				break;
			}
			if(div.equalsIgnoreCase(temp2))
			{
				// Skips both the space and the "!", so "!1." continues as the word "1." on a new
				// line.
				start = end + 2;
			}
			else
				start = end + 1;
			
			end = txt.indexOf(' ', start);
			if (end == -1)
				end = txt.length();
		}

		/* Add the last line */

		if (sb.length() > 0) {
			vec.addElement(sb.toString());
		}

		String strings[] = new String[vec.size()];
		vec.copyInto(strings);
		return strings;
	}
}
