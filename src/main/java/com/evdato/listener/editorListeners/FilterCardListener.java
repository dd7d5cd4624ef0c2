/*
 * Applies the photo filter bound to one filter-bar card to the editor's background image. A click
 * records the card position in FilterBarCardProgress. It then either restores the unfiltered
 * background (position 0) or filters a copy of it. In both cases the displayed image and the crop
 * model's raw image get the bitmap chosen by that branch. Listeners are also gathered in
 * FilterCardListeners, whose list removeAnotherClickedCardTint walks.
 */
package com.evdato.listener.editorListeners;

import android.graphics.Bitmap;
import android.view.View;

import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.model.FilterBar.FilterBarCardProgress;
import com.evdato.model.FilterBar.FilterCardListeners;
import com.zomato.photofilters.imageprocessors.Filter;

import java.util.List;

public class FilterCardListener implements View.OnClickListener {
    private static final String TAG = "FilterCardListener";
    private Filter filter;
    private PostEditorActivity activity;
    public boolean isFirstClick = false;
    private Bitmap originalImage, filteredImage;
    private int cardPosition;
    private View filterCard;
    public FilterCardListener(PostEditorActivity activity, Filter filter, int cardPosition) {
        this.activity = activity;
        this.cardPosition = cardPosition;
        this.filter = filter;
    }

    /**
     * Position 0 is the no-filter card: it shows the original bitmap directly instead of running a
     * filter.
     */
    private void addClickedFilter(int cardPosition){

        if(cardPosition==0){
            originalImage = activity.getOriginalBackgroungImage();
            activity.ivMainContainerBackground.setImageBitmap(originalImage);
            activity.cropModel.setRawImage(originalImage);
        }else {
            onFilterSelected(filter);
        }
    }

    private void removeAnotherClickedCardTint(){
        List<FilterCardListener> filterCardListeners = FilterCardListeners.getFilterCardListeners();
        // The comparison is by identity, so every listener in the shared list except this one has
        // its isFirstClick reset.
        for(int i=0; i<filterCardListeners.size(); i++){
            if(filterCardListeners.get(i)!=this){
                filterCardListeners.get(i).isFirstClick = false;
            }

        }
    }

    @Override
    public void onClick(View view) {
        FilterBarCardProgress.setClickedCard(cardPosition);
        addClickedFilter(cardPosition);
    }

    public void onFilterSelected(Filter filter) {
        originalImage = activity.getOriginalBackgroungImage();
        // The filter gets a mutable ARGB_8888 copy, not the activity's bitmap. Each filter click
        // starts again from getOriginalBackgroungImage rather than from the bitmap an earlier
        // click produced.
        filteredImage = originalImage.copy(Bitmap.Config.ARGB_8888, true);
        activity.ivMainContainerBackground.setImageBitmap(filter.processFilter(filteredImage));
        activity.cropModel.setRawImage(filteredImage);
        activity.canvas.commit();
    }


}
