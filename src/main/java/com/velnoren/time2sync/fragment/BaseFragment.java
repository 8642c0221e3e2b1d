/*
 * Base fragment with helpers shared by subclasses: translated-text lookup over the global
 * Utils.TRANSLATE_TEXTS list, string storage in the private "info" SharedPreferences file, and
 * short toasts. Its own view is an empty TextView, so subclasses supply their own onCreateView.
 * The preference and toast helpers call getContext(), so they need the fragment to be attached,
 * since getContext() returns null otherwise.
 */
package com.velnoren.time2sync.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velnoren.time2sync.model.TranslateText;
import com.velnoren.time2sync.util.Utils;

public class BaseFragment extends Fragment{

    private SharedPreferences pref;

    public static BaseFragment newInstance(String param1, String param2) {
        BaseFragment fragment = new BaseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        textView.setText("");

        return textView;
    }

    /**
     * Scans the list in order and returns the first entry whose id matches. With no match or an
     * empty list it returns "" rather than null, so callers can pass the result straight to
     * setText.
     */
    public String getTranslatedText(int mainStaticTextId) {
        String returnText = "";
        for (int i = 0; i < Utils.TRANSLATE_TEXTS.size(); i++) {
            TranslateText item = Utils.TRANSLATE_TEXTS.get(i);
            if (mainStaticTextId == item.getMainStaticTextId()) {
                returnText = item.getTranslatedText();
                break;
            }
        }
        return returnText;
    }

    /**
     * commit() writes synchronously, so a getInformationFromSystem call right after this one on
     * the same key already sees the new value.
     */
    public void setInformationToSystem(String key, String val) {
        pref = getContext().getSharedPreferences("info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, val);
        editor.commit(); // commit changes
    }

    /**
     * Reads from the same "info" file that setInformationToSystem writes; a missing key yields ""
     * rather than null.
     */
    public String getInformationFromSystem(String key) {
        SharedPreferences preferences = getContext().getSharedPreferences("info", Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    public void showShortToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
