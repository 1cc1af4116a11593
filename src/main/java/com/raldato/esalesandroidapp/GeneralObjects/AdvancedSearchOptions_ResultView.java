/*
 * Provides the two localized result-view choices, unit and model, as a list for display. Two
 * helpers return the same strings, so a selected entry can be compared against them.
 */
package com.raldato.esalesandroidapp.GeneralObjects;

import android.content.Context;

import com.raldato.esalesandroidapp.R;

import java.util.ArrayList;

/**
 * The Class AdvancedSearchOptions_ResultView.
 */
public class AdvancedSearchOptions_ResultView {
    
    /** The result view descriptions. */
    public ArrayList<String> resultViewDescriptions;
    
    /**
     * Index 0 is the unit text and index 1 is the model text, matching textOfUnit and textOfModel.
     */
    public AdvancedSearchOptions_ResultView(Context context) {
        this.resultViewDescriptions = new ArrayList<String>();
        this.resultViewDescriptions.add(context.getResources().getString(R.string.text292));
        this.resultViewDescriptions.add(context.getResources().getString(R.string.text122));
    }
    
    /**
     * Resolved on each call with the given context, so the result follows that context's current
     * locale.
     */
    public String textOfUnit(Context context) {
        return context.getResources().getString(R.string.text292);
    }
    
    public String textOfModel(Context context) {
        return context.getResources().getString(R.string.text122);
    }
}
