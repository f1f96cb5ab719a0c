/*
 * Draws the splash sprite at posX only when the canvas's fuelVisible flag is set, then sets the
 * flag again, so clearing it hides the sprite for one paint call.
 */
package moving;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import moving.AppConfig;
import moving.BikeGameCanvas;

public final class SplashSprite {
    public Sprite splash;
    public int offsetX;
    public int posX;

    public SplashSprite(BikeGameCanvas gameCanvas)
    {
      canvas = gameCanvas;
      offsetX = 0;
      posX = (offsetX + AppConfig.screenWidth);
  }
    
  public final void paintSplash(Graphics graphics)
  {
    if (canvas.fuelVisible)
    {
      splash.setFrame(0);
      splash.setPosition(posX, AppConfig.screenWidth / 4);
      splash.paint(graphics);
    }
    canvas.fuelVisible = true;
  }
  
  private BikeGameCanvas canvas;
}
