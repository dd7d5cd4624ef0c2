/*
 * Lists typefaces as text samples, each drawn in its own font; tapping a sample makes a
 * FontBarListener with the context, that typeface and the Canvas model.
 */
package com.evdato.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evdato.R;
import com.evdato.holder.FontBarHolder;
import com.evdato.listener.editorListeners.FontBarListener;
import com.evdato.model.Canvas;

import java.util.List;

public class FontBarAdapter extends RecyclerView.Adapter<FontBarHolder> {

    private Context context;
    private int viewType;
    private List<Typeface> fontList;
    private Canvas canvas;

    public FontBarAdapter(Context context, int viewType, List<Typeface> fontsList, Canvas canvas) {
        this.context = context;
        this.viewType = viewType;
        this.fontList = fontsList;
        this.canvas = canvas;
    }

    @Override
    public int getItemCount() {
        return fontList.size();
    }

    @Override
    public void onBindViewHolder(FontBarHolder fontBarHolder, int i) {
        fontBarHolder.tvFontBarCardText.setTypeface(fontList.get(i));
        FontBarListener listener = new FontBarListener(context, fontList.get(i), canvas);
        fontBarHolder.tvFontBarCardText.setOnClickListener(listener);
    }

    @Override
    public FontBarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // The switch reads the method parameter, which shadows the field of the same name. With
        // getItemViewType not overridden here, RecyclerView passes its default of 0, so the
        // LINEAR_VIEW case is taken.
        switch (viewType) {

            case LINEAR_VIEW:
            case HORIZONTAL_VIEW:
                view = LayoutInflater.from(context).inflate(R.layout.font_bar_card, null);
                return new FontBarHolder(view);


            default:
                // Any view type other than 0 or 1 shows a toast and returns no holder.
                Toast.makeText(context, "null or wrong fontBar viewType", Toast.LENGTH_SHORT).show();
                return null;
        }
    }

    /**
     * Compile-time constants, so they can label the cases above even though they are declared
     * after use.
     */
    private static final int LINEAR_VIEW = 0;
    private static final int HORIZONTAL_VIEW = 1;

}
