/*
 * Shows a fixed run of 50 identical hashtag rows, each one screen-width wide and 100 pixels tall.
 * Tapping any row appends the same blue "#Love " tag to the post editor. If the editor's text
 * already ends with '#', that character is deleted first so the tag does not start with two hash
 * signs. The editor is read at tap time, so the check always sees its current text.
 */
package com.evdato.adapter.assistantAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evdato.R;
import com.evdato.holder.assistantHolder.CreatePostHashTagHolder;
import com.evdato.listener.smoListeners.createPostListeners.HashTagContainerListener;
import com.evdato.utils.CalanderEventsLayoutManager;
import com.evdato.utils.DisplayMatrix;

public class CreatePostHashTagsAdapter extends RecyclerView.Adapter<CreatePostHashTagHolder> {

    private static final String TAG = "CreatePostHashTagsAdapter";
    private Context context;
    private CalanderEventsLayoutManager hashTagLayoutManager;
    private RecyclerView rvHashTagsContainer;
    private HashTagContainerListener hashTagContainerListener;
    private EditText etPostContentEditor;


    public CreatePostHashTagsAdapter(Context context, CalanderEventsLayoutManager hashTagLayoutManager, RecyclerView rvHashTagsContainer, HashTagContainerListener hashTagContainerListener, EditText etPostContentEditor) {
        this.context = context;
        this.hashTagLayoutManager = hashTagLayoutManager;
        this.rvHashTagsContainer = rvHashTagsContainer;
        this.hashTagContainerListener = hashTagContainerListener;
        this.etPostContentEditor = etPostContentEditor;
    }


    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on any data, so every position binds the same
        // way.
        return 50;
    }

    @Override
    public void onBindViewHolder(CreatePostHashTagHolder holder, int position) {


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Height is in raw pixels, while width is taken from DisplayMatrix.getScreenWidth.
        layoutParams.height = 100;
        layoutParams.width = DisplayMatrix.getScreenWidth();
        holder.llHashTagView.setLayoutParams(layoutParams);
        holder.llHashTagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int length = etPostContentEditor.getText().length();
                String contentText = String.valueOf(etPostContentEditor.getText());

                if (length > 0) {
                    // Takes only the last character, e.g. "Hi #" gives "#".
                    String hashTag = contentText.substring(length - 1);

                    // drop a trailing '#' so the tag isn't doubled
                    if (hashTag.equals("#")) {
                        // Deleting through the Editable keeps any spans already on the remaining
                        // text.
                        etPostContentEditor.getText().delete(length - 1, length);
                    }
                }
                  // Html.fromHtml yields styled text with a colour span, and append keeps that
                  // span so only the tag shows blue; the trailing space separates whatever is
                  // typed next.
                  etPostContentEditor.append(Html.fromHtml("<font color=#3192ec>" + "#Love " + "</font>"));

            }
        });

    }

    @Override
    public CreatePostHashTagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View hashTagItemView = LayoutInflater.from(context).inflate(R.layout.hash_tag_view, null);
        return new CreatePostHashTagHolder(hashTagItemView);
    }
}
