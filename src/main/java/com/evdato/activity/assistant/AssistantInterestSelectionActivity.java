/*
 * Lets the user pick interest keywords from a server list and sends the chosen ones back. onCreate
 * saves this screen as the checkpoint, requests all keywords, and every non-empty edit of the
 * search field requests matching keywords. Each keyword response builds a new adapter but passes
 * it the same selectedKeywordList, so a search does not reset the list. Next sends that list as a
 * JSON array, and the push response sets a result chosen by the "type" extra and closes the
 * screen.
 */
package com.evdato.activity.assistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.evdato.R;
import com.evdato.adapter.assistantAdapter.AssistantInterestSelectionAdapter;
import com.evdato.models.chatKeywordsModel.Keyword;
import com.evdato.network.okHttp.requests.smo.KeywordsPushRequest;
import com.evdato.network.okHttp.requests.smo.KeywordsRequest;
import com.evdato.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AssistantInterestSelectionActivity extends Activity {
    private static final String TAG = AssistantInterestSelectionActivity.class.getCanonicalName();
    private Preferences preferences;
    private RecyclerView rvAssistantInterestSelection;
    private AssistantInterestSelectionAdapter assistantInterestSelectionAdapter;
    private ProgressBar pbInterestSelection;
    private EditText etSearchKeyword;
    private TextView tvNext;

    /**
     * Holds the selected keyword strings. The activity owns it and hands the same instance to
     * every adapter, and it is serialized when Next is pressed.
     */
    private List<String> selectedKeywordList = new ArrayList<>();

    private String userToken;

    private String callType;

    private CleverTapAPI cleverTap;

    @Override
    public void onBackPressed() {
        // super is not called, so Back only shows this toast and the user can leave only through
        // Next.
        Toast.makeText(AssistantInterestSelectionActivity.this, "Please click on next if you don't want to choose keywoards!", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_assistant_interest_selection);

        preferences = new Preferences(this);
        preferences.getEditor().putInt("checkpointedActivity", AssistantActivity.INTEREST_SELECTION_ACTIVITY).apply();

        userToken = preferences.getPreferences().getString("userToken", null);

        rvAssistantInterestSelection = (RecyclerView) findViewById(R.id.rvAssistantInterestSelection);
        tvNext = (TextView) findViewById(R.id.tvAssistentInterestSelectionNext);
        pbInterestSelection = (ProgressBar) findViewById(R.id.pbInterestSelection);
        etSearchKeyword = (EditText) findViewById(R.id.etSearchKeyword);

        // Stays visible until a keyword response hides it.
        pbInterestSelection.setVisibility(View.VISIBLE);

        KeywordsRequest keywordsRequest = new KeywordsRequest(this);
        keywordsRequest.send(userToken, "allKeywords", "searchKeyword");

        callType = getIntent().getStringExtra("type");

        //Handling Next button
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeywordsPushRequest selectedKeywordsPushRequest = new KeywordsPushRequest(AssistantInterestSelectionActivity.this);
                // Turns the strings into a JSON array such as ["a","b"]. An empty selection sends
                // "[]".
                JSONArray jsonArray = new JSONArray(selectedKeywordList);
                String selectedKeywordsJsonArray = jsonArray.toString();
                Log.d(TAG, "InterestSelection selectedKeywordList: " + selectedKeywordsJsonArray);
                selectedKeywordsPushRequest.send(userToken, selectedKeywordsJsonArray);
            }
        });

        //Handling Search Keyword Functionality
        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            // One request object is created with the watcher and reused for every search.
            KeywordsRequest keywordsRequest = new KeywordsRequest(AssistantInterestSelectionActivity.this);

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the field sends nothing, so the last results stay on screen.
                if (charSequence.length() != 0) {
                    Log.d(TAG, "onTextChanged: " + charSequence);
                    pbInterestSelection.setVisibility(View.VISIBLE);
                    // A request goes out on every keystroke, and each response replaces the
                    // adapter.
                    keywordsRequest.send(userToken, "searchWithKeyword", String.valueOf(charSequence));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The analytics event is optional. Either exception is only logged, leaving cleverTap
        // null.
        try {
            cleverTap = CleverTapAPI.getInstance(getApplicationContext());
            cleverTap.event.push("Keywords Screen");
        } catch (CleverTapMetaDataNotFoundException e) {
            Log.d(TAG, "onCreate cleverTap: CleverTap Meta Data Not Found.");
        } catch (CleverTapPermissionsNotSatisfied e) {
            Log.d(TAG, "onCreate cleverTap: CleverTap Permossions Not Found.");
        }
    }

    public void onKeywordsDataResponse(List<Keyword> keywordResponseListDataModel) {
        // Rebuilt on every response with the shared selection list and tvNext, so earlier picks
        // carry over into new search results.
        assistantInterestSelectionAdapter = new AssistantInterestSelectionAdapter(AssistantInterestSelectionActivity.this, keywordResponseListDataModel, selectedKeywordList, tvNext);

        rvAssistantInterestSelection.setAdapter(assistantInterestSelectionAdapter);
        rvAssistantInterestSelection.setLayoutManager(new LinearLayoutManager(AssistantInterestSelectionActivity.this));

        pbInterestSelection.setVisibility(View.GONE);
    }

    public void onKeywordsDataResponseError(String error) {
        Toast.makeText(AssistantInterestSelectionActivity.this, "Network Error: " + error, Toast.LENGTH_SHORT).show();
    }

    public void onSelectedKeywordsPushResponse(String response) {
        if ("profileActivityCall".equals(callType)) {
            // For "profileActivityCall", it returns 203 with the selections as List.toString(),
            // for example "[a, b]". That is not JSON. Other callers get
            // REQUEST_KEYWORD_SELECTION_ACTIVITY as the result code.
            setResult(203, new Intent().putExtra("selections", selectedKeywordList.toString()));
        } else {
            setResult(AssistantActivity.REQUEST_KEYWORD_SELECTION_ACTIVITY, new Intent());
        }
        finish();
    }

    public void onSelectedKeywordsPushResponseError(String error) {
        // Keeps the screen open so Next can be pressed again.
        Toast.makeText(AssistantInterestSelectionActivity.this, "Please check your internet connection or internal error!", Toast.LENGTH_SHORT).show();
    }
}
