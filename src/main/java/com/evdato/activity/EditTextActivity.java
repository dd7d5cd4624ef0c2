/*
 * Lets the user type or edit a block of text on a translucent screen and hands the text back to
 * the caller. The launching intent's "type" extra selects the mode. With "editing", the "text"
 * extra is preloaded and EDIT_TEXT_REQUEST is returned. Any other value starts empty and returns
 * ADD_TEXT_REQUEST. In both modes the text comes back under "text".
 */
package com.evdato.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.generator.TextGenerator;
import com.evdato.generator.WebsiteTextGenerator;
import com.evdato.params.TextViewParams;

public class EditTextActivity extends TrasnlucentActivity{
    
    private static final String TAG = "EditTextActivity";
    private EditText etEditableText;
    private TextView tvDone;
    private ImageView ivBack;
    private String type, textContent;
    
    private TextGenerator textGenerator;
    private WebsiteTextGenerator websiteTextGenerator;

    private FrameLayout.LayoutParams textViewParamsLocal;
    private TextViewParams textViewParamsEditor;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        
        etEditableText = (EditText)findViewById(R.id.etEditableText);
        ivBack = (ImageView)findViewById(R.id.ivEditTextBack);
        tvDone = (TextView)findViewById(R.id.tvEditTextDone);
        
        type = getIntent().getStringExtra("type");
        // The intent must carry a "type" extra, because a null value would throw here and again in
        // the Done handler.
        if (type.equals("editing")) {
            textContent = getIntent().getStringExtra("text");
            etEditableText.setText(textContent);
        }


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = String.valueOf(etEditableText.getText());
                if (type.equals("editing")){
                    // The request-code constants are passed as the result code, so the caller
                    // receives EDIT_TEXT_REQUEST or ADD_TEXT_REQUEST as resultCode instead of
                    // RESULT_OK.
                    setResult(PostEditorActivity.EDIT_TEXT_REQUEST, new Intent().putExtra("text", text));
                }
                else {
                    setResult(PostEditorActivity.ADD_TEXT_REQUEST, new Intent().putExtra("text", text));
                }
                finish();
            }
        });
    }
    
    /**
     * Copies text, size, typeface and color from textViewParamsEditor onto the given field and
     * allows several lines. textViewParamsEditor must be assigned beforehand. Its color string
     * must be one Color.parseColor accepts, or that call throws IllegalArgumentException.
     */
    public void setParams(EditText etContent) {
        etContent.setText(textViewParamsEditor.getText());
        etContent.setTextSize(textViewParamsEditor.getSize());
        etContent.setSingleLine(false);
        etContent.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        etContent.setTypeface(textViewParamsEditor.getTypeface());
        etContent.setTextColor(Color.parseColor(textViewParamsEditor.getColorString()));
    }
}
