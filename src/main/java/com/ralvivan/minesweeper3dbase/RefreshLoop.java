package com.ralvivan.minesweeper3dbase;

/**
 * Runs timerUpdater on the handler's thread about every 99 ms until visible turns false.
 */
final class RefreshLoop implements Runnable
{
   private GameControl control;

   RefreshLoop(GameControl gc)
   {
      control = gc;
   }

   @Override
   public final void run()
   {
      try
      {
         while(GameControl.visible)
         {
            control.handler.post(control.timerUpdater);
            Thread.sleep(99);
         }
      }
      catch(InterruptedException ie)
      {
         ie.printStackTrace();
      }
   }
}
