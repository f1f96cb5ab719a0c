/*
 * Draws text from a bitmap font loaded from /res/Text.png and cut into 6x8 frames. Each
 * character's frame is its index in characters. If loading fails, the error is only printed, and
 * the Sprite constructor then receives a null image.
 */
package moving;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteTextRenderer {
	  private Sprite sprite;
	  private static Image image;
	  private int textX;
	  private int drawY;
	  private String characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^*()~_+-\\|{}[]:;\"\"<>&,./?=@ 0123456789'";

	  public SpriteTextRenderer()
	  {
		 

	    try{image = Image.createImage("/res/Text.png");
	    }catch(Exception e)
	    {
	     System.out.println("Image is not loading ");
	    }
	    this.sprite = new Sprite(image, 6, 8);
	  }

	  public final void drawText(Graphics graphics, String text, int x, int y, int horizontalAnchor, int verticalAnchor) {
	    int length = text.length();
	    // Fixed codes 6 and 5 select a vertical shift of 4 and horizontal centring. For "HELLO" at
	    // x = 100, textX = 100 - 5 * 6 / 2 = 85, so the glyphs start at 85, 91, …, 109.
	    int verticalAlign = 6;
	    int horizontalAlign = 5;
	    if (verticalAlign == 1)
	    {
	      this.drawY = y;
	    } else if (verticalAlign == 2)
	    {
	      this.drawY = (y + 8);
	    } else if (verticalAlign == 6)
	    {
	      this.drawY = (y + 4);
	    }

	    if (horizontalAlign == 3)
	    {
	      this.textX = x;
	    } else if (horizontalAlign == 4)
	    {
	      this.textX = (x - length * 6);
	    } else if (horizontalAlign == 5)
	    {
	      this.textX = (x - length * 6 / 2);
	    }

	    // each character is a 6x8 frame of the font sprite, in the order of characters
	    for (int index = 0; index < text.length(); index++) {
	      // A character missing from characters gives -1, which setFrame rejects with an
	      // IndexOutOfBoundsException.
	      int frame = this.characters.indexOf(text.charAt(index));
	      this.sprite.setRefPixelPosition(this.textX + index * 6, this.drawY);
	      this.sprite.setFrame(frame);
	      this.sprite.paint(graphics);
	    }
	  }
}
