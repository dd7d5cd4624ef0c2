package com.evdato.activity.explore;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.adapter.ExploreContentAdapter;

/**
 * The explore feed: a list of post cards that can be liked and commented on.
 */
public class ExploreActivity extends Activity {

    private RecyclerView rvExploreContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_explore);

        rvExploreContent = (RecyclerView) findViewById(R.id.rvExploreContent);
        rvExploreContent.setLayoutManager(new LinearLayoutManager(this));
        rvExploreContent.setAdapter(new ExploreContentAdapter(this));
    }

    /**
     * With viewMore, cuts the text to maxLine lines and ends it with a clickable expandText that
     * shows the whole text with a "See Less" link; that link collapses it again. The whole text is
     * kept in the view's tag, so a rebound view is cut from the whole text.
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {
        if (tv.getTag() == null) {
            tv.setTag(tv.getText().toString());
        }
        final String fullText = (String) tv.getTag();
        if (!viewMore) {
            addClickablePart(tv, fullText + " ", expandText, maxLine, false);
            return;
        }
        tv.setText(fullText);
        tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (tv.getLayout() == null || tv.getLineCount() <= maxLine) {
                    return;
                }
                int lineEnd = tv.getLayout().getLineEnd(maxLine - 1);
                int cut = Math.max(0, lineEnd - expandText.length() - 4);
                addClickablePart(tv, fullText.substring(0, cut) + "... ", expandText, maxLine, true);
            }
        });
    }

    private static void addClickablePart(final TextView tv, String text, String linkText, final int maxLine, final boolean viewMore) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text + linkText);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (viewMore) {
                    makeTextViewResizable(tv, maxLine, "See Less", false);
                } else {
                    makeTextViewResizable(tv, maxLine, "See More", true);
                }
            }
        }, text.length(), text.length() + linkText.length(), 0);
        tv.setText(builder, TextView.BufferType.SPANNABLE);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
