/*
 * Draws one of ten three-frame sprites at a time moving right to left across the screen, plus a
 * two-frame arrow marker while that sprite is in a middle band of the screen. createSprites must
 * run before paintFrames, because the sprites are built from the canvas images there. moveLeft
 * shifts the shared position on each call and, once the range is used up, restarts at the right
 * edge and advances currentIndex, which paintFrames uses to pick the sprite.
 */
package moving;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import moving.AppConfig;
import moving.BikeGameCanvas;

public final class AnimatedSprites{
	private BikeGameCanvas canvas;
    public Sprite incoming1;
    public Sprite incoming2; 
    public Sprite incoming3; 
    public Sprite incoming4; 
    public Sprite incoming5; 
    public Sprite incoming6; 
    public Sprite incoming7; 
    public Sprite incoming8; 
    public Sprite incoming9; 
    public Sprite incoming10; 
    private Sprite arrow;
     /**
      * Both scrollOffset and baseX are moved by moveLeft, and the drawn x is their sum, so each
      * call moves the sprite 4 pixels left.
      */
     public int scrollOffset;
     public int baseX;
    private int currentIndex=0;

  public AnimatedSprites(BikeGameCanvas gameCanvas)
  {
    canvas = gameCanvas;
    scrollOffset = 0;
    // The first sprite starts at x 1000, while later ones restart at x screenWidth.
    baseX = (scrollOffset + 1000);
  }
  
  public final void createSprites()
  {
    // Each strip is split into three frames of width/3, so a 300-pixel-wide image gives 100-pixel
    // frames.
    incoming1 = new Sprite(BikeGameCanvas.incoming1Image, BikeGameCanvas.incoming1Image.getWidth() / 3, BikeGameCanvas.incoming1Image.getHeight());
    incoming2 = new Sprite(BikeGameCanvas.incoming2Image, BikeGameCanvas.incoming2Image.getWidth() / 3, BikeGameCanvas.incoming2Image.getHeight());
    incoming3 = new Sprite(BikeGameCanvas.incoming3Image, BikeGameCanvas.incoming3Image.getWidth() / 3, BikeGameCanvas.incoming3Image.getHeight());
    incoming4 = new Sprite(BikeGameCanvas.incoming4Image, BikeGameCanvas.incoming4Image.getWidth() / 3, BikeGameCanvas.incoming4Image.getHeight());
    incoming5 = new Sprite(BikeGameCanvas.incoming5Image, BikeGameCanvas.incoming5Image.getWidth() / 3, BikeGameCanvas.incoming5Image.getHeight());
    incoming6 = new Sprite(BikeGameCanvas.incoming6Image, BikeGameCanvas.incoming6Image.getWidth() / 3, BikeGameCanvas.incoming6Image.getHeight());
    incoming7 = new Sprite(BikeGameCanvas.incoming7Image, BikeGameCanvas.incoming7Image.getWidth() / 3, BikeGameCanvas.incoming7Image.getHeight());
    incoming8 = new Sprite(BikeGameCanvas.incoming8Image, BikeGameCanvas.incoming8Image.getWidth() / 3, BikeGameCanvas.incoming8Image.getHeight());
    incoming9 = new Sprite(BikeGameCanvas.incoming9Image, BikeGameCanvas.incoming9Image.getWidth() / 3, BikeGameCanvas.incoming9Image.getHeight());
    incoming10 = new Sprite(BikeGameCanvas.incoming10Image, BikeGameCanvas.incoming10Image.getWidth() / 3, BikeGameCanvas.incoming10Image.getHeight());
    // The arrow image holds two frames side by side.
    arrow = new Sprite(canvas.arrowImage, canvas.arrowImage.getWidth() / 2, canvas.arrowImage.getHeight());
  }
  
  
  public final void paintFrames(Graphics graphics)
  {
    switch (currentIndex) {
    
    
    case 0: 
      // The y sits 30 pixels above a line a quarter-screen above the road; with screenHeight 320
      // and roadHeight 40 it is 320 - 40 - 80 - 30 = 170.
      incoming1.setPosition(baseX + scrollOffset, AppConfig.screenHeight - BikeGameCanvas.roadHeight - AppConfig.screenHeight / 4 - 30);
      incoming1.paint(graphics);
      break;
    case 1: 
      incoming2.setPosition(baseX + scrollOffset, AppConfig.screenHeight - BikeGameCanvas.roadHeight - AppConfig.screenHeight / 4 - 30);
      incoming2.paint(graphics);
      break;
    case 2: 
      incoming3.setPosition(baseX + scrollOffset, AppConfig.screenHeight - BikeGameCanvas.roadHeight - AppConfig.screenHeight / 4 - 30);
      incoming3.paint(graphics);
      break;
    case 3: 
      incoming4.setPosition(baseX + scrollOffset, AppConfig.screenHeight - BikeGameCanvas.roadHeight - AppConfig.screenHeight / 4 - 30);
      incoming4.paint(graphics);
      break;
    case 4: 
      incoming5.setPosition(baseX + scrollOffset, AppConfig.screenHeight - BikeGameCanvas.roadHeight - AppConfig.screenHeight / 4 - 30);
      incoming5.paint(graphics);
      break;
    case 5: 
      incoming6.setPosition(baseX + scrollOffset, AppConfig.screenHeight - BikeGameCanvas.roadHeight - AppConfig.screenHeight / 4 - 30);
      incoming6.paint(graphics);
      break;
    case 6: 
      incoming7.setPosition(baseX + scrollOffset, AppConfig.screenHeight - BikeGameCanvas.roadHeight - AppConfig.screenHeight / 4 - 30);
      incoming7.paint(graphics);
      break;
    case 7: 
      incoming8.setPosition(baseX + scrollOffset, AppConfig.screenHeight - BikeGameCanvas.roadHeight - AppConfig.screenHeight / 4 - 30);
      incoming8.paint(graphics);
      break;
    case 8: 
      incoming9.setPosition(baseX + scrollOffset, AppConfig.screenHeight - BikeGameCanvas.roadHeight - AppConfig.screenHeight / 4 - 30);
      incoming9.paint(graphics);
      break;
    case 9: 
      incoming10.setPosition(baseX + scrollOffset, AppConfig.screenHeight - BikeGameCanvas.roadHeight - AppConfig.screenHeight / 4 - 30);
      incoming10.paint(graphics);
      break;
    // Index 10 wraps back to the first sprite; nothing is drawn on this call, and the first sprite
    // appears on the next one.
    case 10: 
      currentIndex = 0;
    
    }
    // The arrow shows only while the sprite's x lies strictly between a quarter of the screen
    // width and the screen width, 61 to 239 on a 240-wide screen, and steps its frame on each call
    // that draws it.
    if ((!BikeGameCanvas.arrowHidden) && (baseX + scrollOffset > AppConfig.screenWidth / 4) && (baseX + scrollOffset < AppConfig.screenWidth))
    {
      arrow.nextFrame();
      // Its x is screenWidth/10 + screenWidth/3, 24 + 80 = 104 on a 240-wide screen.
      arrow.setPosition(AppConfig.screenWidth / 10 + AppConfig.screenWidth / 3, AppConfig.screenHeight - BikeGameCanvas.roadHeight - AppConfig.screenHeight / 4 - 30);
      arrow.paint(graphics);
    }
  }
  
  public final void moveLeft()
  {    System.out.println("move.......");
    // scrollOffset starts at 0 and drops by 2 per call; -1000 still passes, giving -1002, so after
    // 501 moves the next call takes the else branch.
    if ((scrollOffset <= 0) && (scrollOffset >= -1000))
    {
       if (AppConfig.screenWidth <= 240) {
          scrollOffset += -2;  
          baseX += -2;  
        }
        else {
          scrollOffset += -2;  
          baseX += -2;
        }
      
    }
    else
    {
      // past the range: restart at the right edge with the next sprite
      scrollOffset = 0;
      currentIndex += 1;
      baseX = AppConfig.screenWidth;
    }
    
  }
}
