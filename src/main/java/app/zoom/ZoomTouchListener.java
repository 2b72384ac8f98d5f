/*
 * Turns raw touch events into pan and pinch-zoom of a ZoomLayout's content view. It keeps gesture
 * mode, start point and offsets in public fields of the layout, updates them per action, then
 * feeds the event to the scale detector. When dragging or zooming it clamps the offsets to the
 * scaled bounds and applies scale and translation to the content view.
 */
package app.zoom;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.nornedor.voice.notepad.custom.ZoomLayout;

public final class ZoomTouchListener implements View.OnTouchListener
{

   public ZoomTouchListener(ZoomLayout zoomLayout, ScaleGestureDetector scaleGestureDetector) {
            this.zoomLayout=zoomLayout;
            this.scaleDetector=scaleGestureDetector;
   }


   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      // Masking drops the pointer index bits, so second-finger down and up match their cases for
      // any pointer.
      switch (event.getAction() & MotionEvent.ACTION_MASK) {
         case MotionEvent.ACTION_DOWN:
            // Dragging only starts when zoomed in past 1.
            if (zoomLayout.scale > 1.0F) {
               zoomLayout.mode = ZoomLayout.Mode.DRAG;
               // Subtracting the last committed offset lets a new drag continue from it: prevDx
               // -50 and a touch at x 200 give startX 250, and moving to 180 gives dx -70.
               zoomLayout.startX = event.getX() - zoomLayout.prevDx;
               zoomLayout.startY = event.getY() - zoomLayout.prevDy;
            }
            break;
         case MotionEvent.ACTION_UP:
            zoomLayout.mode = ZoomLayout.Mode.NONE;
            // Lifting the finger commits the current offset as the base for the next drag.
            zoomLayout.prevDx = zoomLayout.dx;
            zoomLayout.prevDy = zoomLayout.dy;
            break;
         case MotionEvent.ACTION_MOVE:
            if (zoomLayout.mode == ZoomLayout.Mode.DRAG) {
               zoomLayout.dx = event.getX() - zoomLayout.startX;
               zoomLayout.dy = event.getY() - zoomLayout.startY;
            }
            break;
         case MotionEvent.ACTION_POINTER_DOWN:
            zoomLayout.mode = ZoomLayout.Mode.ZOOM;
            break;
         case MotionEvent.ACTION_POINTER_UP:
            zoomLayout.mode = ZoomLayout.Mode.NONE;
            break;
         default:
            // Other actions, such as cancel, end up as a click on the layout.
            zoomLayout.performClick();
            break;
      }
      scaleDetector.onTouchEvent(event);
      ZoomLayout.Mode mode = zoomLayout.mode;
      // The && binds before ||, so zoom mode applies at any scale and drag mode only at scale 1 or
      // more.
      if (mode == ZoomLayout.Mode.DRAG && zoomLayout.scale >= 1.0F || mode == ZoomLayout.Mode.ZOOM) {
         // Keeps parent views from taking the gesture while it pans or zooms.
         zoomLayout.getParent().requestDisallowInterceptTouchEvent(true);
         float width = zoomLayout.getContentView().getWidth();
         // With the pivot at the top-left, scaling adds (scale - 1) times the width to the right:
         // scale 2 and width 1000 give maxDx 1000, so dx -1200 clamps to -1000 and dx 30 to 0.
         float maxDx = (zoomLayout.scale - 1.0F) * width;
         float height = zoomLayout.getContentView().getHeight();
         float maxDy = (zoomLayout.scale - 1.0F) * height;
         // keep the scaled content from being dragged past its edges
         zoomLayout.dx = Math.min(Math.max(zoomLayout.dx, -maxDx), 0.0F);
         zoomLayout.dy = Math.min(Math.max(zoomLayout.dy, -maxDy), 0.0F);
         zoomLayout.getContentView().setScaleX(zoomLayout.scale);
         zoomLayout.getContentView().setScaleY(zoomLayout.scale);
         zoomLayout.getContentView().setPivotX(0.0F);
         zoomLayout.getContentView().setPivotY(0.0F);
         zoomLayout.getContentView().setTranslationX(zoomLayout.dx);
         zoomLayout.getContentView().setTranslationY(zoomLayout.dy);
      }
      // Returning true consumes every event, so this listener keeps receiving the rest of each
      // gesture.
      return true;
   }


   public final ZoomLayout zoomLayout;
   public final ScaleGestureDetector scaleDetector;

}
