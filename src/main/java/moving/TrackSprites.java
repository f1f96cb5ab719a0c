/*
 * Draws the rider as one of three sprites chosen by the canvas's grounded, rising and falling
 * flags, in that priority, and steps their animations on each advance call while the game runs and
 * the ready notice is not shown. createSprites must run before paint or advance; it cuts each car
 * image into three frames and assigns the looping frame sequences.
 */
package moving;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import moving.AppConfig;
import moving.BikeGameCanvas;

public final class TrackSprites {
    public Sprite wheelSprite;
    public Sprite bikeSprite;
    public Sprite effectSprite;
    
    private int screenHeight = AppConfig.screenHeight;
    private int spriteX;
    private int baseY;

    public TrackSprites(BikeGameCanvas gameCanvas)
    {
    baseY = (screenHeight - BikeGameCanvas.roadHeight - 50 - screenHeight / 4);
    // The sprite sits at a twelfth of the screen width, 20 pixels on a 240-wide screen; only the
    // grounded sprite uses baseY, the others follow canvas.bikePosition.
    spriteX = (2 * AppConfig.screenWidth / 24);
    
    canvas = gameCanvas;
  }
  
  public final void createSprites()
  {
    wheelSprite = new Sprite(BikeGameCanvas.carImage2, BikeGameCanvas.carImage2.getWidth() / 3, BikeGameCanvas.carImage2.getHeight());
    bikeSprite = new Sprite(BikeGameCanvas.carImage1, BikeGameCanvas.carImage1.getWidth() / 3, BikeGameCanvas.carImage1.getHeight());
    effectSprite = new Sprite(BikeGameCanvas.carImage3, BikeGameCanvas.carImage3.getWidth() / 3, BikeGameCanvas.carImage3.getHeight());
    wheelSprite.setFrameSequence(wheelFrames);
    bikeSprite.setFrameSequence(bikeFrames);
    effectSprite.setFrameSequence(effectFrames);
  }
  
  public final void stopAnimation()
  {
    // Only clears the canvas's accelerating flag; frames and positions are left as they are.
    canvas.accelerating = false;
  }
  
  public final void paint(Graphics graphics)
  {
    if(canvas.grounded)
    {
      bikeSprite.setPosition(spriteX, baseY);
      bikeSprite.paint(graphics);
    }
    else if(canvas.rising)
    {
      wheelSprite.setPosition(spriteX, canvas.bikePosition);
      wheelSprite.paint(graphics);
    }
    else if(canvas.falling)
    {
      // The falling sprite steps its frame on each paint as well as on each advance call.
      effectSprite.nextFrame();
      effectSprite.setPosition(spriteX, canvas.bikePosition);
      effectSprite.paint(graphics);
    }
  }
  
  public final void advance()
  {
    if (BikeGameCanvas.isRunning)
    {
      if (!BikeGameCanvas.showReady) {
        // at height 100 the wheel sprite switches to its single last frame
        if (canvas.bikePosition == 100) {
          // Once set, the wheel stays on frame 2 even after bikePosition moves on, until createSprites
          // sets the sequence again.
          wheelSprite.setFrameSequence(wheelStopFrames);
        }
        wheelSprite.nextFrame();
        bikeSprite.nextFrame();
        effectSprite.nextFrame();
      }
    }
    else {
      return;
    }
    
  }
  
  
  private int[] wheelFrames = { 0,1 };
  private int[] bikeFrames = { 0,1,2 };
  private int[] effectFrames = { 0,1 };
  private int[] wheelStopFrames = { 2 };
  
  private BikeGameCanvas canvas;
}
