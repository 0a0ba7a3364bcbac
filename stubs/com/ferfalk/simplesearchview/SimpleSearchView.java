// Stand-in for the SimpleSearchView widget (package com.ferfalk.simplesearchview), which no
// registry here serves: a search field, hidden until showSearch(), that reports typed text to its
// OnQueryTextListener.
package com.ferfalk.simplesearchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * The library widget animates when shown, but showSearch here only makes the view visible and
 * focuses the field.
 */
public class SimpleSearchView extends FrameLayout {
    public interface OnQueryTextListener {
        boolean onQueryTextChange(String newText);

        boolean onQueryTextSubmit(String query);

        boolean onQueryTextCleared();
    }

    private final EditText editText;
    private OnQueryTextListener listener;

    public SimpleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setBackgroundColor(Color.WHITE);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) return;
                listener.onQueryTextChange(s.toString());
                // onQueryTextCleared fires whenever the text becomes empty, by typing or by
                // setQuery, whereas the library calls it from its clear button.
                if (s.length() == 0) listener.onQueryTextCleared();
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) ->
                actionId == EditorInfo.IME_ACTION_SEARCH && listener != null
                        && listener.onQueryTextSubmit(editText.getText().toString()));
    }

    public void showSearch() {
        setVisibility(VISIBLE);
        editText.requestFocus();
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    /** Puts query into the field, as typing does, and submits it when submit is true. */
    public void setQuery(CharSequence query, boolean submit) {
        editText.setText(query);
        if (submit) editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
