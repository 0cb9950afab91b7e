// Stand-in for the MaterialSearchView library, which is not served here: a search field that
// stays on screen and reports what is typed and what is searched for.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The library's view is a FrameLayout holding a text field; this stub is the field itself.
 */
public class MaterialSearchView extends EditText {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    public void setOnQueryTextListener(final OnQueryTextListener listener) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String query = getText().toString();
                return actionId == EditorInfo.IME_ACTION_SEARCH && !query.trim().isEmpty()
                        && listener.onQueryTextSubmit(query);
            }
        });
    }

    /** Clears the field and hides the keyboard. */
    public void closeSearch() {
        // The library's closeSearch also hides the view; here the field stays on screen.
        setText("");
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindowToken(), 0);
    }
}
