/*
 * Runs a side-scrolling bike game on one full-screen MIDP canvas, which also hands painting and
 * input to a menu screen and a result screen according to currentState. The constructor scales
 * every picture to the configured screen size, builds the background, vehicle, pickup and bike
 * layers, and prepares a looping engine sound. startGame then resets those layers and the static
 * flags before each run. During play, taps and keys move the game from a help picture to a ready
 * picture and then to running. In each frame, paint draws the layers, the score and a fuel bar,
 * adds a point every 31 frames, and tests the bike against ten oncoming vehicles and the fuel
 * pickup. It ends the run on a crash or empty fuel. Most flags and pictures are static, so one
 * copy is shared, and the best score is kept in a record under the key MAXscore.
 */
package moving;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Single full-screen canvas for the game, the menu and the result screen; currentState picks
 * which one paints and takes input, and the two ad banners plus the back button are drawn over all
 * of them.
 */
public final class BikeGameCanvas
  extends Canvas
  implements AdListener
{
 
  // Screen size taken from AppConfig
  private int screenWidth;
  private int screenHeight;
  // This Image will be used as background image of home screen 
  public static Image background;
  /**
   * Sky picture used as the back layer of farLayer, scaled to maxDimension by minDimension like
   * the background.
   */
  private static Image skyImage;
  // Blast image
  public static Image blastImage;
  // This reference is of Midlet class
  Midlet midlet;
  // This image will be used to show arrow
  public Image arrowImage;
  // This image will be disply at bottom of phone screen as road
  public static Image roadImage;
  // False while the screen has a size other than the supported one
  private boolean supportedOrientation;
  /**
   * Set by onGameOver and cleared by startGame; while it is set, taps and key 5 no longer start
   * acceleration, and paint shows the game over picture.
   */
  public static boolean gameOver = false;
  //checking ready status
  public static boolean showReady = true;
  /**
   * True from startGame until the first tap or selection in the game area; while set, paint draws
   * the help picture instead of the layers, and resumeEngine keeps the sound stopped.
   */
  private static boolean showHelp = false;
  //checking is game running flag
  public static boolean isRunning = false;
  //min value between screen width and screen height
  private int minDimension; 
  //max value between screen width and screen height
  private int maxDimension;

  
  /**
   * Scrolling background with front and back sprites; its fuelLevel sets the width and colour of
   * the fuel bar.
   */
  ScrollingBackground farLayer;
  /**
   * Holds the ten oncoming vehicle sprites that paint tests against the bike.
   */
  AnimatedSprites nearLayer;
  
  /**
   * Carries the fuel pickup sprite; touching it refills fuelLevel to 5.
   */
  SplashSprite splash;
  
  //Fuel image
  public static Image fuelBarImage;
  
  /**
   * Explosion animation cut into frames a fifth of blastImage wide, stepped once per paint after a
   * crash.
   */
  private Sprite sprite;
  /**
   * Provides the bike, wheel and effect sprites used in the collision tests.
   */
  TrackSprites animated;
  
  /**
   * True while a tap, key 5 or key code 103 is held; repaintScreen raises the bike while it is
   * set.
   */
  public boolean accelerating;
  //score of game
  public static double score;
  //max score of game
  public static double maxScore;
  private Timer timer;
  /**
   * Motion flags kept by repaintScreen; a hit by an oncoming vehicle counts only while grounded is
   * true.
   */
  public boolean grounded;
  public boolean falling;
  public boolean rising;
 
  //Object of enemy
  public static Image carImage1;
  public static Image carImage2;
  public static Image carImage3;
  
  //Car incoming in opposite direction
  public static Image incoming1Image;
  /**
   * Oncoming vehicle pictures; each width is scaled and then multiplied by three.
   */
  public static Image incoming2Image;
  public static Image incoming3Image;
  public static Image incoming4Image;
  public static Image incoming5Image;
  public static Image incoming6Image;
  public static Image incoming7Image;
  public static Image incoming8Image;
  public static Image incoming9Image;
  public static Image incoming10Image;
  
  //Game over images
  private static Image gameOverImage;
  private static Image readyImage;
  private static Image pauseImage;
  
  //Crashed flag
  private static boolean crashed = false;
  /**
   * Set when paint finds fuelLevel below zero; it ends the run like a crash, but no explosion is
   * drawn, and only startGame clears it.
   */
  private static boolean timeUp = false;
  
  /**
   * Receives paint and input while currentState is menuState.
   */
  MenuCanvas menuScreen;
  /**
   * Cleared when acceleration stops; while set and the bike is above a quarter of the screen
   * height, repaintScreen turns rising into falling.
   */
  public boolean reachedTop;
  /**
   * Cleared when the wheel or effect sprite touches the fuel pickup.
   */
  public boolean fuelVisible;
  public boolean jumping;
  
  private ResultScreen resultScreen;

  /**
   * 15 on screens up to 240 pixels tall, else 0; it shifts the score line and both ad banners, in
   * their tap areas and in their drawn positions.
   */
  public static int touchOffset = 0;
  // 0 = top ad, gameItemIndex = game, gameItemIndex + 1 = bottom ad
  int selection;
  /**
   * Stays 1 in this class; the selection value that stands for the game itself, between the top
   * banner at 0 and the bottom banner at 2.
   */
  private int gameItemIndex;
  /**
   * State values are fixed: 1 game, 2 menu, 3 result. currentState starts at 0, which matches
   * none, so until a state is set paint draws only the banners and the back button.
   */
  private static int gameState = 1;
  public static int menuState = 2;
  public static int resultState = 3;
  public static int currentState = 0;
  // Whether the top and the bottom ad are shown
  private static boolean[] enabledItems = { true, true };
  public int bikePosition;
  private int canvasHeight;
  private int canvasWidth;
  private static Image helpImage;
  /**
   * Range that selection wraps within, set from enabledItems; with both banners on they are 0 and
   * 2.
   */
  private int firstIndex, lastIndex;
  /**
   * Engine sound, started only by resumeEngine and stopped by pauseEngine.
   */
  private Player player;
  /**
   * Frame counter for the score; it counts from 0 to 30 and then adds a point.
   */
  private int scoreTicks;
  // Set by GameTickTask
  boolean spawnDue;
  boolean isBlinking;
  boolean isHit;
  int level;
  // Read by the sprite layers
  public static int roadHeight;
  public static boolean arrowHidden;
  
  static {
	  Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
  }
  
  /**
   * Only the exact AppConfig dimensions count as supported; any other size blocks all input and
   * paint shows a message until the size matches again.
   */
  protected final void sizeChanged(final int width, final int height) {
      // A rotated screen, such as 320 by 240 when AppConfig holds 240 by 320, fails this test.
      if (width == AppConfig.screenWidth && height == AppConfig.screenHeight) {
          this.supportedOrientation = true;
      }
      else {
    	  this.supportedOrientation = false;
      }
  }
  
  //This method setup all the objects
  public BikeGameCanvas(final Midlet midlet) {
	  // Layout uses the AppConfig size rather than the canvas size, so it matches the only size
	  // that sizeChanged accepts.
	  this.screenWidth = AppConfig.screenWidth;
	  this.screenHeight = AppConfig.screenHeight;
	  this.supportedOrientation = true;
	  this.minDimension = 0;
	  this.maxDimension = 0;
	  this.grounded = true;
	  this.falling = false;
	  this.rising = false;
	  this.reachedTop = false;
	  this.fuelVisible = true;
	  this.jumping = false;
	  this.selection = 1;
	  
	  this.gameItemIndex = 1;
	  this.bikePosition = 0;
	  canvasHeight = this.getHeight();
	  canvasWidth = this.getWidth();
	  
	  scoreTicks = 0;
	  this.setFullScreenMode(true);
	  this.midlet = midlet;
	  
	  // Example: a 240 by 320 screen gets an offset of 15, and a 360 by 640 screen gets 0.
	  if (this.screenHeight <= 240) {
		  BikeGameCanvas.touchOffset = 15;
	  }
	  else {
		  BikeGameCanvas.touchOffset = 0;
	  }
	  
	  // For 240 by 320, minDimension is 240 and maxDimension is 320, so the background pictures
	  // below come out 320 wide by 240 high on either orientation.
	  if (this.screenWidth < this.screenHeight) {
		  this.minDimension = this.screenWidth;
		  this.maxDimension = this.screenHeight;
	  }
	  else {
		  this.minDimension = this.screenHeight;
		  this.maxDimension = this.screenWidth;
	  }
	  // Sub-screens and layers exist before the pictures load, but farLayer, nearLayer, animated
	  // and splash get their sprites only after the loads below.
	  this.menuScreen = new MenuCanvas(midlet);
	  this.resultScreen = new ResultScreen(this, midlet);
	  this.farLayer = new ScrollingBackground(this);
	  this.nearLayer = new AnimatedSprites(this);
      this.animated = new TrackSprites(this);
      this.splash = new SplashSprite(this);
      // A failed load is ignored and leaves that picture, and any later one in the same block,
      // unset, which means null on the first construction.
      try {
    	 
          background = ImageUtil.resize(
              Image.createImage("/res/item/background/background1.png"), this.maxDimension, this.minDimension);
          skyImage = ImageUtil.resize(
              Image.createImage("/res/item/background/sky2.png"), this.maxDimension, this.minDimension);
          helpImage = ImageUtil.resize(Image.createImage("/res/item/background/helpintro.png"), this.maxDimension, this.minDimension);
          roadImage = ImageUtil.resize(Image.createImage("/res/background.png"), this.maxDimension, this.minDimension);
         
      } catch (IOException ioexception) {
      }
      
      try {
          // With minDimension 240 and maxDimension 320, the game over, ready and pause pictures
          // each come out 200 by 100.
          gameOverImage = ImageUtil.resize(Image.createImage("/res/item/gameOver/gameover.png"), (int)(minDimension*0.8333333333333334), (int)(maxDimension*.3125));
      } catch (IOException ioexception) {
      }
      try {
          readyImage = ImageUtil.resize(Image.createImage("/res/item/gameOver/ready.png"), (int)(minDimension*0.8333333333333334), (int)(maxDimension*.3125));
      } catch (IOException ioexception) {
      }
      try {
          pauseImage = ImageUtil.resize(Image.createImage("/res/item/gameOver/pause.png"), (int)(minDimension*0.8333333333333334), (int)(maxDimension*.3125));
      } catch (IOException ioexception) {
      }
	  // Load order matters: loadIncomingImages ends by sizing resultScreen, and the sprites built
	  // below need blastImage and fuelBarImage to exist.
	  loadCarImages();
	  loadIncomingImages();
	  loadBlastImage();
      loadArrowImage();
      loadFuelBarImage();
      
      this.farLayer.frontLayer = new Sprite(background, background.getWidth(), background.getHeight());
      this.farLayer.backLayer = new Sprite(skyImage, skyImage.getWidth(), skyImage.getHeight());
      this.farLayer.reset();
      this.nearLayer.createSprites();
      this.animated.createSprites();
      this.splash.splash = new Sprite(fuelBarImage, fuelBarImage.getWidth(), fuelBarImage.getHeight());      
      // blastImage was made five times a rounded width, so the frames split evenly; for
      // minDimension 240 it is 250 wide with 50-pixel frames.
      sprite = new Sprite(blastImage, blastImage.getWidth() / 5, blastImage.getHeight());
    
      try {
        player = Manager.createPlayer(getClass().getResourceAsStream("/sound/bike.wav"), "audio/x-wav");
    } catch (IOException ioexception) {
        ioexception.printStackTrace();
    } catch (MediaException mediaexception) {
        mediaexception.printStackTrace();
    }
      // A loop count of -1 makes the engine sound repeat until stop is called.
      this.player.setLoopCount(-1);
      try {
        // Realizing and prefetching here leaves player.start in resumeEngine with less work to do
        // when the run begins.
        player.realize();
    } catch (MediaException mediaexception) {
        mediaexception.printStackTrace();
    }
      try {
        player.prefetch();
    } catch (MediaException mediaexception) {
        mediaexception.printStackTrace();
    }
	  supportedOrientation = true;
	  
	   // With both banners on, selection wraps over 0, 1 and 2; turning a banner off drops 0 or 2
	   // from the range.
	   if (enabledItems[0]) {
           firstIndex = 0;
       } else {
           firstIndex = 1;
       }
       if (enabledItems[1]) {
           lastIndex = gameItemIndex + 1;
       } else {
           lastIndex = gameItemIndex;
       }
  }
  
  // Start game on menu press 
  public final void startGame() {
      // The timer is created only once and then reused by later games; it runs a GameTickTask
      // every millisecond.
      if (this.timer == null) {
    	  this.timer = new Timer();
          this.timer.schedule(
              new GameTickTask(this), 1L, 1L);
      }
      // Each run opens on the help picture; the first tap or selection of the game item swaps it
      // for the ready picture.
      showHelp = true;
      isRunning = false;
      this.farLayer.reset();
      this.nearLayer.scrollOffset = 0;
      // baseX starts 1000 past the reset scroll offset before createSprites rebuilds the vehicles.
      this.nearLayer.baseX = this.nearLayer.scrollOffset + 1000;
      this.nearLayer.createSprites();
      currentState = gameState;
      gameOver = false;
      crashed = false;
      timeUp = false;
      showReady = false;
      this.selection = 1;
    
      scoreTicks = 0;
      // loadBestScore runs before score is reset, so it compares the stored best with the previous
      // run's score.
      loadBestScore();
      score = 0.0;
      // The bike starts at half the screen width, 120 on a 240-wide screen.
      this.bikePosition = this.screenWidth / 2;
  }
  
  // Stop game timer
  public final void stopTimer() {
      // Cancels the timer and its GameTickTask; the field stays set, so a later startGame does not
      // schedule a new one.
      this.timer.cancel();
  }
  
  // Engine will start from pause 
  public final void resumeEngine() {
      // Sound plays only while a game is past the help and ready pictures and not over; any other
      // state stops it, so paint can call this every frame.
      if (currentState == gameState && !gameOver
          && !showReady && !showHelp) {
          try {
              player.start();
          } catch (MediaException mediaexception) {
              mediaexception.printStackTrace();
          }
      } else {
          pauseEngine();
      }
  }

  // Engine will stop or pause
  public final void pauseEngine() {
      try {
          player.stop();
      } catch (MediaException mediaexception) {
          mediaexception.printStackTrace();
      }
  }

  // This method will load all the arrow image from resource folder
  private void loadArrowImage() {
      try {
          arrowImage = ImageUtil.resize(Image.createImage("/res/item/arrow/arrow2.png"), (int)(minDimension*0.13333333333333333), (int)(maxDimension*.11875));
      } catch (IOException ioexception) {
      }
  }
  
  // This method will load the fuel bar image from resource folder
  private void loadFuelBarImage() {
      try {
          fuelBarImage = ImageUtil.resize(Image.createImage("/res/item/fulebar/full.png"), (int)(minDimension*0.38333333333333336), (int)(maxDimension*.14375));
      } catch (IOException ioexception) {
      }
  }
  // This method will load the Explosions image from resource folder
   private void loadBlastImage() {
       try {
          blastImage = ImageUtil.resize(Image.createImage("/res/item/blast/blast.png"), (int)(minDimension*0.20833333333333337)*5, (int)(maxDimension*.15625));
      } catch (IOException ioexception) {
      }
  }
  
  // This method will load the car images from resource folder
  private void loadCarImages() {
      try {
          carImage1 = ImageUtil.resize(Image.createImage("/res/item/gameObject/car1.png"), (int)(minDimension*0.4041666666666666)*3, (int)(maxDimension*.16875));
          carImage3 = ImageUtil.resize(Image.createImage("/res/item/gameObject/car3.png"), (int)(minDimension*0.4041666666666666)*3, (int)(maxDimension*.16875));
      } catch (Exception exception1) {
      }
      try {
          carImage2 = ImageUtil.resize(Image.createImage("/res/item/gameObject/car2.png"), (int)(minDimension*0.4041666666666666)*3, (int)(maxDimension*.16875));
      } catch (IOException ioexception) {
      }
  }
  
  private void loadIncomingImages() {
      try {
          // incoming1 and incoming2 share one try, so a failure on the first skips the second;
          // each later picture has its own try.
          incoming1Image = ImageUtil.resize(Image.createImage("/res/item/gameObject/incoming1.png"), (int)(minDimension*0.44583333333333336)*3, (int)(maxDimension*.1));
          incoming2Image = ImageUtil.resize(Image.createImage("/res/item/gameObject/incoming2.png"), (int)(minDimension*0.44583333333333336)*3, (int)(maxDimension*.1));
        
      } catch (IOException ioexception) { }
      try {
          incoming3Image = ImageUtil.resize(Image.createImage("/res/item/gameObject/incoming3.png"), (int)(minDimension*0.39166666)*3, (int)(maxDimension*.09375));
      } catch (IOException ioexception) {
      }
      try {
          incoming4Image = ImageUtil.resize(Image.createImage("/res/item/gameObject/incoming4.png"), (int)(minDimension*.45)*3, (int)(maxDimension*.13125));
      } catch (IOException ioexception) {
      }
      try {
          incoming5Image = ImageUtil.resize(Image.createImage("/res/item/gameObject/incoming5.png"), (int)(minDimension*0.591666666666)*3, (int)(maxDimension*.20625));
      } catch (IOException ioexception) {
      }
      try {
          incoming6Image = ImageUtil.resize(Image.createImage("/res/item/gameObject/incoming6.png"), (int)(minDimension*0.5833333333333334)*3, (int)(maxDimension*.1375));
      } catch (IOException ioexception) {
      }
      try {
          incoming7Image = ImageUtil.resize(Image.createImage("/res/item/gameObject/incoming7.png"), (int)(minDimension*.6166666666666667)*3, (int)(maxDimension*.175));
      } catch (IOException ioexception) {
      }
      try {
          incoming8Image = ImageUtil.resize(Image.createImage("/res/item/gameObject/incoming8.png"), (int)(minDimension*.5916666666666667)*3, (int)(maxDimension*.175));
      } catch (IOException ioexception) {
      }
      try {
          incoming9Image = ImageUtil.resize(Image.createImage("/res/item/gameObject/incoming9.png"), (int)(minDimension*.5166666666666667)*3, (int)(maxDimension*.15625));
      } catch (IOException ioexception) {
      }
      try {
          incoming10Image = ImageUtil.resize(Image.createImage("/res/item/gameObject/incoming10.png"), (int)(minDimension*.5333333333333333)*3, (int)(maxDimension*.20625));
      } catch (IOException ioexception) {
      }
      // The result screen is sized here, with the same two dimensions as the game pictures.
      this.resultScreen.init(minDimension, maxDimension);
  }
  
  // Stops the engine sound when the canvas is hidden
  protected final void hideNotify() {
      // Called when the canvas leaves the display; with isRunning cleared, paint shows the pause
      // picture on return whenever neither help nor ready is showing.
      pauseEngine();
      isRunning = false;
  }

  // Handles taps on the back button, the ad banners and the game area
  protected final void pointerPressed(final int x, final int y) {
      // The back button is checked first, then the bottom and top 50-pixel banner strips. On a
      // 320-tall screen with offset 0, a tap at y 270 or more opens the bottom ad, and one below
      // 50 opens the top ad; those taps never reach the game.
      if (this.supportedOrientation) {
          if (BikeGameCanvas.currentState == BikeGameCanvas.gameState) {
              if (x > this.screenWidth - ImageUtil.backButton.getWidth() && y > this.screenHeight - ImageUtil.backButton.getHeight()) {
            	  isRunning = false;
                  showReady = false;
            	  this.midlet.StartMenuScreen();
              }
              else if (y >= this.screenHeight - 50 + BikeGameCanvas.touchOffset) {
                  System.out.println("Bottum ADS");
                  this.selection = this.gameItemIndex + 1;
                  this.openAdLink();
              }
              else if (y < 50 - BikeGameCanvas.touchOffset) {
                  System.out.println("top ADS");
                  this.selection = 0;
                  this.openAdLink();
              }
              else if (BikeGameCanvas.showHelp) {
            	  showHelp = false;
                  showReady = true;
              }
              else if (!BikeGameCanvas.gameOver) {
                  this.accelerating = true;
                  this.selection = 1;
            	  isRunning = true;
              }
              // repaintScreen also updates the bike height from accelerating, so a tap moves the
              // bike as well as redrawing it.
              this.repaintScreen();
          }
          else if (BikeGameCanvas.currentState == BikeGameCanvas.resultState) {
        	  this.resultScreen.handlePointer(x, y);
          }
          else {
        	  this.menuScreen.pointerPressed(x, y);
          }
      }
  }
  
  // this method use for pressed 
  protected final void pointerReleased(final int x, final int y) {
      if (this.supportedOrientation) {
          // Releasing over the back button stops the run and steps selection back by one, from the
          // game item at 1 to the top banner at 0.
          if (x > this.screenWidth - ImageUtil.backButton.getWidth() && y > this.screenHeight - ImageUtil.backButton.getHeight()) {
              BikeGameCanvas.isRunning = false;
              moveSelectionUp();
              return;
          }
          // Lifting the finger ends acceleration only during a run, which lets repaintScreen set
          // the bike back to grounded.
          if (BikeGameCanvas.isRunning) {
              this.accelerating = false;
          }
      }
  }

  protected final void pointerDragged(final int x, final int y) {
  }

  // Use for paint every time
  protected final void paint(final Graphics graphics) {
      if (!this.supportedOrientation) {
    	  isRunning=false;
    	   int sWidth = this.getWidth();
           int sHeight = this.getHeight();
           Graphics gc=graphics;
           gc.setColor(25, 25, 25);
           gc.fillRect(0, 0, sWidth, sHeight);
           gc.setColor(255, 255, 255);
           // Anchor 17 is HCENTER plus TOP, so each line is centred on x.
           gc.drawString("screen orientation change", sWidth / 2, 55, 17);
           gc.drawString("is not supported", sWidth / 2, 75, 17);
           gc.drawString("Please switch back to", sWidth / 2, 95, 17);
           gc.drawString("previous screen orientation", sWidth / 2, 115, 17);    
    	  return;
      }
      graphics.setColor(25, 25, 25);
      graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
      graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
      graphics.setColor(255, 255, 255);
      if (BikeGameCanvas.currentState == BikeGameCanvas.gameState) {
          if (showHelp) {
              // Anchor 20 is TOP plus LEFT, so the help picture fills from the top-left corner.
              graphics.drawImage(helpImage, 0, 0, 20);
          }
          else {
        	  // The best score is reread and, when score has reached it, rewritten on every frame
        	  // of play.
        	  loadBestScore();
        	  // Layers paint back to front: background, then the vehicle layer, then the fuel
        	  // pickup, then the bike sprites.
        	  this.farLayer.paintLayers(graphics);
        	  this.nearLayer.paintFrames(graphics);
        	  this.splash.paintSplash(graphics);
        	  this.animated.paint(graphics);
        	  graphics.setColor(0, 255, 64);
        	  graphics.drawString("Score:" + (int)BikeGameCanvas.score, this.screenWidth / 16,
        			  this.screenHeight / 10 + touchOffset, 20);
        	  graphics.setColor(255, 255, 255);
        	  // The outline spans the right half of the screen; the fill below starts at the same
        	  // point, with a width picked by fuelLevel.
        	  graphics.drawRoundRect(
        			  this.getWidth() / 2,
        			  this.screenHeight / 10 + touchOffset,
        			  this.getWidth() / 2,
        			  this.getHeight() / 32, 16, 8);
        	  // On a 240-wide screen the fill is 120 wide at level 5, 100 at 4, 80 at 3, 60 at 2,
        	  // 40 in yellow at 1 and 7 in red at 0.
        	  if (farLayer.fuelLevel == 5) {
        		  graphics.setColor(0, 200, 0);
        		  graphics.fillRoundRect(
        				  this.getWidth() / 2,
        				  this.screenHeight / 10 + touchOffset,
        				  this.getWidth() / 2,
        				  this.getHeight() / 32, 16, 8);
			  } else if (farLayer.fuelLevel == 4) {
				  graphics.setColor(0, 200, 0);
				  graphics.fillRoundRect(
        				  this.getWidth() / 2,
        				  this.screenHeight / 10 + touchOffset,
        				  this.getWidth() / 4+40,
        				  this.getHeight() / 32, 16, 8);
			  }
			  else if (farLayer.fuelLevel == 3) {
				  graphics.setColor(0, 200, 0);
				  graphics.fillRoundRect(
        				  this.getWidth() / 2,
        				  this.screenHeight / 10 + touchOffset,
        				  this.getWidth() / 4+20,
        				  this.getHeight() / 32, 16, 8);
			  }
			  else if (farLayer.fuelLevel == 2) {
				  graphics.setColor(0, 200, 0);
				  graphics.fillRoundRect(
        				  this.getWidth() / 2,
        				  this.screenHeight / 10 + touchOffset,
        				  this.getWidth() / 4,
        				  this.getHeight() / 32, 16, 8);
			  }
			  else if (farLayer.fuelLevel == 1) {
				  graphics.setColor(255, 255, 53);
				  graphics.fillRoundRect(
        				  this.getWidth() / 2,
        				  this.screenHeight / 10 + touchOffset,
        				  this.getWidth() / 4-20,
        				  this.getHeight() / 32, 16, 8);
			  }
			  else if (farLayer.fuelLevel == 0) {
				  graphics.setColor(255, 0, 0);
				  graphics.fillRoundRect(
        				  this.getWidth() / 2,
        				  this.screenHeight / 10 + touchOffset,
        				  this.getWidth()/32,
        				  this.getHeight() / 32, 16, 8);
			  }
			  else if(farLayer.fuelLevel<0){
				  // Below zero no bar is drawn; timeUp ends the run through the check further down
				  // once the game is running.
				  timeUp=true;
			  }
			  if (BikeGameCanvas.isRunning && !BikeGameCanvas.showReady && !BikeGameCanvas.showHelp) {
				  // One point every 31 frames
				  if(scoreTicks==30){
					  score = score + 1;
					  scoreTicks=0;
				  }
				  else{
					  scoreTicks++;
				  }
				  // A vehicle counts only while grounded, so a rising bike passes over it; passing
				  // true to collidesWith tests opaque pixels rather than bounding boxes.
				  if (this.animated.bikeSprite.collidesWith(this.nearLayer.incoming1, true) && this.grounded) {
					  crashed = true;
				  }
				  if (this.animated.bikeSprite.collidesWith(this.nearLayer.incoming2, true) && this.grounded) {
					  crashed = true;
				  }
				  if (this.animated.bikeSprite.collidesWith(this.nearLayer.incoming3, true) && this.grounded) {
					  crashed = true;
				  }
				  if (this.animated.bikeSprite.collidesWith(this.nearLayer.incoming4, true) && this.grounded) {
					  crashed = true;
				  }
				  if (this.animated.bikeSprite.collidesWith(this.nearLayer.incoming5, true) && this.grounded) {
					  crashed = true;
				  }
				  if (this.animated.bikeSprite.collidesWith(this.nearLayer.incoming6, true) && this.grounded) {
					  crashed = true;
				  }
				  if (this.animated.bikeSprite.collidesWith(this.nearLayer.incoming7, true) && this.grounded) {
					  crashed = true;
				  }
				  if (this.animated.bikeSprite.collidesWith(this.nearLayer.incoming8, true) && this.grounded) {
					  crashed = true;
				  }
				  if (this.animated.bikeSprite.collidesWith(this.nearLayer.incoming9, true) && this.grounded) {
					  crashed = true;
				  }
				  if (this.animated.bikeSprite.collidesWith(this.nearLayer.incoming10, true) && this.grounded) {
					  crashed = true;
				  }
				  if (crashed || timeUp) {
					  onGameOver();
				  }
				  // Either the wheel or the effect sprite touching the pickup hides it and refills
				  // to level 5, the full bar.
				  if (this.animated.wheelSprite.collidesWith(this.splash.splash, true) || this.animated.effectSprite.collidesWith(this.splash.splash, true)) {
					  this.fuelVisible = false;
					  this.farLayer.fuelLevel = 5;
				  }
			  }

		  }
		  
		  // Overlay order: the ready picture first, else the pause picture when stopped, else game
		  // over, else keep the engine playing. Anchor 3 centres each picture.
		  if (BikeGameCanvas.showReady && !BikeGameCanvas.showHelp) {
			  graphics.drawImage(readyImage, this.screenWidth / 2, this.screenHeight / 2, 3);
		  }
		  else if (!BikeGameCanvas.showReady && !BikeGameCanvas.isRunning && !BikeGameCanvas.gameOver && !BikeGameCanvas.showHelp) {
			  graphics.drawImage(pauseImage, this.screenWidth / 2, this.screenHeight / 2 - pauseImage.getHeight() / 8, 3);
			  this.pauseEngine();
		  }
		  else if (BikeGameCanvas.gameOver) {
			  // onGameOver runs again on each frame while the game is over; it rewrites the best
			  // score whenever score is still at least that best.
			  onGameOver();
			  graphics.drawImage(gameOverImage, this.screenWidth / 2, this.screenHeight / 2 + this.screenHeight / 16 - gameOverImage.getHeight() / 8, 3);
			  // The explosion animates only after a crash; a run ended by empty fuel shows just
			  // the game over picture.
			  if(!timeUp){
			  // nextFrame advances one frame per paint and wraps from the last frame back to the
			  // first.
			  this.sprite.nextFrame();
			  // On 240 by 320 the explosion sits at x 37 and y 212, near the lower left.
			  this.sprite.setPosition(
					  this.screenWidth / 8+this.screenWidth/32,
					  this.screenHeight / 3+this.screenHeight / 3);
			  this.sprite.paint(graphics);
			  }
		  }
		  else if (BikeGameCanvas.isRunning) {
			  this.resumeEngine();
		  }
		  graphics.setColor(255, 255, 255);
	  }
	  
	  else if (currentState == menuState) {
		  this.menuScreen.paint(graphics);
	  }
	  else if (currentState == resultState) {
          this.resultScreen.paint(graphics);
      }
      // If a banner picture is still null before the ads arrive, the exception is swallowed and
      // the remaining banner drawing is skipped, while the back button is still drawn.
      try {
    	  if (this.selection == 0) {
    		  graphics.setColor(246, 234, 46);
    		  // Selection 0 marks the top banner with a 2-pixel yellow strip at its bottom edge.
    		  graphics.fillRect(0, 50 - touchOffset, MenuCanvas.bottomAdImage.getWidth(), 2);
    	  }
    	  if (this.selection == this.gameItemIndex + 1) {
    		  graphics.setColor(246, 234, 46);
    		  graphics.fillRect(0, this.screenHeight - 50 - 2 + touchOffset, MenuCanvas.topAdImage.getWidth(), MenuCanvas.topAdImage.getHeight());
    	  }
    	  if (BikeGameCanvas.enabledItems[0]) {
    		  // Anchor 36 is BOTTOM plus LEFT, so the top banner ends at y 50 minus touchOffset,
    		  // the same line as its tap strip.
    		  graphics.drawImage(MenuCanvas.topAdImage, 0, 50 - touchOffset, 36);
    	  }
    	  if (BikeGameCanvas.enabledItems[1]) {
    		  // Anchor 20 places the bottom banner's top-left corner at the start of the bottom
    		  // tap strip.
    		  graphics.drawImage(MenuCanvas.bottomAdImage, 0, this.screenHeight - 50 + touchOffset, 20);
    	  }
      }
      catch (Exception ex) {}
      // The back button is drawn last at the bottom-right corner, so it stays above every screen
      // and banner.
      graphics.drawImage(ImageUtil.backButton, this.screenWidth - ImageUtil.backButton.getWidth(), this.screenHeight - ImageUtil.backButton.getHeight(), 20);
   }
  
  private static void loadBestScore() {
      // An empty record gives 0, and text that fails to parse keeps the previous maxScore. When
      // the stored best is not above score, or is 0, score becomes the best and is written back;
      // for example, a stored 12 with score 15 writes 15.
      String s = AdsListener.readRecord("MAXscore");
      if (s.length() == 0) {
          maxScore = 0.0;
      }
      else {
          try {
        	  maxScore = Float.parseFloat(s);
          }
          catch (NumberFormatException ex) {}
      }
      if (maxScore <= score || maxScore == 0.0) {
    	  maxScore = score;
          AdsListener.writeRecord("MAXscore", String.valueOf(BikeGameCanvas.maxScore));
      }
  }
  
  // Repaints and moves the bike up while accelerating, back down otherwise
  public final void repaintScreen() {
      this.repaint();
      this.serviceRepaints();
      // serviceRepaints waits for the queued paint, so paint sees the flags before they change.
      // While accelerating, the bike climbs 20 per call until it is under a quarter of the height:
      // on a 320-tall screen it goes 160, 140, 120, 100, 80, 60 and then stops.
      if (this.accelerating && !BikeGameCanvas.showReady) {
          this.jumping = true;
          this.rising = true;
          this.grounded = false;
          if (this.bikePosition >= this.screenHeight / 4) {
              this.bikePosition -= 20;
          }
          else if (this.reachedTop) {
              this.falling = true;
              this.rising = false;
              this.grounded = false;
          }
      }
      else if (!this.accelerating) {
          this.falling = false;
          this.rising = false;
          this.grounded = true;
          this.reachedTop = false;
      }
  }

  /**
   * Ends the run, and saves score as the best when it is at least the stored best.
   */
  private static void onGameOver() {
      gameOver = true;
      BikeGameCanvas.isRunning = false;
      if (score >= maxScore) {
    	  maxScore = score;
          AdsListener.writeRecord("MAXscore", String.valueOf(BikeGameCanvas.maxScore));
          System.out.println(("Sam Taylor") + BikeGameCanvas.maxScore);
      }
  }
  
  /**
   * Uses the literal 2, the same value as menuState.
   */
  static void switchToMenu() {
	  currentState = 2;
  }
  
  // This method will be used for key pressed action
  protected final void keyPressed(final int keyCode) {
      if (this.supportedOrientation) {
          if (currentState == gameState) {
              // Key codes -1 and -2 step selection back and forward, -5 acts on the current
              // selection, -7 returns to the menu, and 5 or 103 accelerates.
              switch (keyCode) {
                  case -1:
                      this.moveSelectionUp();
                      break;
                  case 103:
                  case KEY_NUM5:
                      if (!gameOver) {
                          this.accelerating = true;
                      }
                      break;
                  case -7:
                	  midlet.StartMenuScreen();
                      break;
                  case -2:
                      // Landing on the game item resumes the run, and any other item pauses it;
                      // past lastIndex selection wraps to firstIndex, so 2 steps to 0 with running
                      // left off.
                      this.selection++;
                      if (this.selection != this.gameItemIndex) {
                    	  isRunning = false;
                      }
                      if (this.selection == this.gameItemIndex) {
                    	  isRunning = true;
                      }
                      if (this.selection > this.lastIndex)
                    	  this.selection = this.firstIndex;
                      break;
                  case -5:
                      this.openAdLink();
                      break;
              }
          }
          else if (currentState == menuState) {
        	  this.menuScreen.keyPressed(keyCode);
          }
          else {
        	  this.resultScreen.handleKey(keyCode);
          }
          // Repaints after every key in every state, so sub-screen key changes show at once.
          this.repaint();
      }
  }
  
  // This method will call on key release
  protected final void keyReleased(final int keyCode) {
      if (this.supportedOrientation) {
          switch (keyCode) {
              case KEY_NUM5:
              case 103:
                  if (!gameOver) {
                	  this.accelerating = false;
                  }
                  break;
         }
      }
  }

  // This method will indicate about selection on options
  private void moveSelectionUp() {
      // From 0, selection goes to -1, pauses the run and wraps to lastIndex, which is 2 with both
      // banners on.
      --this.selection;
      if (this.selection != this.gameItemIndex) {
    	  isRunning = false;
      }
      if (this.selection == this.gameItemIndex) {
    	  isRunning = true;
      }
      if (this.selection < this.firstIndex) {
    	  this.selection = this.lastIndex;
      }
  }
  
  private void openAdLink() {
      // Selection 0 or 2 pauses and opens the banner link; the game item either leaves the help
      // picture or resumes the run.
      if (this.selection == 0) {
    	  isRunning = false;
    	  this.openAdUrl();
      }
      else if (this.selection == this.gameItemIndex + 1) {
    	  isRunning = false;
    	  this.openAdUrl();
      }
      else if (BikeGameCanvas.showHelp) {
    	  showHelp = false;
          showReady = true;
      }
      else {
    	  isRunning = true;
      }
  }

  /**
   * The engine stops before the request, and any exception from platformRequest is swallowed, so a
   * failed request leaves the canvas state unchanged.
   */
  private void openAdUrl() {
      this.pauseEngine();
      try {
    	  // Both banner selections open MenuCanvas.adUrl.
    	  midlet.platformRequest(MenuCanvas.adUrl);
      }
      catch (Exception ex) {}
  }
  
  /**
   * Both banners take element 0 as the picture and element 1 as the link, so top and bottom show
   * the same ad; a null picture falls back to defaultAdImage with a fixed address.
   */
  public final void adsReceived(final Vector vector) {
      MenuCanvas.bottomAdImage = (Image)vector.elementAt(0);
      MenuCanvas.moreGamesUrl = (String)vector.elementAt(1);
      MenuCanvas.topAdImage = (Image)vector.elementAt(0);
      MenuCanvas.adUrl = (String)vector.elementAt(1);
      if (MenuCanvas.bottomAdImage == null) {
    	  MenuCanvas.bottomAdImage = MenuCanvas.defaultAdImage;

    	  MenuCanvas.moreGamesUrl = "http://www.studio.example/";
      }
      if (MenuCanvas.topAdImage == null) {
    	  MenuCanvas.topAdImage = MenuCanvas.defaultAdImage;

    	  MenuCanvas.adUrl = "http://www.studio.example/";
      }
      this.repaint();
  }
  
  public final void adsReceivedError(final int n) {
      try {
    	  // On a failed ad fetch, both banners use defaultAdImage and both links use the fixed
    	  // address.
    	  MenuCanvas.topAdImage = MenuCanvas.bottomAdImage = MenuCanvas.defaultAdImage;
          MenuCanvas.moreGamesUrl = "http://www.studio.example/";
          MenuCanvas.adUrl = "http://www.studio.example/";
      }
      catch (Exception ex) {
          ex.printStackTrace();
      }
  }
}
