/*
 * Shows a five-entry image menu between top and bottom ad banners, and routes keys and taps to it
 * or to the help, about or disclaimer screen picked by the static currentState. The constructor
 * builds the sub-screens and an AdView, loads images, recomputes the layout from the loaded image
 * height and starts a repeating timer task. Ad images and URLs sit in static fields that
 * adsReceived and adsReceivedError overwrite and that paint and the open methods read. Menu taps
 * become a selection and are then handled as key -5, so both input paths share one action switch.
 */
package moving;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuCanvas extends Canvas implements AdListener
{
  public MenuCanvas(Midlet owner)
  {

    screenHeight = AppConfig.screenHeight;
    screenWidth = AppConfig.screenWidth;
    itemHeight = 30;
    itemGap = 10;
    itemCount = 5;
    // This first layout uses the placeholder row height 30 and is recomputed once the menu images
    // are loaded.
    firstItemY = (screenHeight / 2 - (itemHeight * itemCount + itemGap * (itemCount - 1)) / 2);
    selectedIndex = 1;
    adVisible = new boolean[] { true, true };
    adView = null;
    menuImages = new Image[itemCount];
    
    selectedMenuImages = new Image[itemCount];
    // Monospace face, bold, large size; the short-screen branch uses the small size.
    menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    
    menuLabels = new String[][] { { "Start", "Disclaimer", "Help", "About", "Exit" } };
    setFullScreenMode(true);
    // On screens 240 pixels high or less the banners are pushed 15 pixels further out and the rows
    // lose their gap.
    if (screenHeight <= 240)
    {
      adOffset = 15;

      itemGap = 0;
      menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    }
    else
    {
      adOffset = 0;
      itemGap = 5;
      menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    }
    
    orientationOk = true;
    new Preloader();
    splashCanvas = new SplashCanvas(owner);

    
   
    midlet = owner;
    helpScreen = new HelpScreen(this);
    aboutScreen = new AboutScreen(this);
    disclaimerScreen = new DisclaimerScreen(this);
    
    adView = new AdView(midlet, AppConfig.appId, getWidth(), getHeight(), this, AppConfig.appStore, "false");
    adView.requestAds();
    loadImages();
    bottomAdImage = topAdImage = defaultAdImage;
    adUrl = "http://www.studio.example/";
    moreGamesUrl = "http://www.studio.example/";
     
 
    // The row height comes from the first loaded menu image, so loadImages must have filled
    // menuImages before this line.
    itemHeight = menuImages[0].getHeight();
    
   
    // With screenHeight 320, rows 40 high and gap 5, the block is 5*40 + 4*5 = 220 high and
    // firstItemY is 160 - 110 = 50.
    firstItemY = (screenHeight / 2 - (itemHeight * itemCount + itemGap * (itemCount - 1)) / 2);
    
    MenuCanvas timerOwner = this;
    
    // refreshTimer is still null here, so the AdRefreshTask is scheduled to first run after 5
    // seconds and then every half second.
    if (refreshTimer == null)
    {
      timerOwner.refreshTimer = new Timer();
      timerOwner.refreshTimer.schedule(new AdRefreshTask(timerOwner), 5000L, 500L);
    }
    
    
    // index 0 and itemCount + 1 select the top and bottom ads
    MenuCanvas bounds = this;
    // firstMenuIndex and lastMenuIndex bound the up/down wrap; with both banners visible the
    // selection cycles through 0 to 6.
    if (bounds.adVisible[0])
    {
      bounds.firstMenuIndex = 0;
    }
    else
    {
      bounds.firstMenuIndex = 1;
    }
    

    if (bounds.adVisible[1])
    {
      bounds.lastMenuIndex = (bounds.itemCount + 1);
    }
    else
    {
      bounds.lastMenuIndex = bounds.itemCount;
    }
  }
  
  public final void updateAds()
  {
    adView.requestAds();
  }
  
  /**
   * Expects an image at position 0 and a URL string at position 1; both banners get the same ad,
   * so the top and bottom pairs start out equal.
   */
  public final void adsReceived(Vector ads)
  {
    bottomAdImage = ((Image)ads.elementAt(0));
    moreGamesUrl = ((String)ads.elementAt(1));
    topAdImage = bottomAdImage;
    adUrl = moreGamesUrl;
    // Each banner falls back on a null image, and the top one on a null URL as well.
    if (bottomAdImage == null)
    {
      bottomAdImage = defaultAdImage;
      moreGamesUrl = "http://www.studio.example/";
    }
    if (topAdImage == null || adUrl == null)
    {
      topAdImage = defaultAdImage;
      adUrl = "http://www.studio.example/";
    }
  }
  
  /**
   * The error code is not used; all four ad fields go back to the default image and URL.
   */
  public final void adsReceivedError(int errorCode)
  {
    try
    {
      bottomAdImage = defaultAdImage;
      moreGamesUrl = "http://www.studio.example/";
      topAdImage = defaultAdImage;
      adUrl = "http://www.studio.example/";
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  protected final void sizeChanged(int width, int height)
  {
    // The screen counts as usable only when the new size matches the AppConfig dimensions exactly;
    // paint and the input handlers check orientationOk.
    if ((width == AppConfig.screenWidth) && (height == AppConfig.screenHeight))
    {
      orientationOk = true;
    }
    else
    {
      orientationOk = false;
    }
  }
  
  private void loadImages()
  {
    try
    {
      // The default banner is requested at the full width and 35 pixels high.
      defaultAdImage = ImageUtil.resize(Image.createImage("/res/add.png"), screenWidth, 35);
      
      // Menu rows are requested at 7/12 of the width and 1/8 of the height, 140 x 40 on a 240 x
      // 320 screen; every row shares the same two image objects.
      Image menuImage = ImageUtil.resize(Image.createImage("/res/menu/1.png"), (int)(screenWidth * (7.0D / 12.0D)), (int)(screenHeight * (3.0D / 24.0D)));
      Image selectedMenuImage = ImageUtil.resize(Image.createImage("/res/menu/1s.png"), (int)(screenWidth * (7.0D / 12.0D)), (int)(screenHeight * (3.0D / 24.0D)));
      
      for (int i = 0; i < itemCount; i++)
      {
        System.out.println("Loading " + i);
        menuImages[i] = menuImage;
        selectedMenuImages[i] = selectedMenuImage;
      }
      
      backgroundImage = ImageUtil.resize(Image.createImage("/res/background.png"), screenWidth, screenHeight);
    }
    catch (Exception e)
    {
      // Any image not yet assigned when a load fails stays null; the error is only printed.
      System.out.println(e.toString());
    }
  }
  
  public final void paint(Graphics graphics)
  {
    // While the size differs, only a notice is drawn until the original size returns.
    if (!orientationOk)
    {
      Graphics screen = graphics;
      MenuCanvas menu = this;
      int width = menu.getWidth();
      int height = menu.getHeight();
      screen.setColor(25, 25, 25);
      screen.fillRect(0, 0, width, height);
      

      screen.setColor(255, 255, 255);
      // Anchor 16 | 1 is TOP | HCENTER, so each line is centred on x with its top at the given y.
      screen.drawString("screen orientation change", width / 2, 50 + 5, 16 | 0x1);
      screen.drawString("is not supported", width / 2, 60 + 15, 16 | 0x1);
      screen.drawString("Please switch back to", width / 2, 70 + 25, 16 | 0x1);
      screen.drawString("previous screen orientation", width / 2, 80 + 35, 16 | 0x1);
      return;
    }
    graphics.setColor(255, 255, 255);
    graphics.fillRect(0, 0, screenWidth, screenHeight);
    

    Graphics screen = graphics;
    MenuCanvas menu = this;
    // Anchor 3 centres the background on the screen centre.
    screen.drawImage(menu.backgroundImage, menu.screenWidth / 2, menu.screenHeight / 2, 3);
    
    Graphics adGraphics = graphics;
    MenuCanvas adMenu = this;
    // Any exception here, such as a null banner image, skips the rest of the ad drawing while the
    // menu still paints.
    try
    {
      // The selection highlights are drawn before the banners, which paint over them where they
      // overlap.
      if (adMenu.selectedIndex == 0)
      {
        adGraphics.setColor(246, 234, 46);
        adGraphics.fillRect(0, 50 - adOffset, bottomAdImage.getWidth(), 2);
      }
      if (adMenu.selectedIndex == adMenu.itemCount + 1)
      {
        adGraphics.setColor(246, 234, 46);
        adGraphics.fillRect(0, adMenu.screenHeight - 50 - 2 + adOffset, topAdImage.getWidth(), topAdImage.getHeight());
      }
      if (adMenu.adVisible[0]) {
        // Anchor 0x24 is BOTTOM | LEFT, so the top banner ends at y 50 - adOffset; 0x14 below is
        // TOP | LEFT, so the bottom banner starts at screenHeight - 50 + adOffset, the same bounds
        // pointerPressed tests.
        adGraphics.drawImage(topAdImage, 0, 50 - adOffset, 0x24);
      }
      if (adMenu.adVisible[1]) {
        adGraphics.drawImage(bottomAdImage, 0, adMenu.screenHeight - 50 + adOffset, 0x14);
      }
    }
    catch (Exception e) {}
    
    graphics.setClip(0, 0, screenWidth, screenHeight);
    graphics.setColor(255, 255, 255);
    if (currentState == menuState)
    {
      Graphics itemGraphics = graphics;
      MenuCanvas itemMenu = this;
      int itemY = itemMenu.firstItemY;
      for (int i = 0; i < itemMenu.itemCount; i++)
      {
        // selectedIndex is one ahead of the row index because 0 is the top banner.
        if (itemMenu.selectedIndex == i + 1) {
          itemGraphics.drawImage(itemMenu.selectedMenuImages[i], itemMenu.screenWidth / 2, itemY, 0x11 | 0x0);
        } else {
          itemGraphics.drawImage(itemMenu.menuImages[i], itemMenu.screenWidth / 2, itemY, 0x11 | 0x0);
        }
        itemGraphics.setFont(itemMenu.menuFont);
        
        itemGraphics.setColor(0, 0, 0);
        // The label is centred vertically in the row: half the row image's height minus half the
        // font height below itemY.
        itemGraphics.drawString(itemMenu.menuLabels[0][i], itemMenu.screenWidth / 2, itemMenu.menuImages[0].getHeight() / 2 - itemMenu.menuFont.getHeight() / 2 + itemY, 0x11 | 0x0);
        itemY += itemMenu.itemHeight + itemMenu.itemGap;
      }
    }
    else if (currentState == helpState)
    {

        helpScreen.paint(graphics);
      }
      else if (currentState == infoState)
      {

        aboutScreen.paint(graphics);
      }
      else if (currentState == disclaimerState)
      {

        disclaimerScreen.paint(graphics);
      }
  }
  
  public final void repaintScreen()
  {
    repaint();
    // serviceRepaints blocks until the pending paint has finished, so the screen is current when
    // the handler returns.
    serviceRepaints();
  }
  
  protected final void keyPressed(int keyCode)
  {
     if (orientationOk)
    {
      if (currentState == menuState)
      {
        int key = keyCode;
        MenuCanvas menu = this;
        System.out.println("selectedMenu =" + menu.selectedIndex);
        switch (key)
        {
        // -5 acts on the current selection, -1 moves it to the previous entry and -2 to the next,
        // wrapping between firstMenuIndex and lastMenuIndex.
        case -5: 
          MenuCanvas chosen = menu;
          // Index 0 opens the top banner's adUrl; index 6, itemCount + 1, opens the bottom
          // banner's moreGamesUrl.
          if (menu.selectedIndex == 0)
          {
            chosen.openAdUrl();
          }
          else if (chosen.selectedIndex == 1)
          {
            MenuCanvas starter = chosen;
            Midlet.ScreenNo = 3;
            starter.midlet.StartGameScreen();
          }
          else if (chosen.selectedIndex == 2)
          {
            currentState = disclaimerState;
          }
          else if (chosen.selectedIndex == 3)
          {
            currentState = helpState;
          }
          else if (chosen.selectedIndex == 4)
          {
            currentState = infoState;
          }
          else if (chosen.selectedIndex == 5)
          {
            MenuCanvas leaving = chosen;
                leaving.midlet.sound.stop();
            leaving.midlet.setRunning(false);
            Display.getDisplay(leaving.midlet).setCurrent(leaving.splashCanvas);
          }
          else if (chosen.selectedIndex == 6)
          { 
            chosen.openMoreGames();
          }
          break;
        case -1: 
          MenuCanvas menuUp = menu;
          menu.selectedIndex += -1;
          // For example, from 0 with the top banner visible, -1 gives -1, below firstMenuIndex 0,
          // so it wraps to lastMenuIndex.
          if (menuUp.selectedIndex < menuUp.firstMenuIndex) {
            menuUp.selectedIndex = menuUp.lastMenuIndex;
          }
          break;
        case -2: 
          MenuCanvas menuDown = menu;
          menu.selectedIndex += 1;
          if (menuDown.selectedIndex > menuDown.lastMenuIndex) {
            menuDown.selectedIndex = menuDown.firstMenuIndex;
          }
          break;
        }
      }
      else if (currentState == helpState)
      {

        helpScreen.handleKey(keyCode);
      }
      else if (currentState == infoState)
      {

        aboutScreen.handleKey(keyCode);
      }
      else if (currentState == disclaimerState)
      {

        disclaimerScreen.handleKey(keyCode);
      }
      // Every key in a usable orientation repaints synchronously, including keys the current state
      // ignores.
      repaintScreen();
    }
  }
  
    private void openAdUrl()
  {
    try
    {
      // platformRequest hands the URL to the device; any exception is only logged.
      midlet.platformRequest(adUrl);
    }
    catch (Exception e)
    {
      System.out.println("Add");
    }
  }
  
  private void openMoreGames()
  {
    try
    {
      midlet.platformRequest(moreGamesUrl);
    }
    catch (Exception e)
    {
      System.out.println("Add");
    }
  }
  
   protected final void pointerPressed(int x, int y)
  {
    if (orientationOk)
    {
      System.out.println("menu X = " + x + " y = " + y);
      int pointerY;
      if (currentState == menuState)
      {

    	pointerY = y;

        
        MenuCanvas menu = this;
        // The banner bands match paint: above 50 - adOffset is the top banner, and from
        // screenHeight - 50 + adOffset down is the bottom one.
        if (pointerY < 50 - adOffset)
        {
          System.out.println("Top ADS");
          menu.selectedIndex = 0;
        }
        else if (pointerY >= menu.screenHeight - 50 + adOffset)
        {
          System.out.println("Bottum ADS");
          menu.selectedIndex = (menu.itemCount + 1);
        }
        else if (pointerY >= menu.firstItemY + menu.itemCount * (menu.itemHeight + menu.itemGap))
        {
          // Below the last row and above the bottom banner there is nothing to choose.
          return;
        }
        else
        {
          // With firstItemY 50 and rows 45 apart, y 100 gives 50 / 45 + 1 = 2. Taps in a gap count
          // as the row above. Taps up to 44 px above firstItemY also give 1, since integer
          // division truncates toward zero.
          menu.selectedIndex = ((pointerY - menu.firstItemY) / (menu.itemHeight + menu.itemGap) + 1);
          System.out.println("selectedMenu = " + menu.selectedIndex);
        }
        // The chosen index is acted on at once through the same path as the fire key.
        keyPressed(-5);
      }
      else
      {
        if (currentState == helpState)
        {
          pointerY = y;
         
          HelpScreen help = helpScreen;
         
          // In the help and disclaimer screens taps on the banner bands are only logged; the band
          // height is that of bottomAdImage.
          if (pointerY < bottomAdImage.getHeight())
          {
            System.out.println("Top ADS");
          }
          else if (pointerY >= help.height - bottomAdImage.getHeight())
          {
            System.out.println("Bottum ADS");
          }
          
        }
        else if (currentState == infoState)
        {
          pointerY = y;
          
          AboutScreen about = aboutScreen;
          // The about screen records which band was hit in its selected field: 0 for the top
          // banner, 2 for the bottom banner, 1 for the link row of font height plus 5 just above
          // the bottom banner.
          if (pointerY < bottomAdImage.getHeight())
          {
            System.out.println("Top ADS");
            about.selected = 0;
          }
          else if (pointerY >= about.height - bottomAdImage.getHeight())
          {
            System.out.println("Bottum ADS");
            about.selected = 2;
          }
          else if ((pointerY >= about.height - bottomAdImage.getHeight() - (about.font.getHeight() + 5)) && (pointerY < about.height - bottomAdImage.getHeight()))
          {
            System.out.println("HyperLink");
            about.selected = 1;
          }
          
        }
        else if (currentState == disclaimerState)
        {
          pointerY = y;
       
          DisclaimerScreen disclaimer = disclaimerScreen;
          if (pointerY < bottomAdImage.getHeight())
          {
            System.out.println("Top ADS");
          }
          else if (pointerY >= disclaimer.height - bottomAdImage.getHeight())
          {
            System.out.println("Bottom ADS");
          }
          
        }
      }
      repaintScreen();
    }
  }
  
  protected final void pointerReleased(int x, int y)
  {
   
    if (orientationOk)
    {
      // Menu selections act on press, so release does nothing there; the sub-screens get the
      // release position.
      if (currentState == menuState) {
    	  
      }
      else if (currentState == helpState)
      {
        int pointerX = x;

        helpScreen.handlePointer(pointerX, y);
      }
      else if (currentState == infoState)
      {

        aboutScreen.handlePointer(x, y);
      }
      else if (currentState == disclaimerState)
      {

        disclaimerScreen.handlePointer(x, y);
      }
      repaintScreen();
    }
    
  }
  
  protected final void pointerDragged(int x, int y)
  {
    if (orientationOk) {
      repaintScreen();
    }
  }
  
  private int screenHeight;
  private int screenWidth;
  private int itemHeight;
  private int itemGap;
  private int itemCount;
  private int firstItemY;
  private int selectedIndex;
  private boolean[] adVisible;
  private AdView adView;
  private SplashCanvas splashCanvas;
  private int firstMenuIndex;
  private int lastMenuIndex;
 
  Midlet midlet;
  private boolean orientationOk;
  private Font menuFont;
  private String[][] menuLabels;
  private Image backgroundImage;
  private HelpScreen helpScreen;
  private AboutScreen aboutScreen;
  private DisclaimerScreen disclaimerScreen;
  private Image[] menuImages;
  private Image[] selectedMenuImages;
 
  /**
   * currentState is static and public, so every MenuCanvas shares it and it can be switched from
   * outside; it holds one of the four state values here.
   */
  public static int menuState = 1;
  private static int helpState = 2;
  private static int infoState = 3;
  private static int disclaimerState = 4;
  public static int currentState = 1;
  private Timer refreshTimer;
  /**
   * These ad fields are static: moreGamesUrl pairs with bottomAdImage and adUrl with topAdImage.
   */
  public static String moreGamesUrl = "";
  public static String adUrl = "";
  public static Image bottomAdImage = null;
  public static Image topAdImage = null;
  public static Image defaultAdImage;
  public static int adOffset = 0;
}
