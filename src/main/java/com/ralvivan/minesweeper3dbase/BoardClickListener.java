/*
 * Handles a tap on one board entry. It opens the difficulty screen with the board index as the
 * "board_selected" extra, then passes a page path built from that board's name to the adapter's
 * tracker and to com.flurry.android.u.a.
 */
package com.ralvivan.minesweeper3dbase;

import android.content.Intent;
import android.view.View;

final class BoardClickListener implements View.OnClickListener
{
   public BoardClickListener(BoardSelectAdapter boardSelectAdapter, int i)
   {
      owner = boardSelectAdapter;
      index = i;
   }

   private BoardSelectAdapter owner;
   private final int index;

   @Override
public final void onClick(View v)
   {
      Intent intent = new Intent(owner.boardSelect.getBaseContext(), DifficultySelect.class);
      intent.putExtra("board_selected", index);
      owner.boardSelect.startActivity(intent);
      // index must be valid for BoardSelect.boardNames, or this line throws after the activity has
      // already been started.
      String analyticsPage = "/BoardSelect/" + BoardSelect.boardNames[index];
      owner.boardSelect.analyticsTracker.trackPageView(analyticsPage);
      com.flurry.android.u.a(analyticsPage);
   }
}
