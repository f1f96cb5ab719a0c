/*
 * Scrolls two repeating layers to the left and counts laps of the rear one to lower fuelLevel; the
 * Sprite fields must be assigned from outside before paintLayers, since neither the constructor
 * nor reset creates them.
 */
package moving;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import moving.BikeGameCanvas;

public final class ScrollingBackground {
    public Sprite frontLayer;
    public Sprite backLayer; 
    private int loopCount=0;
    public int fuelLevel = 5;

    public ScrollingBackground(BikeGameCanvas gameCanvas)
    {
  }
  
  public final void reset()
  {
    backX = 0;
    backY = 0;
    frontX = 0;
    frontY = 0;
    fuelLevel = 5;
  }
  
  
  public final void paintLayers(Graphics graphics)
  {
	// Each layer is drawn twice side by side, so the second copy fills the space the first leaves
	// as it slides left.
	backLayer.setFrame(0); 
    backLayer.setPosition(backX, 0);
    backLayer.paint(graphics);
    
    backLayer.setFrame(0); 
    backLayer.setPosition(backX + backLayer.getWidth(), 0);
    backLayer.paint(graphics);
    
    frontLayer.setFrame(0); 
    frontLayer.setPosition(frontX, 0);
    frontLayer.paint(graphics);
    
    frontLayer.setFrame(0); 
    frontLayer.setPosition(frontX + frontLayer.getWidth(), 0);
    frontLayer.paint(graphics);
    
  }
  
  
  public final void scroll()
  {
    // every tenth wrap of the back layer uses up one fuel level
    if (backX < -BikeGameCanvas.roadImage.getWidth() + 5)
    {
      backX = 0;
      loopCount += 1;
      if (loopCount == 10)
      {
        fuelLevel -= 1;
        loopCount = 0;
      }
    }
    else {
      backX -= 5;
    }
    
  }
  
  public final void scrollNear()
  {
    if (frontX < -BikeGameCanvas.roadImage.getWidth() + 5)
    {
      frontX = 0;
    }
    else {
      frontX -= 5;
    }
    
  }
  
  private int backX = 0;
  private int backY = 0;
  private int frontX = 0;
  private int frontY = 0;
}
