/*
 * Turns drags on one edge handle into width or height changes of a rectangle item's container, in
 * one of four directions chosen by the type string. On each move event it takes the finger's shift
 * since the previous event and applies it to the shared layout params. It clamps each side to a
 * minimum derived from the item's text view. It copies the result into the generator's rect view
 * params, then reapplies the params to the container.
 */
package com.evdato.listener.editorListeners.rectItemListeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evdato.generator.RectGenerator;
import com.evdato.utils.DisplayMatrix;

public class RectHeightWidthResizer implements View.OnTouchListener{

    private static final String TAG = "RectHeightWidthResizer";

    /**
     * The constructor's type is compared with these by equals; any other string leaves width and
     * height unchanged, though the copy to the view params and the relayout still run.
     */
    private static final String FORWARD = "forward";
    private static final String BACKWARD = "backward";
    private static final String UPWARD = "upward";
    private static final String DOWNWARD = "downward";

    private RectGenerator rectGenerator;
    private FrameLayout rectContainer;
    private FrameLayout.LayoutParams rectContainerParams;
    private String type;
    /**
     * Raw screen coordinates are used, so the readings don't shift when the handle moves along
     * with the resized container.
     */
    private float downPointerX;
    private float movePointerX;
    private float downPointerY;
    private float movePointerY;

    private float diffX;
    private float diffY;


    /**
     * The params object is changed in place on every move and set back on the container, so it
     * must be the container's own params.
     */
    public RectHeightWidthResizer(RectGenerator rectGenerator,FrameLayout.LayoutParams rectContainerParams,String type) {
        this.rectContainer = rectGenerator.rectContainer;
        this.rectGenerator = rectGenerator;
        this.rectContainerParams = rectContainerParams;
        this.type = type;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downPointerX = event.getRawX();
                downPointerY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                movePointerX = event.getRawX();
                movePointerY = event.getRawY();
                // The shift is measured from the previous event, not from the start of the drag,
                // because the down point is moved forward after each step.
                diffX = movePointerX-downPointerX;
                diffY = movePointerY-downPointerY;

                   if(type.equals(FORWARD)) {
                       // Width may not drop below text size plus 20; with a 40px text size and
                       // width 70, a shift of -15 gives 55, which is below 60, so the width
                       // becomes 60. A shift of +15 on width 300 gives 315.
                       if(rectContainerParams.width+diffX<rectGenerator.textView.getTextSize()+20) {
                           rectContainerParams.width = (int) (rectGenerator.textView.getTextSize()+20);
                       }else {
                           rectContainerParams.width = (int) (rectContainerParams.width+diffX);
                       }

                   }else if(type.equals(BACKWARD)) {
                       // The left handle subtracts the shift, so dragging left (negative diffX)
                       // widens the box.
                       if(rectContainerParams.width-diffX<rectGenerator.textView.getTextSize()+20) {
                           rectContainerParams.width = (int) (rectGenerator.textView.getTextSize()+20);
                      }else {
                           rectContainerParams.width = (int) (rectContainerParams.width - diffX);
                       }

                   }else if(type.equals(UPWARD)) {
                       // Height may not drop below the text view's height plus 60; dragging the
                       // top handle up gives a negative diffY, which increases the height.
                       if(rectContainerParams.height-diffY<DisplayMatrix.getTextViewHeight(rectGenerator.textView)+60){
                           rectContainerParams.height = DisplayMatrix.getTextViewHeight(rectGenerator.textView)+60 ;
                       }else {
                           rectContainerParams.height = (int) (rectContainerParams.height - diffY);
                       }

                   }else if(type.equals(DOWNWARD)){
                       if(rectContainerParams.height+diffY<DisplayMatrix.getTextViewHeight(rectGenerator.textView)+60){
                           rectContainerParams.height = DisplayMatrix.getTextViewHeight(rectGenerator.textView)+60;
                       }else {
                           rectContainerParams.height = (int) (rectContainerParams.height + diffY);
                       }

                   }


                // The stored view params are kept equal to the container's real size.
                rectGenerator.rectViewParams.setHeight(rectContainerParams.height);
                rectGenerator.rectViewParams.setWidth(rectContainerParams.width);


                // Makes the next move event's shift relative to this one, so the shift isn't
                // applied twice.
                downPointerX = movePointerX;
                downPointerY = movePointerY;

                rectContainer.setLayoutParams(rectContainerParams);
                rectContainer.requestLayout();



        }
        // Consuming ACTION_DOWN is what makes Android deliver the following move events to this
        // listener.
        return true;
    }
}
