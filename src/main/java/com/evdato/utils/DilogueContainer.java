/*
 * Builds a button-less AlertDialog around the cs_finisher_dilogue layout; a TextView inside that
 * layout closes it.
 */
package com.evdato.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evdato.R;

/**
 * Dialogs shown over a screen without finishing it.
 */
public class DilogueContainer {

    /**
     * Tells the user the content strategy is ready; the button only closes the dialog.
     */
    public static void cSFinisherDilogue(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.cs_finisher_dilogue, null);
        builder.setView(view);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Done after show, when the dialog's window exists. The transparent background leaves only
        // the inflated layout visible, without the default dialog panel.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvCSFinisherDilogueDone = (TextView) view.findViewById(R.id.tvCSFinisherDilogueDone);
        tvCSFinisherDilogueDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel rather than dismiss; cancel would also notify an OnCancelListener, though
                // none is set here.
                alertDialog.cancel();
            }
        });
    }
}
