/*
 * Holds the background layout, the content layout and the view-themes button of one website type
 * card, each found once by id from the inflated row.
 */
package com.evdato.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evdato.R;

public class WebsiteTypeSelectionCardHolder extends RecyclerView.ViewHolder {
    public LinearLayout cardBackground;
    public LinearLayout cardContent;
    public Button btViewThemes;

    public WebsiteTypeSelectionCardHolder(View itemView) {
        super(itemView);
        btViewThemes = (Button) itemView.findViewById(R.id.btViewThemes);
        cardContent = (LinearLayout) itemView.findViewById(R.id.llWebsiteTypeSelectionCardContent);
        // The lookup uses the id llWebsiteTypeSelectioCard exactly as written, so changing its
        // spelling here alone breaks compilation against R.
        cardBackground = (LinearLayout) itemView.findViewById(R.id.llWebsiteTypeSelectioCard);
    }
}
