// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart, not served
// here): only the members this app calls.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /**
     * Starts empty, whereas MPAndroidChart's default text is "Description Label".
     */
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
