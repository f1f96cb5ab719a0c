/*
 * Runs AdView.fetchAds for one view on its own thread, discarding any exception.
 */
package moving;

final class UpdateThread
  extends Thread
{
  UpdateThread(AdView view)
  {
    adView = view;
  }
  
  public final void run()
  {
    try
    {
      AdView.fetchAds(adView);
      return;
    }
    catch (Exception e)
    {
      return;
    }
    
  }
  
  private final AdView adView;
}
