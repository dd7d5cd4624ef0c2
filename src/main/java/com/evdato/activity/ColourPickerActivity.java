/*
 * Three seek bars share one listener that repaints a preview view from all three on every change,
 * and the Done text packs the same mix with Color.rgb and ends the activity with RESULT_OK.
 */
package com.evdato.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.evdato.R;

/**
 * Mixes a colour from red, green and blue bars and returns it as the int extra "color".
 */
public class ColourPickerActivity extends Activity implements SeekBar.OnSeekBarChangeListener {

    private SeekBar sbRed, sbGreen, sbBlue;
    private View vPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colour_picker);
        vPreview = findViewById(R.id.vColourPickerPreview);
        sbRed = (SeekBar) findViewById(R.id.sbColourPickerRed);
        sbGreen = (SeekBar) findViewById(R.id.sbColourPickerGreen);
        sbBlue = (SeekBar) findViewById(R.id.sbColourPickerBlue);
        // One listener serves all three bars, and onProgressChanged never checks which bar moved.
        sbRed.setOnSeekBarChangeListener(this);
        sbGreen.setOnSeekBarChangeListener(this);
        sbBlue.setOnSeekBarChangeListener(this);

        findViewById(R.id.tvColourPickerDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The colour is read from the bars at tap time, not from the preview view.
                setResult(RESULT_OK, new Intent().putExtra("color", getColour()));
                finish();
            }
        });
    }

    private int getColour() {
        // Each bar's progress is used directly as a channel with alpha fixed at opaque: red 255,
        // green 128 and blue 0 give 0xFFFF8000.
        return Color.rgb(sbRed.getProgress(), sbGreen.getProgress(), sbBlue.getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The mix is rebuilt from all three bars, not from progress alone. Changes made in code
        // repaint too, since fromUser is ignored.
        vPreview.setBackgroundColor(getColour());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
